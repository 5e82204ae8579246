// Stand-in of the app's backend (the engine REST server, its bid host and the qiniu upload host),
// for tests and local runs on this machine. The app reaches it through the system property
// "galvitia.server" (e.g. http://127.0.0.1:PORT/); requests keep their original paths:
// /engine/<ApiService path>, /engine-bid/<path>, /qiniu/upload. Answers take the shape of each
// ApiService method's declared return type and come from what the app stored before. Billing never
// succeeds on its own: payments answer unpaid, and only a test's setCompanyVip marks a company paid.
package com.galvitia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class EngineServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Object LOCK = new Object();
    private static EngineServer running;

    private final HttpServer http;
    private final ApiRoutes routes;
    private final Store store = new Store();
    private final JsonObject data;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    /** SMS codes the stand-in "sent", by phone. */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** Session tokens to user ids. */
    private final Map<String, String> sessions = new HashMap<String, String>();

    private EngineServer(int port) throws IOException {
        routes = ApiRoutes.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        data = JsonParser.parseString(loadData().replace("${base}", base)).getAsJsonObject();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    // ================================================================== test API

    /** Starts the stand-in on a free port of 127.0.0.1 (or returns the running one); answers its base URL. */
    public static String start() {
        return start(0);
    }

    /** Starts the stand-in on the given port of 127.0.0.1 (0 = a free one); answers its base URL, e.g. http://127.0.0.1:PORT/. */
    public static String start(int port) {
        synchronized (LOCK) {
            if (running == null) {
                try {
                    running = new EngineServer(port);
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in server cannot bind 127.0.0.1:" + port, e);
                }
            }
            return running.base;
        }
    }

    /** Stops the stand-in; all stored data is dropped. */
    public static void stop() {
        EngineServer s;
        synchronized (LOCK) {
            s = running;
            running = null;
        }
        // outside the lock: a request still waiting for it must be able to finish
        if (s != null) s.http.stop(0);
    }

    /** The last SMS code the stand-in "sent" to this phone, or null. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return running == null ? null : running.codes.get(phone);
        }
    }

    /** Marks a company paid (vipType "1" paid, "2" permanent) until endTime (yyyy-MM-dd HH:mm:ss): for tests only. */
    public static void setCompanyVip(String companyId, String vipType, String endTime) {
        synchronized (LOCK) {
            if (running == null) throw new IllegalStateException("stand-in server not started");
            JsonObject company = running.store.coll("companys").get(companyId);
            if (company == null) throw new IllegalArgumentException("no company " + companyId);
            company.addProperty("vipType", vipType);
            company.addProperty("endTime", endTime);
        }
    }

    /** java EngineServer [port]: runs the stand-in until the process ends. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = start(port);
        System.out.println("engine stand-in server: " + url + "  (set -Dgalvitia.server=" + url + ")");
    }

    // ================================================================== data file

    /** The text of data.json: -Dgalvitia.server.data, stubs/server/data.json near the working or class directory, or a class-path resource. */
    private static String loadData() {
        List<File> candidates = new ArrayList<File>();
        String prop = System.getProperty("galvitia.server.data");
        if (prop != null && !prop.isEmpty()) candidates.add(new File(prop));
        candidates.add(new File("stubs/server/data.json"));
        candidates.add(new File("main/stubs/server/data.json"));
        try {
            // beside the compiled classes, when they are built inside the project
            File where = new File(EngineServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d = where; d != null; d = d.getParentFile()) {
                candidates.add(new File(d, "stubs/server/data.json"));
            }
        } catch (Exception e) {
            // no code source: the other places only
        }
        for (File f : candidates) {
            if (f.isFile()) {
                try {
                    return new String(readAll(new java.io.FileInputStream(f)), UTF8);
                } catch (IOException e) {
                    System.err.println("[stub-server] cannot read " + f + ": " + e);
                }
            }
        }
        InputStream in = EngineServer.class.getResourceAsStream("data.json");
        if (in != null) {
            try {
                return new String(readAll(in), UTF8);
            } catch (IOException e) {
                System.err.println("[stub-server] cannot read data.json resource: " + e);
            }
        }
        System.err.println("[stub-server] data.json not found: menus and configs will be empty");
        return "{}";
    }

    // ================================================================== HTTP

    /** One request, read. */
    private static final class Req {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<String, String>();
        JsonElement body;
        Multipart multipart;
        String auth;
        JsonObject me;
    }

    private static final class Answer {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] bytes;
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer a;
        try {
            Req r = read(ex);
            synchronized (LOCK) {
                a = dispatch(r);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            a = json(fail(500, "服务器错误: " + t));
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, a.bytes.length == 0 ? -1 : a.bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(a.bytes);
        os.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getRawPath();
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                r.multipart = Multipart.parse(body, Multipart.boundary(type));
            } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, UTF8), r.query);
            } else {
                String text = new String(body, UTF8).trim();
                try {
                    r.body = JsonParser.parseString(text);
                } catch (Exception e) {
                    r.body = new JsonPrimitive(text);
                }
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static Answer json(JsonElement e) {
        Answer a = new Answer();
        a.bytes = GSON.toJson(e).getBytes(UTF8);
        return a;
    }

    private static Answer text(String s) {
        Answer a = new Answer();
        a.type = "text/plain;charset=utf-8";
        a.bytes = s.getBytes(UTF8);
        return a;
    }

    // ================================================================== dispatch

    private Answer dispatch(Req r) throws IOException {
        r.me = currentUser(r);
        String p = r.path;
        if (p.startsWith("/files/") && r.method.equals("GET")) return file(p.substring("/files/".length()));
        if (p.equals("/qiniu/upload") || p.equals("/qiniu/upload/")) return json(qiniuUpload(r));
        String api;
        if (p.startsWith("/engine-bid/")) api = p.substring("/engine-bid/".length());
        else if (p.startsWith("/engine/")) api = p.substring("/engine/".length());
        else {
            Answer a = json(fail(404, "not found: " + p));
            a.status = 404;
            return a;
        }
        api = URLDecoder.decode(ApiRoutes.trimSlashes(api), "UTF-8");
        ApiRoutes.Match m = routes.match(r.method, api, r.query.keySet());
        ApiRoutes.Route rt = m == null ? null : m.route;
        Map<String, String> pv = m == null ? new LinkedHashMap<String, String>() : m.pathVars;
        String template = rt == null ? api : rt.template;
        String[] segs = template.isEmpty() ? new String[]{""} : template.split("/");
        if (rt != null && rt.kind == ApiRoutes.Kind.RAW_STRING) {
            // the bid host's information count: nothing is stored there
            return text(String.valueOf(store.list(segs[0]).size()));
        }
        JsonElement out = special(r, rt, template, pv);
        if (out == null) out = generic(r, rt, template, segs[0], pv);
        if (rt != null && rt.kind == ApiRoutes.Kind.RAW_LIST && out.isJsonObject() && out.getAsJsonObject().has("data")) {
            out = out.getAsJsonObject().get("data");
        }
        return json(sanitize(out));
    }

    private Answer file(String key) throws IOException {
        key = URLDecoder.decode(key, "UTF-8");
        byte[] b = store.files.get(key);
        Answer a = new Answer();
        if (b == null) {
            a.status = 404;
            a.bytes = new byte[0];
            return a;
        }
        a.type = "application/octet-stream";
        a.bytes = b;
        return a;
    }

    // ================================================================== envelopes

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(String msg) {
        return fail(1, msg);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Copies the answer without passwords. */
    private static JsonElement sanitize(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getKey().equals("password")) continue;
                o.add(x.getKey(), sanitize(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(sanitize(x));
            return a;
        }
        return e;
    }

    /** An answer of the route's shape around a stored value. */
    private JsonObject answer(ApiRoutes.Route rt, JsonObject record, Map<String, String> q, String coll) {
        ApiRoutes.Kind k = rt == null ? ApiRoutes.Kind.NONE : rt.kind;
        switch (k) {
            case OBJECT:
                return ok(fill(record, rt.elem));
            case STRING:
                return ok(new JsonPrimitive(record == null ? "" : Store.str(record, "id")));
            case BOOL:
                return ok(new JsonPrimitive(true));
            case NUMBER:
                return ok(new JsonPrimitive(store.list(coll).size()));
            case LIST:
            case RAW_LIST: {
                JsonArray a = new JsonArray();
                if (record != null) a.add(fill(record, rt.elem));
                return ok(a);
            }
            case PAGE:
                return ok(Store.page(Store.newestFirst(store.list(coll)), q));
            default:
                return ok();
        }
    }

    /** Gives empty lists for the list fields of the app's class that the value lacks, so screens find lists. */
    private static JsonObject fill(JsonObject o, Class<?> c) {
        if (o == null) o = new JsonObject();
        if (c == null) return o;
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            Field[] fs;
            try {
                fs = k.getDeclaredFields();
            } catch (Throwable t) {
                return o;
            }
            for (Field f : fs) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                if (Collection.class.isAssignableFrom(f.getType()) && !o.has(f.getName())) {
                    o.add(f.getName(), new JsonArray());
                }
            }
        }
        return o;
    }

    // ================================================================== sessions and users

    private JsonObject currentUser(Req r) {
        String h = r.auth;
        if (h == null || h.isEmpty()) return null;
        for (Map.Entry<String, String> s : sessions.entrySet()) {
            if (h.endsWith(s.getKey())) return store.coll("userss").get(s.getValue());
        }
        return null;
    }

    private String newToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, Store.str(user, "id"));
        return t;
    }

    private JsonObject userByPhone(String phone) {
        if (phone == null) return null;
        for (JsonObject u : store.list("userss")) {
            if (phone.equals(Store.str(u, "phone"))) return u;
        }
        return null;
    }

    private JsonObject newUser(String phone, String name, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("name", name == null || name.isEmpty() ? phone : name);
        u.addProperty("userName", name == null || name.isEmpty() ? phone : name);
        u.addProperty("state", "1");
        if (password != null && !password.isEmpty()) u.addProperty("password", password);
        u.add("thirdList", new JsonArray());
        store.insert("userss", u);
        u.addProperty("userId", Store.str(u, "id"));
        return u;
    }

    private String sendCode(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** The logged-in user's info (UserInfoData): the user with the company's name, plan and projects. */
    private JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.addProperty("userId", Store.str(u, "id"));
        o.addProperty("setpswd", Store.str(u, "password") == null ? "0" : "1");
        o.addProperty("publicPay", false);
        JsonObject company = store.coll("companys").get(Store.str(u, "companyId"));
        if (company != null) {
            o.addProperty("companyName", Store.str(company, "name"));
            o.addProperty("vipType", Store.str(company, "vipType"));
            o.addProperty("endTime", Store.str(company, "endTime"));
            o.addProperty("companyCreatedTime", Store.str(company, "createdTime"));
        } else {
            o.remove("companyId");
            o.remove("companyName");
        }
        JsonArray projects = new JsonArray();
        for (JsonObject pj : userProjects(Store.str(u, "id"), Store.str(u, "companyId"))) {
            JsonObject copy = pj.deepCopy();
            // the login info reads the range as a whole number
            try {
                copy.addProperty("rangeDistance", (int) Double.parseDouble(Store.str(pj, "rangeDistance")));
            } catch (Exception e) {
                copy.remove("rangeDistance");
            }
            projects.add(copy);
        }
        o.add("projectList", projects);
        if (!o.has("thirdList")) o.add("thirdList", new JsonArray());
        return o;
    }

    private boolean isMember(String projectId, String userId) {
        for (JsonObject pu : store.list("projectusers")) {
            if (projectId.equals(Store.str(pu, "projectId")) && userId.equals(Store.str(pu, "userId"))) return true;
        }
        return false;
    }

    private List<JsonObject> userProjects(String userId, String companyId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (userId == null || companyId == null) return out;
        for (JsonObject pj : store.list("projects")) {
            if (companyId.equals(Store.str(pj, "companyId")) && isMember(Store.str(pj, "id"), userId)) out.add(pj);
        }
        return out;
    }

    private void addMember(String projectId, String userId) {
        if (projectId == null || userId == null || isMember(projectId, userId)) return;
        JsonObject project = store.coll("projects").get(projectId);
        JsonObject pu = new JsonObject();
        pu.addProperty("projectId", projectId);
        pu.addProperty("userId", userId);
        if (project != null) pu.addProperty("companyId", Store.str(project, "companyId"));
        store.insert("projectusers", pu);
    }

    private void joinCompany(JsonObject user, JsonObject company) {
        user.addProperty("companyId", Store.str(company, "id"));
        user.addProperty("companyName", Store.str(company, "name"));
        user.addProperty("entryTime", Store.now());
        user.addProperty("state", "1");
    }

    private void leaveCompany(JsonObject user) {
        String uid = Store.str(user, "id");
        user.remove("companyId");
        user.remove("companyName");
        Map<String, String> w = new HashMap<String, String>();
        w.put("userId", uid);
        store.removeWhere("projectusers", w);
    }

    // ================================================================== special resources

    private static String q(Req r, String k) {
        String v = r.query.get(k);
        if (v == null && r.body != null && r.body.isJsonObject()) v = Store.str(r.body.getAsJsonObject(), k);
        if (v == null && r.multipart != null) v = r.multipart.fields.get(k);
        return v;
    }

    private JsonObject needLogin() {
        return fail(401, "登录已失效，请重新登录");
    }

    /** Answers the resources that do more than store and read back; null for the others. */
    private JsonElement special(Req r, ApiRoutes.Route rt, String template, Map<String, String> pv) throws IOException {
        String key = r.method + " " + template;
        JsonObject me = r.me;
        // ---- SMS codes
        if (key.equals("POST login/send") || key.equals("POST register/send")) {
            sendCode(q(r, "phone"));
            return ok();
        }
        if (key.equals("POST forget/send")) {
            if (userByPhone(q(r, "phone")) == null) return fail("该手机号未注册");
            sendCode(q(r, "phone"));
            return ok();
        }
        if (key.equals("POST register/authentication/send/{phone}") || key.equals("GET userss/send/{phone}")) {
            sendCode(pv.get("phone"));
            return ok();
        }
        if (key.equals("GET register/valid/code") || key.equals("GET forget/valid/code")) {
            return codeOk(q(r, "phone"), q(r, "code")) ? ok() : fail("验证码错误");
        }
        // ---- login, register, password
        if (key.equals("POST login/captcha")) {
            String phone = q(r, "phone");
            if (!codeOk(phone, q(r, "captcha"))) return fail("验证码错误");
            codes.remove(phone);
            JsonObject u = userByPhone(phone);
            if (u == null) u = newUser(phone, null, null); // a new phone is a registration
            return ok(new JsonPrimitive(newToken(u)));
        }
        if (key.equals("POST login/account")) {
            JsonObject u = userByPhone(q(r, "phone"));
            String pwd = q(r, "password");
            if (u == null || Store.str(u, "password") == null || !Store.str(u, "password").equals(pwd)) {
                return fail("账号或密码错误");
            }
            return ok(new JsonPrimitive(newToken(u)));
        }
        if (key.equals("GET login/wx")) {
            JsonObject u = userByThird(q(r, "openId"));
            return u == null ? fail("微信未绑定手机号") : ok(new JsonPrimitive(newToken(u)));
        }
        if (key.equals("POST userss/bind")) {
            String phone = q(r, "phone");
            String code = q(r, "captcha") != null ? q(r, "captcha") : q(r, "code");
            if (!codeOk(phone, code)) return fail("验证码错误");
            codes.remove(phone);
            JsonObject u = userByPhone(phone);
            if (u == null) u = newUser(phone, q(r, "openName"), q(r, "password"));
            addThird(u, q(r, "openId"), q(r, "openName"), q(r, "type"));
            return ok(new JsonPrimitive(newToken(u)));
        }
        if (key.equals("POST register/personal") || key.equals("POST register/company")) {
            String phone = q(r, "phone");
            String code = q(r, "captcha") != null ? q(r, "captcha") : q(r, "code");
            if (!codeOk(phone, code)) return fail("验证码错误");
            if (userByPhone(phone) != null) return fail("该手机号已注册");
            codes.remove(phone);
            newUser(phone, q(r, "name"), q(r, "password"));
            return ok();
        }
        if (key.equals("POST forget")) {
            String phone = q(r, "phone");
            JsonObject u = userByPhone(phone);
            if (u == null) return fail("该手机号未注册");
            if (!codeOk(phone, q(r, "captcha"))) return fail("验证码错误");
            String pwd = q(r, "password");
            if (pwd == null || pwd.isEmpty() || !pwd.equals(q(r, "repassword"))) return fail("两次密码不一致");
            codes.remove(phone);
            u.addProperty("password", pwd);
            return ok();
        }
        if (key.equals("GET userss/login")) {
            return me == null ? needLogin() : ok(userInfo(me));
        }
        if (key.equals("GET login/logout")) {
            if (r.auth != null) {
                for (String t : new ArrayList<String>(sessions.keySet())) if (r.auth.endsWith(t)) sessions.remove(t);
            }
            return ok();
        }
        if (key.equals("DELETE userss/logoff")) {
            JsonObject u = store.coll("userss").get(q(r, "userId"));
            if (u == null || me == null || !Store.str(me, "id").equals(Store.str(u, "id"))) return needLogin();
            String pwd = Store.str(u, "password");
            if (pwd != null && !pwd.equals(q(r, "password"))) return fail("密码错误");
            if (Store.str(u, "companyId") != null) return fail("请先退出团队");
            store.remove(Store.str(u, "id"));
            for (String t : new ArrayList<String>(sessions.keySet())) if (Store.str(u, "id").equals(sessions.get(t))) sessions.remove(t);
            return ok();
        }
        if (key.equals("GET userss/phone")) {
            // the account of this phone, or no data when there is none
            JsonObject u = userByPhone(q(r, "phone"));
            return ok(u == null ? JsonNull.INSTANCE : fill(userInfo(u), rt == null ? null : rt.elem));
        }
        if (key.equals("PUT userss/phone")) {
            if (me == null) return needLogin();
            String phone = q(r, "newPhone") != null ? q(r, "newPhone") : q(r, "phone");
            if (!codeOk(phone, q(r, "validCode") != null ? q(r, "validCode") : q(r, "captcha"))) return fail("验证码错误");
            if (userByPhone(phone) != null) return fail("该手机号已注册");
            codes.remove(phone);
            me.addProperty("phone", phone);
            return ok();
        }
        if (key.equals("GET userss/bind/wx")) {
            JsonObject u = store.coll("userss").get(q(r, "id"));
            if (u == null) return needLogin();
            if (userByThird(q(r, "openId")) != null) return fail("该微信已绑定其他账号");
            addThird(u, q(r, "openId"), q(r, "openName"), q(r, "type"));
            return ok(new JsonPrimitive(q(r, "openName") == null ? "" : q(r, "openName")));
        }
        if (key.equals("GET userss/unbind")) {
            JsonObject u = store.coll("userss").get(q(r, "id"));
            if (u == null) return needLogin();
            JsonArray kept = new JsonArray();
            JsonArray third = Store.arr(u, "thirdList");
            if (third != null) {
                for (JsonElement t : third) {
                    if (!String.valueOf(q(r, "openId")).equals(Store.str(t.getAsJsonObject(), "openId"))) kept.add(t);
                }
            }
            u.add("thirdList", kept);
            return ok();
        }
        // ---- company
        if (key.equals("POST companys/authentication")) {
            if (me == null) return needLogin();
            if (Store.str(me, "companyId") != null) return fail("您已加入团队");
            JsonObject c = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            c.remove("id");
            c.remove("vipType");
            c.remove("endTime");
            c.addProperty("createdBy", Store.str(me, "id"));
            if (Store.str(c, "principalId") == null) c.addProperty("principalId", Store.str(me, "id"));
            // a new company starts on the trial plan: unpaid, ending after the configured trial time
            c.addProperty("vipType", "0");
            c.addProperty("endTime", daysFromNow(trialDays()));
            store.insert("companys", c);
            joinCompany(me, c);
            me.addProperty("position", "管理员");
            return ok();
        }
        if (key.equals("GET companys/update/phone")) {
            JsonObject c = store.coll("companys").get(q(r, "id"));
            if (c == null) return fail("团队不存在");
            if (!codeOk(q(r, "phone"), q(r, "code"))) return fail("验证码错误");
            codes.remove(q(r, "phone"));
            c.addProperty("contactNumber", q(r, "phone"));
            return ok();
        }
        if (key.equals("GET companys/dismiss")) {
            JsonObject c = store.coll("companys").get(q(r, "companyId"));
            if (c == null) return fail("团队不存在");
            if (me == null || !(Store.str(me, "id").equals(Store.str(c, "createdBy")) || Store.str(me, "id").equals(Store.str(c, "principalId")))) {
                return fail("只有团队负责人可以解散团队");
            }
            for (JsonObject u : store.list("userss")) {
                if (Store.str(c, "id").equals(Store.str(u, "companyId"))) leaveCompany(u);
            }
            store.remove(Store.str(c, "id"));
            return ok();
        }
        if (key.equals("PUT companys/user/{userId}")) {
            JsonObject u = store.coll("userss").get(pv.get("userId"));
            if (u == null) return fail("用户不存在");
            leaveCompany(u);
            return ok();
        }
        if (key.equals("PUT userss/invite")) {
            JsonObject u = store.coll("userss").get(q(r, "id"));
            if (u == null) u = me;
            JsonObject c = store.coll("companys").get(q(r, "companyId"));
            if (u == null) return needLogin();
            if (c == null) return fail("团队不存在");
            if (Store.str(u, "companyId") != null) return fail("您已加入团队");
            joinCompany(u, c);
            return ok();
        }
        if (key.equals("PUT userss/join/company/{userId}/{msgId}")) {
            JsonObject u = store.coll("userss").get(pv.get("userId"));
            JsonObject msg = store.coll("msgs").get(pv.get("msgId"));
            if (u == null) return needLogin();
            if (msg == null) return fail("邀请不存在");
            JsonObject c = store.coll("companys").get(Store.str(msg, "companyId"));
            if (c == null) return fail("团队不存在");
            if (Store.str(u, "companyId") != null) return fail("您已加入团队");
            joinCompany(u, c);
            msg.addProperty("status", "1");
            msg.addProperty("result", "1");
            return ok();
        }
        if (key.equals("POST userss")) {
            return addStaff(r, me);
        }
        if (key.equals("GET userss/getuserfromdept")) {
            // the staff picker: the company's members (no departments are kept here), searched by content
            JsonObject o = new JsonObject();
            List<JsonObject> staff = new ArrayList<JsonObject>();
            String cid = q(r, "companyId");
            for (JsonObject u : store.list("userss")) {
                if (cid != null && cid.equals(Store.str(u, "companyId"))) staff.add(u);
            }
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("content", q(r, "content"));
            o.add("userList", Store.toArray(Store.filter(staff, f)));
            o.add("childDepts", new JsonArray());
            o.add("parent", new JsonArray());
            return ok(o);
        }
        if (key.equals("GET weeklys/user")) {
            // the logs the user wrote or received, one row (ReportData) per project and writer:
            // a log itself does not fit that shape, its "current" is the work done, not a page
            Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
            Map<String, Integer> counts = new HashMap<String, Integer>();
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("companyId", q(r, "companyId"));
            f.put("projectId", q(r, "projectId"));
            String uid = q(r, "userId");
            for (JsonObject w : Store.filter(Store.newestFirst(store.list("weeklys")), f)) {
                boolean mine = uid == null || uid.isEmpty() || uid.equals(Store.str(w, "createdBy"));
                JsonArray to = Store.arr(w, "receiverList");
                if (to != null) {
                    for (JsonElement e : to) {
                        if (e.isJsonObject() && uid != null && uid.equals(Store.str(e.getAsJsonObject(), "userId"))) mine = true;
                    }
                }
                String writer = nameOf(Store.str(w, "createdBy"));
                if (writer == null) writer = "";
                String who = q(r, "userName");
                if (!mine || (who != null && !who.isEmpty() && !writer.contains(who))) continue;
                String k = Store.str(w, "projectId") + "/" + Store.str(w, "createdBy");
                JsonObject row = rows.get(k);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("projectId", Store.str(w, "projectId"));
                    row.addProperty("projectName", Store.str(w, "projectName"));
                    row.addProperty("userId", Store.str(w, "createdBy"));
                    row.addProperty("userName", writer);
                    rows.put(k, row);
                    counts.put(k, 0);
                }
                counts.put(k, counts.get(k) + 1);
                row.addProperty("content", "共" + counts.get(k) + "篇日志");
            }
            int[] pg = Store.paging(r.query);
            return ok(Store.toArray(Store.slice(new ArrayList<JsonObject>(rows.values()), pg[0], pg[1])));
        }
        if (key.equals("GET permissions/user/app/{userId}")) {
            // the company's creator or person in charge holds every permission, other staff the read ones
            JsonObject u = store.coll("userss").get(pv.get("userId"));
            JsonObject c = u == null ? null : store.coll("companys").get(Store.str(u, "companyId"));
            boolean admin = c != null && (Store.str(u, "id").equals(Store.str(c, "createdBy")) || Store.str(u, "id").equals(Store.str(c, "principalId")));
            JsonElement perms = data.get(admin ? "permissions/admin" : "permissions/staff");
            return ok(c == null || perms == null ? new JsonArray() : perms.deepCopy());
        }
        // ---- billing: answers unpaid, never marks anything paid
        if (template.startsWith("appPayment/")) return fail("支付未完成");
        if (key.equals("GET companys/forever") || key.startsWith("GET companys/trial/")
                || key.equals("GET Commodity/addtry") || key.equals("POST Commodity/try")
                || key.equals("GET commodityuser/updata/Renew") || key.equals("GET commodityuser/getuse")) {
            return fail("未开通");
        }
        if (key.equals("PUT commodityuser/get/usercommoditylist")) {
            // the user's orders as MyOrderActivity lists them: type "2" the unpaid ones, "1" the paid
            boolean paid = "1".equals(q(r, "type"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject o : Store.newestFirst(store.list("commodityuser"))) {
                if (!String.valueOf(q(r, "userId")).equals(Store.str(o, "createdBy"))) continue;
                if (paid != "1".equals(Store.str(o, "payState"))) continue;
                JsonObject c = o.has("commodity") && o.get("commodity").isJsonObject() ? o.getAsJsonObject("commodity") : new JsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(o, "id"));
                row.addProperty("commodityUserId", Store.str(o, "id"));
                row.addProperty("orderformid", Store.str(o, "orderformId"));
                row.addProperty("commodityName", Store.str(c, "commodityName"));
                row.addProperty("title", Store.str(c, "title"));
                row.addProperty("type", Store.str(c, "type"));
                row.addProperty("amount", Store.str(o, "amount"));
                row.addProperty("payType", Store.str(o, "payType"));
                row.addProperty("payment", Store.str(o, "payment"));
                row.addProperty("createdTime", Store.str(o, "createdTime"));
                rows.add(row);
            }
            Map<String, String> pg = new LinkedHashMap<String, String>();
            pg.put("current", q(r, "currentPage"));
            pg.put("size", q(r, "pageSize"));
            return ok(Store.page(rows, pg));
        }
        if (key.equals("POST commodityuser") || key.equals("POST commodityuser/updata/userCommodity")
                || key.equals("POST commodityuser/updata/submitorder")) {
            return order(r, rt, me);
        }
        // ---- uploads
        if (key.equals("POST upload")) {
            if (r.multipart == null || r.multipart.files.isEmpty()) return fail("没有文件");
            return ok(new JsonPrimitive(Store.str(keepFile(r.multipart.files.get(0), null), "url")));
        }
        if (key.equals("POST uploadfiles/batch")) {
            JsonArray a = new JsonArray();
            if (r.multipart != null) {
                for (Multipart.Part part : r.multipart.files) {
                    JsonObject f = keepFile(part, null);
                    JsonObject d = new JsonObject();
                    d.addProperty("fileName", Store.str(f, "name"));
                    d.addProperty("fileUrl", Store.str(f, "url"));
                    d.addProperty("id", Store.str(f, "id"));
                    a.add(d);
                }
            }
            return ok(a);
        }
        if (key.equals("GET clouddocuments/size")) {
            // the space left on the company's drive (1 GB), in KB like the files' sizes
            long used = 0;
            for (JsonObject d : store.list("clouddocuments")) {
                if (q(r, "companyId") == null || !q(r, "companyId").equals(Store.str(d, "companyId"))) continue;
                try {
                    used += Long.parseLong(Store.str(d, "fileSize"));
                } catch (Exception e) {
                    // a folder
                }
            }
            return ok(new JsonPrimitive(1024L * 1024 - used));
        }
        if (key.equals("GET clouddocuments/home") || key.equals("GET clouddocuments/byParentId")) {
            // one folder level of the company's drive; the home (its top level) also tells the space
            // used, and a company's drive starts with a documents folder and the recycle bin
            if (me == null) return needLogin();
            String cid = Store.str(me, "companyId");
            String parent = q(r, "parentId") == null ? "" : q(r, "parentId");
            boolean seeded = false;
            long used = 0;
            for (JsonObject d : store.list("clouddocuments")) {
                if (cid == null || !cid.equals(Store.str(d, "companyId"))) continue;
                seeded = true;
                try {
                    used += Long.parseLong(Store.str(d, "fileSize"));
                } catch (Exception e) {
                    // a folder
                }
            }
            if (!seeded && cid != null && parent.isEmpty()) {
                for (String[] f : new String[][]{{"企业文档", "1"}, {"回收站", "0"}}) {
                    JsonObject d = new JsonObject();
                    d.addProperty("name", f[0]);
                    d.addProperty("type", f[1]);
                    d.addProperty("parentId", "");
                    d.addProperty("sys", false);
                    insert("clouddocuments", d, me);
                }
            }
            String name = q(r, "name");
            List<JsonObject> level = new ArrayList<JsonObject>();
            for (JsonObject d : Store.newestFirst(store.list("clouddocuments"))) {
                if (cid == null || !cid.equals(Store.str(d, "companyId"))) continue;
                String p2 = Store.str(d, "parentId") == null ? "" : Store.str(d, "parentId");
                if (!parent.equals(p2)) continue;
                if (name != null && !name.isEmpty() && !String.valueOf(Store.str(d, "name")).contains(name)) continue;
                JsonObject copy = d.deepCopy();
                // what was uploaded is a file (2), what was created a folder (1)
                if (Store.str(copy, "type") == null) copy.addProperty("type", Store.str(copy, "url") != null ? "2" : "1");
                if ("true".equals(q(r, "move")) && "2".equals(Store.str(copy, "type"))) continue;
                level.add(copy);
            }
            Map<String, String> pg = new LinkedHashMap<String, String>();
            pg.put("current", q(r, "current"));
            pg.put("size", q(r, "size"));
            JsonObject page = Store.page(level, pg);
            if (key.endsWith("home")) {
                JsonObject h = new JsonObject();
                h.addProperty("total", 1024 * 1024); // KB, like the files' sizes
                h.addProperty("used", used);
                h.add("pageData", page);
                return ok(h);
            }
            return ok(page);
        }
        if (key.equals("GET clouddocuments/upToken")) {
            String t = UUID.randomUUID().toString().replace("-", "");
            JsonObject tok = new JsonObject();
            tok.addProperty("token", t);
            store.insert("uptokens", tok);
            return ok(new JsonPrimitive(t));
        }
        // ---- projects
        if (key.equals("GET projects/project/{projectId}")) {
            List<JsonObject> staff = new ArrayList<JsonObject>();
            for (JsonObject pu : store.list("projectusers")) {
                if (pv.get("projectId").equals(Store.str(pu, "projectId"))) {
                    JsonObject u = store.coll("userss").get(Store.str(pu, "userId"));
                    if (u != null) staff.add(u);
                }
            }
            Map<String, String> f = new LinkedHashMap<String, String>(r.query);
            f.remove("recordId");
            staff = Store.filter(staff, f);
            int[] pg = Store.paging(r.query);
            return ok(Store.toArray(Store.slice(staff, pg[0], pg[1])));
        }
        if (key.equals("GET projectusers/{projectId}/{userId}")) {
            // the project while the user still belongs to it, else no data
            JsonObject project = store.coll("projects").get(pv.get("projectId"));
            boolean member = project != null && isMember(pv.get("projectId"), pv.get("userId"));
            return ok(member ? fill(project.deepCopy(), rt.elem) : JsonNull.INSTANCE);
        }
        if (key.equals("DELETE projects/{id}")) {
            String id = pv.values().iterator().next();
            store.remove(id);
            Map<String, String> w = new HashMap<String, String>();
            w.put("projectId", id);
            store.removeWhere("projectusers", w);
            return ok();
        }
        // ---- approvals
        if (rt != null && rt.elem != null && rt.elem.getSimpleName().equals("ApprovalData2")
                && (rt.kind == ApiRoutes.Kind.LIST || rt.kind == ApiRoutes.Kind.RAW_LIST)) {
            return ok(flowView(recordFrom(r, pv)));
        }
        if ((r.method.equals("PUT") || r.method.equals("POST")) && isApproval(template)) {
            return approve(r, template, me);
        }
        if (key.equals("PUT subprojectprogresss") && r.body != null && r.body.isJsonObject()) {
            // the reviewer's answer to a sub-project progress report
            JsonObject rec = store.coll("subprojectprogresss").get(Store.str(r.body.getAsJsonObject(), "id"));
            if (rec != null && currentStep(rec) != null) {
                JsonObject answer = approve(r, template, me);
                if (answer.get("code").getAsInt() == 0) {
                    JsonObject update = r.body.getAsJsonObject().deepCopy();
                    update.remove("approveList");
                    Store.merge(rec, update);
                }
                return answer;
            }
        }
        if (key.equals("GET permissions/menu/new")) {
            // the menu as the user last arranged it (POST permissionuser), else the default one
            JsonElement dflt = data.get("permissions/menu/new");
            JsonObject menu = dflt != null && dflt.isJsonObject() ? dflt.getAsJsonObject().deepCopy() : new JsonObject();
            String uid = q(r, "userId");
            JsonObject edit = null;
            for (JsonObject e : store.list("permissionuser")) {
                if (uid != null && uid.equals(Store.str(e, "userId"))) edit = e;
            }
            if (edit != null) {
                for (String part : new String[]{"projects", "workbenchs", "otherProjects", "otherWorkbenchs"}) {
                    if (Store.arr(edit, part) != null) menu.add(part, Store.arr(edit, part).deepCopy());
                }
            }
            return ok(menu);
        }
        // ---- messages
        if (key.equals("GET msgs/home")) return ok(msgHome(me));
        if (key.equals("GET approve/manager/todo/deal")) return ok(todoDeal(me));
        if (key.equals("PUT msgs/{id}")) {
            JsonObject m = store.coll("msgs").get(pv.get("id"));
            if (m != null) m.addProperty("status", "1");
            return ok();
        }
        if (key.equals("PUT msgs/{type}/{contentId}/{userId}")) {
            for (JsonObject m : store.list("msgs")) {
                if (pv.get("contentId").equals(Store.str(m, "contentId")) && pv.get("userId").equals(Store.str(m, "userId"))) {
                    m.addProperty("status", "1");
                }
            }
            return ok();
        }
        if (key.equals("PUT msgs/mark/read/{userId}")) {
            for (JsonObject m : store.list("msgs")) {
                if (pv.get("userId").equals(Store.str(m, "userId"))) m.addProperty("status", "1");
            }
            return ok();
        }
        if (r.method.equals("GET") && rt != null && rt.elem != null
                && (rt.elem.getSimpleName().equals("ApprovalDetailData") || rt.elem.getSimpleName().equals("MsgDetailData"))) {
            return msgList(r, rt, template, me);
        }
        return null;
    }

    private JsonObject userByThird(String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (JsonObject u : store.list("userss")) {
            JsonArray third = Store.arr(u, "thirdList");
            if (third == null) continue;
            for (JsonElement t : third) {
                if (t.isJsonObject() && openId.equals(Store.str(t.getAsJsonObject(), "openId"))) return u;
            }
        }
        return null;
    }

    private static void addThird(JsonObject u, String openId, String openName, String type) {
        if (openId == null || openId.isEmpty()) return;
        JsonArray third = Store.arr(u, "thirdList");
        if (third == null) {
            third = new JsonArray();
            u.add("thirdList", third);
        }
        JsonObject t = new JsonObject();
        t.addProperty("openId", openId);
        t.addProperty("openName", openName);
        t.addProperty("type", type == null ? "weixin" : type);
        third.add(t);
    }

    private JsonObject addStaff(Req r, JsonObject me) {
        if (me == null) return needLogin();
        JsonObject c = store.coll("companys").get(Store.str(me, "companyId"));
        if (c == null) return fail("请先认证团队/企业");
        JsonObject req = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        String phone = Store.str(req, "phone");
        if (phone == null || phone.isEmpty()) return fail("请输入手机号");
        JsonObject u = userByPhone(phone);
        if (u != null && Store.str(c, "id").equals(Store.str(u, "companyId"))) return fail("该成员已在团队中");
        if (u != null && Store.str(u, "companyId") != null) return fail("该成员已加入其他团队");
        if (u == null) {
            // a new staff account; its owner logs in with an SMS code later
            u = newUser(phone, Store.str(req, "name"), null);
            JsonObject extra = req.deepCopy();
            extra.remove("id");
            extra.remove("phone");
            Store.merge(u, extra);
            joinCompany(u, c);
            return ok();
        }
        // an existing account is invited: it joins by accepting the message
        JsonObject msg = newMsg(u, "yaoqing", "yaoqing", null, Store.str(c, "id"),
                "邀请加入团队", Store.str(me, "name") + "邀请您加入" + Store.str(c, "name"), me);
        msg.addProperty("companyId", Store.str(c, "id"));
        return ok();
    }

    private JsonObject order(Req r, ApiRoutes.Route rt, JsonObject me) {
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> e : r.query.entrySet()) body.addProperty(e.getKey(), e.getValue());
        JsonObject o = store.coll("commodityuser").get(Store.str(body, "id"));
        if (o == null) {
            body.remove("id");
            o = store.insert("commodityuser", body);
            o.addProperty("orderformId", Store.str(o, "id"));
            JsonElement plans = data.get("Commodity/vip");
            if (plans != null && plans.isJsonArray()) {
                for (JsonElement plan : plans.getAsJsonArray()) {
                    JsonObject c = plan.getAsJsonObject();
                    if (Store.str(c, "id").equals(Store.str(o, "commodityId"))) {
                        if (Store.str(o, "amount") == null) o.addProperty("amount", Store.str(c, "amount"));
                        o.addProperty("commodityname", Store.str(c, "commodityName"));
                        o.add("commodity", c.deepCopy());
                    }
                }
            }
            if (me != null && Store.str(o, "createdBy") == null) o.addProperty("createdBy", Store.str(me, "id"));
        } else {
            Store.merge(o, body);
        }
        // an order is only ever stored unpaid here
        o.addProperty("state", "0");
        o.addProperty("payState", "0");
        return answer(rt, o, r.query, "commodityuser");
    }

    private JsonObject keepFile(Multipart.Part part, String key) throws IOException {
        String name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        store.insert("uploadfiles", f);
        if (key == null) key = Store.str(f, "id") + "/" + name;
        store.files.put(key, part.data);
        String url = base + "files/" + encodePath(key);
        f.addProperty("key", key);
        f.addProperty("url", url);
        f.addProperty("enclosure", name);
        f.addProperty("enclosureUrl", url);
        f.addProperty("fileName", name);
        f.addProperty("fileUrl", url);
        f.addProperty("fileSize", part.data.length);
        f.addProperty("mimeType", part.contentType);
        return f;
    }

    private static String encodePath(String key) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String s : key.split("/", -1)) {
            if (sb.length() > 0) sb.append('/');
            sb.append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }

    /** The qiniu stand-in's upload: multipart token, key, file; answers {key, hash}. */
    private JsonObject qiniuUpload(Req r) throws IOException {
        if (r.multipart == null || r.multipart.files.isEmpty()) return fail(400, "no file");
        String token = r.multipart.fields.get("token");
        boolean known = false;
        for (JsonObject t : store.list("uptokens")) if (Store.str(t, "token").equals(token)) known = true;
        if (!known) return fail(401, "bad token");
        String key = r.multipart.fields.get("key");
        if (key == null || key.isEmpty()) key = UUID.randomUUID().toString().replace("-", "");
        JsonObject f = keepFile(r.multipart.files.get(0), key);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(store.files.get(key))));
        o.addProperty("url", Store.str(f, "url"));
        return o;
    }

    private int trialDays() {
        JsonElement cfg = data.get("appconfigs/all");
        if (cfg != null && cfg.isJsonArray()) {
            for (JsonElement e : cfg.getAsJsonArray()) {
                if (e.isJsonObject() && "trial_time".equals(Store.str(e.getAsJsonObject(), "type"))) {
                    try {
                        return Integer.parseInt(Store.str(e.getAsJsonObject(), "value").trim());
                    } catch (Exception x) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    private static String daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    // ================================================================== approval flows

    private static boolean isApproval(String template) {
        String first = template.split("/")[0];
        return first.endsWith("approves") || first.endsWith("approvals") || template.contains("/transfer")
                || template.contains("approval/agree") || template.contains("approval/reject");
    }

    /** The record an approval request is about: the first of its ids that names a stored record. */
    private JsonObject recordFrom(Req r, Map<String, String> pv) {
        String[] keys = {"recordId", "depotheadId", "expensesId", "vehicleRecordId", "cardId", "contentId", "id"};
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : null;
        for (String k : keys) {
            String v = r.query.get(k);
            if (v == null && body != null) v = Store.str(body, k);
            JsonObject rec = store.byId(v);
            if (rec != null && rec.has("approveList")) return rec;
        }
        for (String v : pv.values()) {
            JsonObject rec = store.byId(v);
            if (rec != null) return rec;
        }
        return null;
    }

    private static List<JsonObject> steps(JsonObject rec) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray a = Store.arr(rec, "approveList");
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject currentStep(JsonObject rec) {
        for (JsonObject s : steps(rec)) if ("0".equals(Store.str(s, "state"))) return s;
        return null;
    }

    private String nameOf(String userId) {
        JsonObject u = store.coll("userss").get(userId);
        return u == null ? "" : Store.str(u, "name");
    }

    /** A new record with approvers (approveList) starts its flow: first approver asked, copied users told. */
    private void startFlow(String coll, JsonObject rec, JsonObject me) {
        JsonArray list = Store.arr(rec, "approveList");
        if (list == null) return;
        List<JsonObject> ordered = new ArrayList<JsonObject>();
        for (JsonElement e : list) if (e.isJsonObject()) ordered.add(e.getAsJsonObject());
        java.util.Collections.sort(ordered, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(Store.str(a, "approveOrder")), num(Store.str(b, "approveOrder")));
            }
        });
        JsonArray sorted = new JsonArray();
        for (JsonObject s : ordered) {
            s.addProperty("state", "0");
            if (Store.str(s, "id") == null) s.addProperty("id", store.newId());
            if (Store.str(s, "approveName") == null) s.addProperty("approveName", nameOf(Store.str(s, "approveId")));
            sorted.add(s);
        }
        rec.add("approveList", sorted);
        if (!rec.has("type")) rec.addProperty("type", coll);
        rec.addProperty("status", "0");
        boolean told = false;
        for (JsonObject m : store.list("msgs")) {
            if (Store.str(rec, "id").equals(Store.str(m, "contentId")) && "initiate".equals(Store.str(m, "kind"))) told = true;
        }
        if (me != null && !told) newMsg(me, "initiate", Store.str(rec, "type"), rec, null, null, null, me).addProperty("status", "1");
        JsonArray cc = Store.arr(rec, "ccList");
        if (cc != null) {
            for (JsonElement e : cc) {
                if (!e.isJsonObject()) continue;
                JsonObject to = store.coll("userss").get(Store.str(e.getAsJsonObject(), "ccId"));
                if (to != null) newMsg(to, "cc", Store.str(rec, "type"), rec, null, null, null, me);
            }
        }
        advance(rec, me);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Asks the next approver, or closes the flow as agreed when none is left. */
    private void advance(JsonObject rec, JsonObject me) {
        JsonObject step = currentStep(rec);
        if (step == null) {
            rec.addProperty("result", "1");
            agreedStage(rec);
            rec.remove("currentApproveUser");
            rec.remove("currentApproveUserName");
        } else {
            rec.addProperty("result", "0");
            rec.addProperty("currentApproveUser", Store.str(step, "approveId"));
            rec.addProperty("currentApproveUserName", Store.str(step, "approveName"));
            JsonObject to = store.coll("userss").get(Store.str(step, "approveId"));
            if (to != null) newMsg(to, "approve", Store.str(rec, "type"), rec, null, null, null, me);
        }
        syncMsgs(rec);
    }

    /** An agreed depot bill leaves its approval stage "0" for the next one ("1": to quote, pass back or confirm). */
    private static void agreedStage(JsonObject rec) {
        if ("0".equals(Store.str(rec, "stage"))) rec.addProperty("stage", "1");
    }

    /** Every message about the record shows its result; an approver's own message shows his step's. */
    private void syncMsgs(JsonObject rec) {
        String id = Store.str(rec, "id");
        for (JsonObject m : store.list("msgs")) {
            if (!id.equals(Store.str(m, "contentId"))) continue;
            String result = Store.str(rec, "result");
            if ("approve".equals(Store.str(m, "kind"))) {
                for (JsonObject s : steps(rec)) {
                    if (Store.str(s, "approveId") != null && Store.str(s, "approveId").equals(Store.str(m, "userId"))) {
                        result = "0".equals(Store.str(s, "state")) ? "0" : Store.str(rec, "result");
                        if (!"0".equals(Store.str(s, "state")) && "0".equals(Store.str(rec, "result"))) result = Store.str(s, "state");
                    }
                }
            }
            m.addProperty("result", result);
            m.addProperty("state", result);
        }
    }

    private JsonObject approve(Req r, String template, JsonObject me) {
        JsonObject rec = recordFrom(r, new HashMap<String, String>());
        if (rec == null) return fail("审批记录不存在");
        JsonObject step = currentStep(rec);
        if (step == null || !"0".equals(Store.str(rec, "result"))) return fail("该审批已结束");
        String actor = me != null ? Store.str(me, "id") : null;
        String claimed = q(r, "approveId") != null ? q(r, "approveId") : q(r, "currentApprovalId");
        if (actor == null) actor = claimed;
        if (actor == null || !actor.equals(Store.str(step, "approveId"))) return fail("您不是当前审批人");
        String will = q(r, "willApprovalId");
        if (template.contains("transfer") && will != null) {
            JsonObject to = store.coll("userss").get(will);
            if (to == null) return fail("转交人不存在");
            step.addProperty("state", "4");
            step.addProperty("time", Store.now());
            JsonArray list = new JsonArray();
            for (JsonObject s : steps(rec)) {
                list.add(s);
                if (s == step) {
                    JsonObject n = new JsonObject();
                    n.addProperty("id", store.newId());
                    n.addProperty("approveId", will);
                    n.addProperty("approveName", Store.str(to, "name"));
                    n.addProperty("approveOrder", Store.str(step, "approveOrder"));
                    n.addProperty("state", "0");
                    list.add(n);
                }
            }
            rec.add("approveList", list);
            readMsgsOf(rec, actor);
            advance(rec, me);
            return ok();
        }
        boolean agree;
        if (template.contains("reject")) agree = false;
        else if (template.contains("agree")) agree = true;
        else agree = !"2".equals(q(r, "result")) && !"2".equals(q(r, "review"));
        step.addProperty("state", agree ? "1" : "2");
        step.addProperty("reason", q(r, "reason"));
        step.addProperty("time", Store.now());
        if (q(r, "actualApproval") != null) {
            rec.addProperty("actualApproval", q(r, "actualApproval"));
            // the imprest screens read the amount granted inside the request's content
            if (rec.has("content") && rec.get("content").isJsonObject()) {
                rec.getAsJsonObject("content").addProperty("actualApproval", q(r, "actualApproval"));
            }
        }
        readMsgsOf(rec, actor);
        if (agree) {
            advance(rec, me);
        } else {
            rec.addProperty("result", "2");
            rec.remove("currentApproveUser");
            rec.remove("currentApproveUserName");
            syncMsgs(rec);
        }
        JsonObject creator = store.coll("userss").get(Store.str(rec, "createdBy"));
        if (creator != null && !"0".equals(Store.str(rec, "result"))) {
            newMsg(creator, "result", Store.str(rec, "type"), rec, null, null, null, me);
        }
        return ok();
    }

    private void readMsgsOf(JsonObject rec, String userId) {
        for (JsonObject m : store.list("msgs")) {
            if (Store.str(rec, "id").equals(Store.str(m, "contentId")) && userId.equals(Store.str(m, "userId"))
                    && "approve".equals(Store.str(m, "kind"))) {
                m.addProperty("status", "1");
            }
        }
    }

    /** The flow as the approval screens draw it (ApprovalData2 items). */
    private JsonArray flowView(JsonObject rec) {
        JsonArray out = new JsonArray();
        if (rec == null) return out;
        JsonObject start = new JsonObject();
        start.addProperty("levelType", "faqi");
        start.addProperty("approvalType", "0");
        start.addProperty("time", Store.str(rec, "createdTime"));
        start.addProperty("approvalState", "3".equals(Store.str(rec, "result")) ? "3" : "1");
        start.add("userList", staffList(Store.str(rec, "createdBy")));
        out.add(start);
        JsonObject current = currentStep(rec);
        for (JsonObject s : steps(rec)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Store.str(s, "id"));
            v.addProperty("levelType", "shenpi");
            v.addProperty("approvalType", "0");
            v.addProperty("name", Store.str(s, "approveName"));
            String state = Store.str(s, "state");
            if ("3".equals(Store.str(rec, "result")) && "0".equals(state)) state = "3";
            v.addProperty("approvalState", state);
            v.addProperty("currentApproval", s == current && "0".equals(Store.str(rec, "result")));
            v.addProperty("content", Store.str(s, "reason"));
            v.addProperty("time", Store.str(s, "time"));
            v.add("userList", staffList(Store.str(s, "approveId")));
            out.add(v);
        }
        JsonArray cc = Store.arr(rec, "ccList");
        if (cc != null && cc.size() > 0) {
            JsonObject v = new JsonObject();
            v.addProperty("levelType", "chaosong");
            v.addProperty("approvalType", "0");
            JsonArray users = new JsonArray();
            for (JsonElement e : cc) {
                if (e.isJsonObject()) {
                    JsonArray one = staffList(Store.str(e.getAsJsonObject(), "ccId"));
                    if (one.size() > 0) users.add(one.get(0));
                }
            }
            v.add("userList", users);
            out.add(v);
        }
        for (JsonObject c : store.list("commoncomments")) {
            if (!Store.str(rec, "id").equals(Store.str(c, "recordId"))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("levelType", "pinglun");
            v.addProperty("approvalType", "0");
            v.addProperty("content", Store.str(c, "content"));
            v.addProperty("time", Store.str(c, "createdTime"));
            v.add("userList", staffList(Store.str(c, "createdBy")));
            out.add(v);
        }
        return out;
    }

    private JsonArray staffList(String userId) {
        JsonArray a = new JsonArray();
        JsonObject u = store.coll("userss").get(userId);
        JsonObject s = new JsonObject();
        s.addProperty("id", userId == null ? "" : userId);
        s.addProperty("name", u == null ? "" : Store.str(u, "name"));
        s.addProperty("phone", u == null ? "" : Store.str(u, "phone"));
        a.add(s);
        return a;
    }

    // ================================================================== messages

    /** A message to user `to`: kind approve (asked to approve), cc, initiate (own record), result, yaoqing. */
    private JsonObject newMsg(JsonObject to, String kind, String type, JsonObject rec, String contentId,
                              String title, String content, JsonObject from) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", Store.str(to, "id"));
        m.addProperty("kind", kind);
        m.addProperty("type", type);
        m.addProperty("recordType", type);
        m.addProperty("status", "0");
        if (rec != null) {
            m.addProperty("contentId", Store.str(rec, "id"));
            m.addProperty("recordId", Store.str(rec, "id"));
            m.addProperty("companyId", Store.str(rec, "companyId"));
            m.addProperty("projectId", Store.str(rec, "projectId"));
            m.addProperty("projectName", Store.str(rec, "projectName"));
            m.addProperty("result", Store.str(rec, "result"));
            m.addProperty("state", Store.str(rec, "result"));
            String t = Store.str(rec, "title");
            if (t == null) t = Store.str(rec, "createdByName") + "的申请";
            m.addProperty("title", t);
            JsonElement c = rec.get("content");
            if (c != null && c.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !m.has(e.getKey()) && !e.getKey().equals("type")) m.add(e.getKey(), e.getValue());
                }
                // the approval lists read a message's content as the record's content, in JSON
                m.addProperty("content", GSON.toJson(c));
            } else {
                m.addProperty("content", c == null ? t : Store.str(rec, "content"));
            }
            m.addProperty("msgContent", t);
        } else {
            m.addProperty("contentId", contentId);
            m.addProperty("title", title);
            m.addProperty("content", content);
            m.addProperty("msgContent", content);
            m.addProperty("result", "0");
        }
        if (rec != null && Store.str(rec, "createdBy") != null) {
            m.addProperty("createdBy", Store.str(rec, "createdBy"));
            m.addProperty("promoter", Store.str(rec, "createdByName"));
            m.addProperty("createdByName", Store.str(rec, "createdByName"));
        } else if (from != null) {
            m.addProperty("createdBy", Store.str(from, "id"));
            m.addProperty("promoter", Store.str(from, "name"));
            m.addProperty("createdByName", Store.str(from, "name"));
        }
        if (rec != null) {
            // the list rows read the record's own fields too (reason, times, current approver)
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
                if (e.getValue().isJsonPrimitive() && !m.has(e.getKey()) && !e.getKey().equals("id")
                        && !e.getKey().equals("createdTime")) {
                    m.add(e.getKey(), e.getValue());
                }
            }
        }
        store.insert("msgs", m);
        return m;
    }

    private List<JsonObject> myMsgs(JsonObject me) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (me == null) return out;
        for (JsonObject m : store.list("msgs")) if (Store.str(me, "id").equals(Store.str(m, "userId"))) out.add(m);
        return Store.newestFirst(out);
    }

    /** Which messages a list shows: by the path (approve, cci, initiate, done, a record type). */
    private JsonObject msgList(Req r, ApiRoutes.Route rt, String template, JsonObject me) {
        List<JsonObject> all = myMsgs(me);
        String kind = null;
        String type = null;
        boolean done = false;
        if (template.equals("msgs/approve") || template.equals("approve/manager/todo/msg")) kind = "approve";
        else if (template.equals("msgs/cci")) kind = "cc";
        else if (template.equals("msgs/initiate")) kind = "initiate";
        else if (template.equals("approve/manager/app/donetest")) {
            kind = "approve";
            done = true;
        } else if (!template.equals("msgs") && !template.equals("msgs/all")) {
            type = msgType(template);
        }
        Map<String, String> f = new LinkedHashMap<String, String>(r.query);
        f.remove("userId");
        f.remove("companyId");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : all) {
            if (kind != null && !kind.equals(Store.str(m, "kind"))) continue;
            if (kind == null && "initiate".equals(Store.str(m, "kind")) && !template.equals("msgs/all")) continue;
            if (done && "0".equals(Store.str(m, "result"))) continue;
            if (template.equals("approve/manager/todo/msg") && !"0".equals(Store.str(m, "status"))) continue;
            if (type != null && !type.equals(Store.str(m, "type"))) continue;
            out.add(m);
        }
        out = Store.filter(out, f);
        if (rt.kind == ApiRoutes.Kind.PAGE) return ok(Store.page(out, r.query));
        int[] p = Store.paging(r.query);
        return ok(Store.toArray(Store.slice(out, p[0], p[1])));
    }

    /** The record type a "my ..." message list is about, from its path. */
    private String msgType(String template) {
        JsonElement map = data.get("msgTypes");
        if (map != null && map.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : map.getAsJsonObject().entrySet()) {
                if (template.startsWith(e.getKey())) return e.getValue().getAsString();
            }
        }
        return template.split("/")[0];
    }

    /** The message home's rows, as MessegeFragment opens them: all, wait, initiate, approved, cc, sys. */
    private JsonArray msgHome(JsonObject me) {
        String[][] rows = {{"all", "全部消息"}, {"wait", "待审批"}, {"initiate", "我发起的"},
                {"approved", "我已审批"}, {"cc", "抄送我的"}, {"sys", "系统消息"}};
        Map<String, JsonObject> byType = new LinkedHashMap<String, JsonObject>();
        for (String[] row : rows) {
            JsonObject h = new JsonObject();
            h.addProperty("type", row[0]);
            h.addProperty("title", row[1]);
            h.addProperty("content", "");
            h.addProperty("time", "");
            h.addProperty("count", 0);
            h.addProperty("waitCount", 0);
            byType.put(row[0], h);
        }
        for (JsonObject m : myMsgs(me)) {
            String kind = Store.str(m, "kind");
            boolean unread = "0".equals(Store.str(m, "status"));
            boolean waiting = "approve".equals(kind) && "0".equals(Store.str(m, "result"));
            List<String> in = new ArrayList<String>();
            if (!"initiate".equals(kind)) in.add("all");
            if ("approve".equals(kind)) in.add(waiting ? "wait" : "approved");
            else if ("initiate".equals(kind) || "cc".equals(kind)) in.add(kind);
            else if (!"result".equals(kind)) in.add("sys");
            for (String t : in) {
                JsonObject h = byType.get(t);
                if (unread) h.addProperty("count", h.get("count").getAsInt() + 1);
                if (waiting) h.addProperty("waitCount", h.get("waitCount").getAsInt() + 1);
                if (h.get("time").getAsString().isEmpty()) {
                    // the newest message of the row (the list is newest first)
                    h.addProperty("content", Store.str(m, "title"));
                    h.addProperty("time", Store.str(m, "createdTime"));
                }
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject h : byType.values()) a.add(h);
        return a;
    }

    private JsonObject todoDeal(JsonObject me) {
        int todo = 0, unread = 0, cc = 0, receive = 0, total = 0;
        JsonArray list = new JsonArray();
        for (JsonObject m : myMsgs(me)) {
            if ("initiate".equals(Store.str(m, "kind"))) continue;
            total++;
            boolean isUnread = "0".equals(Store.str(m, "status"));
            if (isUnread) {
                unread++;
                list.add(m);
            }
            if ("approve".equals(Store.str(m, "kind")) && "0".equals(Store.str(m, "result"))) todo++;
            if ("cc".equals(Store.str(m, "kind")) && isUnread) cc++;
            if (!"cc".equals(Store.str(m, "kind")) && isUnread) receive++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("todoCount", todo);
        o.addProperty("unread", unread);
        o.addProperty("ccUnread", cc);
        o.addProperty("receiveUnread", receive);
        o.addProperty("totalCount", total);
        o.add("msgList", list);
        o.add("msgDisplay", list);
        o.add("historyMsgDisplay", new JsonArray());
        return o;
    }

    // ================================================================== generic resources

    /** Any other resource: what is posted or put is stored, read back by lists, details and counts. */
    private JsonElement generic(Req r, ApiRoutes.Route rt, String template, String coll, Map<String, String> pv) throws IOException {
        JsonElement fixed = data.get(template);
        if (fixed == null && rt != null) fixed = data.get(rt.key());
        if (r.method.equals("GET")) {
            if (fixed != null) return fromData(r, rt, fixed);
            return read(r, rt, coll, pv);
        }
        if (r.method.equals("DELETE")) return delete(r, rt, coll, pv);
        if (rt != null && !rt.hasBody && r.body == null && r.multipart == null
                && (rt.kind == ApiRoutes.Kind.PAGE || rt.kind == ApiRoutes.Kind.LIST)) {
            // a list asked for with PUT or POST and query parameters only
            return fixed != null ? fromData(r, rt, fixed) : read(r, rt, coll, pv);
        }
        return write(r, rt, coll, pv);
    }

    private JsonObject fromData(Req r, ApiRoutes.Route rt, JsonElement fixed) {
        ApiRoutes.Kind k = rt == null ? ApiRoutes.Kind.OBJECT : rt.kind;
        if (fixed.isJsonArray() && (k == ApiRoutes.Kind.LIST || k == ApiRoutes.Kind.RAW_LIST || k == ApiRoutes.Kind.PAGE)) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonElement e : fixed.getAsJsonArray()) if (e.isJsonObject()) items.add(e.getAsJsonObject());
            items = Store.filter(items, r.query);
            if (k == ApiRoutes.Kind.PAGE) return ok(Store.page(items, r.query));
            return ok(Store.toArray(items));
        }
        return ok(fixed.deepCopy());
    }

    private List<JsonObject> select(Req r, String coll, Map<String, String> pv) {
        List<JsonObject> all = store.list(coll);
        Map<String, String> f = new LinkedHashMap<String, String>(r.query);
        if (coll.equals("projects") && f.containsKey("userId") && f.get("userId") != null && !f.get("userId").isEmpty()) {
            // a user's projects are those he belongs to
            String uid = f.remove("userId");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject p : all) if (isMember(Store.str(p, "id"), uid)) mine.add(p);
            all = mine;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all) {
            boolean ok = true;
            for (Map.Entry<String, String> v : pv.entrySet()) {
                if (!refers(o, v.getKey(), v.getValue())) ok = false;
            }
            if (ok) out.add(o);
        }
        return Store.filter(out, f);
    }

    /** Whether record o is named by path variable {name}=value: its field of that name, or any field holding the id. */
    private static boolean refers(JsonObject o, String name, String value) {
        String have = Store.str(o, name);
        if (have != null) return have.equals(value);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(value)) return true;
        }
        return false;
    }

    private JsonObject read(Req r, ApiRoutes.Route rt, String coll, Map<String, String> pv) {
        ApiRoutes.Kind k = rt == null ? ApiRoutes.Kind.LIST : rt.kind;
        Class<?> elem = rt == null ? null : rt.elem;
        switch (k) {
            case OBJECT: {
                JsonObject found = null;
                for (String v : pv.values()) {
                    if (found == null) found = store.coll(coll).get(v);
                }
                if (found == null && r.query.get("id") != null) found = store.byId(r.query.get("id"));
                if (found == null) {
                    for (String v : pv.values()) if (found == null) found = store.byId(v);
                }
                if (found == null) {
                    List<JsonObject> l = select(r, coll, pv);
                    if (!l.isEmpty()) found = l.get(l.size() - 1);
                }
                if (found != null && coll.equals("userss")) found = userInfo(found);
                return ok(fill(found == null ? new JsonObject() : found.deepCopy(), elem));
            }
            case PAGE: {
                List<JsonObject> l = Store.newestFirst(select(r, coll, pv));
                JsonObject page = Store.page(copies(l, elem), r.query);
                return ok(fill(page, rt.pageClass));
            }
            case NUMBER:
                return ok(new JsonPrimitive(select(r, coll, pv).size()));
            case BOOL:
                return ok(new JsonPrimitive(true));
            case STRING: {
                if (r.query.get("start") != null && r.query.get("end") != null) {
                    return ok(new JsonPrimitive(duration(r.query.get("start"), r.query.get("end"), coll.equals("businesstrips"))));
                }
                String url = r.query.get("url");
                if (url != null && !url.startsWith("http")) url = base + "files/" + url;
                return ok(new JsonPrimitive(url == null ? "" : url));
            }
            case MAP:
                return ok(new JsonObject());
            case NONE:
                return ok();
            default: {
                List<JsonObject> l = Store.newestFirst(select(r, coll, pv));
                int[] p = Store.paging(r.query);
                return ok(Store.toArray(copies(Store.slice(l, p[0], p[1]), elem)));
            }
        }
    }

    /** The length of a leave, overtime or outing in hours, or of a business trip in days. */
    private static String duration(String start, String end, boolean days) {
        java.util.Date a = parseTime(start);
        java.util.Date b = parseTime(end);
        if (a == null || b == null || b.before(a)) return "0";
        double hours = (b.getTime() - a.getTime()) / 3600000.0;
        double v = days ? Math.ceil(hours / 24.0 + (hours % 24 == 0 ? 1 : 0)) : Math.round(hours * 10) / 10.0;
        String text = String.valueOf(v);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    private static java.util.Date parseTime(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                return fmt.parse(s.trim());
            } catch (Exception e) {
                // try the next pattern
            }
        }
        return null;
    }

    private List<JsonObject> copies(List<JsonObject> l, Class<?> elem) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : l) out.add(fill(o.deepCopy(), elem));
        return out;
    }

    /** The body of a write as a JSON object: JSON, multipart fields (JSON-looking ones parsed) with files, or the query. */
    private List<JsonObject> bodies(Req r) throws IOException {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (r.body != null && r.body.isJsonObject()) {
            out.add(r.body.getAsJsonObject().deepCopy());
        } else if (r.body != null && r.body.isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray()) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject().deepCopy());
            }
        } else if (r.multipart != null) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : r.multipart.fields.entrySet()) {
                String v = f.getValue();
                JsonElement parsed = null;
                String t = v.trim();
                if (t.startsWith("{") || t.startsWith("[{") || t.startsWith("[\"")) {
                    try {
                        parsed = JsonParser.parseString(t);
                    } catch (Exception e) {
                        parsed = null;
                    }
                } else {
                    // lists and beans in their toString form
                    parsed = BeanText.parse(t);
                }
                if (f.getKey().equals("body") && parsed != null && parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
                } else {
                    o.add(f.getKey(), parsed != null ? parsed : new JsonPrimitive(v));
                }
            }
            for (Multipart.Part part : r.multipart.files) {
                JsonObject file = keepFile(part, null);
                String field = part.name == null ? "files" : part.name;
                if (field.equals("file")) field = "files";
                JsonArray a = Store.arr(o, field);
                if (a == null) {
                    a = new JsonArray();
                    o.add(field, a);
                }
                a.add(file);
            }
            out.add(o);
        } else {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : r.query.entrySet()) o.addProperty(e.getKey(), e.getValue());
            out.add(o);
        }
        return out;
    }

    private JsonObject write(Req r, ApiRoutes.Route rt, String coll, Map<String, String> pv) throws IOException {
        JsonObject me = r.me;
        JsonObject last = null;
        boolean hasBody = r.body != null || r.multipart != null;
        for (JsonObject o : bodies(r)) {
            if (coll.equals("companys")) {
                o.remove("vipType");
                o.remove("endTime");
            }
            o.remove("password");
            if (r.method.equals("PUT")) {
                String id = Store.str(o, "id");
                JsonObject target = store.byId(id);
                if (target == null) {
                    for (String v : pv.values()) if (target == null) target = store.byId(v);
                }
                if (target != null) {
                    if (!hasBody) {
                        o.remove("id");
                        String t = rt == null ? "" : rt.template;
                        if (t.contains("cancel") || t.contains("withdraw")) {
                            o.addProperty("result", "3");
                            o.addProperty("status", "3");
                            target.remove("currentApproveUser");
                        } else if (t.contains("nullify")) {
                            o.addProperty("result", "5");
                        }
                    }
                    Store.merge(target, o);
                    if (o.has("approveList") && Store.arr(o, "approveList") != null && Store.arr(o, "approveList").size() > 0) {
                        // an edited (re-submitted) record goes through its approvers again
                        startFlow(coll, target, me);
                    } else if (target.has("approveList")) {
                        syncMsgs(target);
                    }
                    expandMembers(target);
                    last = target;
                    continue;
                }
            }
            last = insert(coll, o, me);
        }
        return answer(rt, last, r.query, coll);
    }

    private JsonObject insert(String coll, JsonObject o, JsonObject me) {
        if (me != null) {
            if (Store.str(o, "createdBy") == null || Store.str(o, "createdBy").isEmpty()) o.addProperty("createdBy", Store.str(me, "id"));
            if (Store.str(o, "createdByName") == null) o.addProperty("createdByName", Store.str(me, "name"));
            if ((Store.str(o, "companyId") == null || Store.str(o, "companyId").isEmpty()) && Store.str(me, "companyId") != null) {
                o.addProperty("companyId", Store.str(me, "companyId"));
            }
        }
        String pid = Store.str(o, "projectId");
        if (pid != null && Store.str(o, "projectName") == null) {
            JsonObject p = store.coll("projects").get(pid);
            if (p != null) o.addProperty("projectName", Store.str(p, "name"));
        }
        JsonArray addUsers = Store.arr(o, "addUserList");
        if (addUsers != null && coll.startsWith("projectusers")) {
            JsonObject last = o;
            for (JsonElement u : addUsers) addMember(Store.str(o, "projectId"), u.getAsString());
            return last;
        }
        if (coll.equals("projectusers") && pid != null && Store.str(o, "userId") != null) {
            if (isMember(pid, Store.str(o, "userId"))) return o;
        }
        if (coll.equals("depotheads") && Store.str(o, "stage") == null) {
            // a depot bill (purchase, requisition, transfer) starts at its approval stage "0"
            o.addProperty("stage", "0");
        }
        store.insert(coll, o);
        if (coll.equals("projects") && me != null) {
            addMember(Store.str(o, "id"), Store.str(me, "id"));
        }
        String reviewer = Store.str(o, "reviewUserId");
        if (Store.arr(o, "approveList") == null && reviewer != null && !reviewer.isEmpty()) {
            // a report sent to one reviewer is a one-step approval
            JsonArray one = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("approveId", reviewer);
            step.addProperty("approveOrder", 1);
            one.add(step);
            o.add("approveList", one);
            if (!o.has("type")) o.addProperty("type", "jindugengxin");
        }
        if (Store.arr(o, "approveList") != null && Store.arr(o, "approveList").size() > 0) {
            startFlow(coll, o, me);
        } else if (Store.arr(o, "approveList") != null) {
            o.addProperty("result", "1");
            agreedStage(o);
        }
        return o;
    }

    private void expandMembers(JsonObject target) {
        JsonArray addUsers = Store.arr(target, "addUserList");
        if (addUsers == null) return;
        for (JsonElement u : addUsers) addMember(Store.str(target, "projectId"), u.getAsString());
    }

    private JsonObject delete(Req r, ApiRoutes.Route rt, String coll, Map<String, String> pv) {
        List<String> ids = new ArrayList<String>();
        if (pv.size() == 1) ids.add(pv.values().iterator().next());
        for (String k : new String[]{"id", "ids", "fileId", "key"}) {
            String v = r.query.get(k);
            if (v != null) for (String s : v.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        if (r.body != null && r.body.isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray()) if (e.isJsonPrimitive()) ids.add(e.getAsString());
        }
        if (pv.size() > 1) {
            for (JsonObject o : store.findAll(pv)) store.remove(Store.str(o, "id"));
            return ok();
        }
        if (ids.isEmpty() && !r.query.isEmpty()) {
            // delete by the fields the query names (all present, at least one)
            for (JsonObject o : store.list(coll)) {
                boolean any = false;
                boolean all = true;
                for (Map.Entry<String, String> e : r.query.entrySet()) {
                    String have = Store.str(o, e.getKey());
                    if (have == null) continue;
                    any = true;
                    if (!have.equals(e.getValue())) all = false;
                }
                if (any && all) store.remove(Store.str(o, "id"));
            }
            return ok();
        }
        boolean removed = false;
        for (String id : ids) {
            JsonObject o = store.coll(coll).get(id);
            if (o != null) {
                store.coll(coll).remove(id);
                removed = true;
            } else {
                removed |= store.remove(id);
            }
        }
        return removed || ids.isEmpty() ? ok() : fail("记录不存在");
    }
}
