// Stand-in of the app's backend (the engine REST server, its bid host and the qiniu upload host),
// for tests and local runs on this machine. The app reaches it through the system property
// "galvitia.server" (e.g. http://127.0.0.1:PORT/); requests keep their original paths:
// /engine/<ApiService path>, /engine-bid/<path>, /qiniu/upload. Answers take the shape of each
// ApiService method's declared return type and come from what the app stored before. Billing never
// succeeds on its own: payments answer unpaid, and only a test may mark a company paid (on its record).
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

    /** The stored records of a collection, themselves: a test may read or change them. */
    public static List<JsonObject> records(String coll) {
        synchronized (LOCK) {
            if (running == null) throw new IllegalStateException("stand-in server not started");
            return running.store.list(coll);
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
            // a repeated key (a list: ids=a&ids=b) keeps all its values, as "a,b"
            into.put(k, into.containsKey(k) ? into.get(k) + "," + v : v);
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
            // the bid host's information count: the construction-information entries of the data file
            JsonElement info = data.get(segs[0]);
            return text(String.valueOf(info != null && info.isJsonArray() ? info.getAsJsonArray().size() : 0));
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

    /** Gives empty lists for the list fields of the app's class that the value lacks, so screens find lists, and JSON text for its String fields that hold an object. */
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
                JsonElement v = o.get(f.getName());
                if (f.getType() == String.class && v != null && (v.isJsonObject() || v.isJsonArray())) {
                    // a String field (a content the screen parses) takes the value as JSON text; the stored record keeps its object
                    o = o.deepCopy();
                    o.addProperty(f.getName(), GSON.toJson(v));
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

    /** The name of an area code in the area tree (its children searched too), or null. */
    private static String areaName(JsonElement tree, String code) {
        if (tree == null || !tree.isJsonArray() || code == null) return null;
        for (JsonElement e : tree.getAsJsonArray()) {
            if (code.equals(Store.str(e.getAsJsonObject(), "adcode"))) return Store.str(e.getAsJsonObject(), "name");
            String below = areaName(e.getAsJsonObject().get("children"), code);
            if (below != null) return below;
        }
        return null;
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
            // the app sends the WeChat nickname as name
            if (u == null) u = newUser(phone, q(r, "name"), q(r, "password"));
            addThird(u, q(r, "openId"), q(r, "name"), q(r, "type"));
            return ok(new JsonPrimitive(newToken(u)));
        }
        if (key.equals("POST register/personal") || key.equals("POST register/company")) {
            // the app's registration form sends the phone as contactNumber
            String phone = q(r, "phone") != null ? q(r, "phone") : q(r, "contactNumber");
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
        if (key.equals("GET pc/pclogin")) {
            // the scanned PC session is authorised for the signed-in user
            if (me == null || !Store.str(me, "id").equals(q(r, "userId"))) return needLogin();
            String uuid = q(r, "uuid");
            if (uuid == null || uuid.isEmpty()) return fail("二维码无效");
            JsonObject pc = new JsonObject();
            pc.addProperty("uuid", uuid);
            pc.addProperty("userId", Store.str(me, "id"));
            store.insert("pclogins", pc);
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
        if (key.equals("GET userss/{id}") && store.coll("userss").get(pv.get("id")) != null) {
            // a person's profile names his department, attendance group and roles from their records
            JsonObject u = userInfo(store.coll("userss").get(pv.get("id")));
            JsonObject dept = store.coll("depts").get(Store.str(u, "deptId"));
            if (dept != null) u.addProperty("deptName", Store.str(dept, "name"));
            JsonObject group = ruleOf(Store.str(u, "id"), Store.str(u, "companyId"));
            if (group != null) u.addProperty("ruleName", Store.str(group, "name"));
            JsonArray roleNames = new JsonArray();
            JsonArray roleIds = Store.arr(u, "roleIds");
            for (int i = 0; roleIds != null && i < roleIds.size(); i++) {
                JsonObject role = store.coll("roles").get(roleIds.get(i).getAsString());
                if (role != null) roleNames.add(Store.str(role, "name"));
            }
            u.add("roleNames", roleNames);
            return ok(fill(u, rt.elem));
        }
        if (key.equals("PUT userss") && r.body != null && r.body.isJsonObject()) {
            // another attendance group chosen on the staff form takes the person in; the edit is then stored as any other
            JsonObject staff = store.coll("userss").get(Store.str(r.body.getAsJsonObject(), "id"));
            String group = Store.str(r.body.getAsJsonObject(), "attendanceRuleId");
            if (staff != null && group != null && !group.equals(Store.str(staff, "attendanceRuleId"))) intoGroup(staff, group);
        }
        if (key.equals("GET userss/getuserfromdept")) {
            // one level (deptId, the top when empty) of the company's departments: the departments
            // under it with their people, the people of the level itself, and the way down to it;
            // a search (content) looks through all the company's people
            JsonObject o = new JsonObject();
            List<JsonObject> staff = new ArrayList<JsonObject>();
            String cid = q(r, "companyId");
            for (JsonObject u : store.list("userss")) {
                if (cid != null && cid.equals(Store.str(u, "companyId"))) staff.add(u);
            }
            String dept = q(r, "deptId") == null ? "" : q(r, "deptId");
            JsonArray childDepts = new JsonArray();
            JsonArray parent = new JsonArray();
            if (q(r, "content") == null || q(r, "content").isEmpty()) {
                List<JsonObject> depts = byField("depts", "companyId", cid);
                for (JsonObject d : depts) {
                    if (!dept.equals(deptAbove(Store.str(d, "parentId"), depts))) continue;
                    JsonObject row = d.deepCopy();
                    List<JsonObject> in = new ArrayList<JsonObject>();
                    for (JsonObject u : staff) if (inDept(u, Store.str(d, "id"), depts)) in.add(u);
                    row.add("userList", Store.toArray(in));
                    childDepts.add(row);
                }
                List<JsonObject> level = new ArrayList<JsonObject>();
                for (JsonObject u : staff) if (dept.equals(deptAbove(Store.str(u, "deptId"), depts))) level.add(u);
                staff = level;
                for (String d = deptAbove(dept, depts); !d.isEmpty(); d = deptAbove(Store.str(store.coll("depts").get(d), "parentId"), depts)) {
                    JsonObject step = store.coll("depts").get(d).deepCopy();
                    step.add("userList", new JsonArray());
                    JsonArray down = new JsonArray();
                    down.add(step);
                    down.addAll(parent);
                    parent = down;
                }
                if (!dept.isEmpty()) {
                    JsonObject top = new JsonObject();
                    top.addProperty("id", "");
                    top.addProperty("name", Store.str(store.coll("companys").get(cid), "name"));
                    top.add("userList", new JsonArray());
                    JsonArray down = new JsonArray();
                    down.add(top);
                    down.addAll(parent);
                    parent = down;
                }
            }
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("content", q(r, "content"));
            o.add("userList", Store.toArray(Store.filter(staff, f)));
            o.add("childDepts", childDepts);
            o.add("parent", parent);
            return ok(o);
        }
        if (key.equals("GET depts/company/{companyId}") || key.equals("GET depts/parent")) {
            // the company's departments, or those right under parentId, each with its head count
            JsonObject above = store.coll("depts").get(q(r, "parentId"));
            String cid = above != null ? Store.str(above, "companyId") : pv.get("companyId");
            List<JsonObject> depts = byField("depts", "companyId", cid);
            JsonArray a = new JsonArray();
            for (JsonObject d : depts) {
                if (key.endsWith("parent") && (above == null || !Store.str(above, "id").equals(deptAbove(Store.str(d, "parentId"), depts)))) continue;
                JsonObject row = d.deepCopy();
                int n = 0;
                for (JsonObject u : byField("userss", "companyId", cid)) if (inDept(u, Store.str(d, "id"), depts)) n++;
                row.addProperty("memberCount", n);
                a.add(row);
            }
            return ok(a);
        }
        if (key.equals("GET depts/users") || key.equals("GET depts/nodept/user")) {
            // the people of one department (deptId), or the company's people in none
            JsonObject dept = store.coll("depts").get(q(r, "deptId"));
            String cid = dept != null ? Store.str(dept, "companyId") : q(r, "companyId");
            List<JsonObject> depts = byField("depts", "companyId", cid);
            String want = key.endsWith("nodept/user") ? "" : Store.str(dept, "id");
            JsonArray a = new JsonArray();
            for (JsonObject u : byField("userss", "companyId", cid)) {
                if (want != null && want.equals(deptAbove(Store.str(u, "deptId"), depts))) a.add(u);
            }
            return ok(a);
        }
        if (key.equals("POST weeklys")) {
            // the log is stored; each of its receivers gets a report message
            JsonObject res = write(r, rt, "weeklys", pv);
            List<JsonObject> logs = store.list("weeklys");
            JsonObject w = logs.isEmpty() ? null : logs.get(logs.size() - 1);
            JsonArray receivers = Store.arr(w, "receiverList");
            if (receivers != null) {
                for (JsonElement e : receivers) {
                    JsonObject to = e.isJsonObject() ? store.coll("userss").get(Store.str(e.getAsJsonObject(), "userId")) : null;
                    if (to == null) continue;
                    JsonObject m = newMsg(to, "notice", "report", null, Store.str(w, "id"), "工作汇报",
                            Store.str(me, "name") + "的工作汇报：" + Store.str(w, "projectName"), me);
                    m.addProperty("current2", Store.str(w, "current"));
                    m.addProperty("projectId", Store.str(w, "projectId"));
                    m.addProperty("companyId", Store.str(w, "companyId"));
                }
            }
            return res;
        }
        if (key.equals("GET weeklys/state/{id}")) {
            // the report's receivers, read (the viewer among them, as he opens it) or not: by their report message
            JsonObject w = store.coll("weeklys").get(pv.get("id"));
            JsonArray read = new JsonArray();
            JsonArray unread = new JsonArray();
            JsonArray receivers = Store.arr(w, "receiverList");
            for (JsonElement e : receivers == null ? new JsonArray() : receivers) {
                String uid = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "userId") : null;
                JsonObject u = uid == null ? null : store.coll("userss").get(uid);
                if (u == null) continue;
                boolean seen = me != null && uid.equals(Store.str(me, "id"));
                for (JsonObject m : store.list("msgs")) {
                    if (!pv.get("id").equals(Store.str(m, "contentId")) || !uid.equals(Store.str(m, "userId"))) continue;
                    if (seen) m.addProperty("status", "1");
                    seen |= "1".equals(Store.str(m, "status"));
                }
                (seen ? read : unread).add(u.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("readUsers", read);
            o.add("unReadUsers", unread);
            return ok(o);
        }
        if (key.equals("GET commoncomments/record")) {
            // a record's comments, each with its writer's name and its time
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.newestFirst(select(r, "commoncomments", pv))) {
                JsonObject v = fill(c.deepCopy(), rt.elem);
                v.addProperty("userName", nameOf(Store.str(c, "createdBy")));
                v.addProperty("commentTime", Store.str(c, "createdTime"));
                out.add(v);
            }
            return ok(out);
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
        if (key.equals("GET weeklys/month")) {
            // the user's own logs and reports by month of their start, newest first (ReportMonthData)
            Map<String, JsonObject> months = new LinkedHashMap<String, JsonObject>();
            String uid = q(r, "userId");
            String pid = q(r, "projectId");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject w : store.list("weeklys")) {
                if (uid == null || !uid.equals(Store.str(w, "createdBy"))) continue;
                if (pid != null && !pid.isEmpty() && !pid.equals(Store.str(w, "projectId"))) continue;
                mine.add(w);
            }
            java.util.Collections.sort(mine, (a, b) -> day(Store.str(b, "start")).compareTo(day(Store.str(a, "start"))));
            for (JsonObject w : mine) {
                String month = day(Store.str(w, "start"));
                month = month.length() >= 7 ? month.substring(0, 7) : month;
                JsonObject row = months.get(month);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("userId", uid);
                    row.addProperty("userName", nameOf(uid));
                    row.addProperty("start", month);
                    row.add("weekList", new JsonArray());
                    months.put(month, row);
                }
                row.getAsJsonArray("weekList").add(fill(w.deepCopy(), null));
            }
            int[] pg = Store.paging(r.query);
            return ok(Store.toArray(Store.slice(new ArrayList<JsonObject>(months.values()), pg[0], pg[1])));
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
        if (key.equals("POST appPayment/apppay")) {
            // the stored order's Alipay order string (unsigned: the stand-in holds no merchant key);
            // paying it is Alipay's part, and nothing here marks the order paid
            JsonObject o = null;
            for (JsonObject c : store.list("commodityuser")) {
                if (String.valueOf(q(r, "orderformId")).equals(Store.str(c, "orderformId"))) o = c;
            }
            if (o == null) return fail("订单不存在");
            if ("1".equals(Store.str(o, "payState"))) return fail("订单已支付");
            JsonObject c = o.has("commodity") && o.get("commodity").isJsonObject() ? o.getAsJsonObject("commodity") : new JsonObject();
            String total = String.format(java.util.Locale.ROOT, "%.2f", num(Store.str(o, "amount")) - num(Store.str(c, "discounts")));
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", Store.str(o, "orderformId"));
            biz.addProperty("total_amount", total);
            biz.addProperty("subject", Store.str(o, "commodityname"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String body = "biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8") + "&charset=utf-8&format=json"
                    + "&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(Store.now(), "UTF-8") + "&version=1.0";
            JsonObject zfb = new JsonObject();
            zfb.addProperty("code", "10000");
            zfb.addProperty("msg", "Success");
            zfb.addProperty("body", body);
            zfb.addProperty("outTradeNo", Store.str(o, "orderformId"));
            zfb.addProperty("totalAmount", total);
            zfb.addProperty("success", true);
            return zfb;
        }
        if (template.startsWith("appPayment/")) return fail("支付未完成");
        if (key.equals("GET companys/forever") || key.startsWith("GET companys/trial/")
                || key.equals("POST Commodity/try")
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
        // ---- app versions
        if (key.equals("GET appversionrecords/last/{platform}")) {
            // the platform's newest version: the data file's own record or a newer one posted since
            List<JsonObject> all = new ArrayList<JsonObject>(store.list("appversionrecords"));
            if (data.get(template) != null && data.get(template).isJsonObject()) all.add(0, data.getAsJsonObject(template));
            JsonObject last = null;
            for (JsonObject v : all) {
                if (!String.valueOf(pv.get("platform")).equals(Store.str(v, "platform"))) continue;
                if (last == null || compareVersions(Store.str(v, "appVersion"), Store.str(last, "appVersion")) >= 0) last = v;
            }
            return last == null ? fail("暂无版本") : ok(last.deepCopy());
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
        if (key.equals("GET uploadfiles/app/{serviceId}")) {
            // the files a request was stored with; its payment-confirmation files (QUERENFUKUAN) are its payFiles
            JsonObject rec = store.byId(pv.get("serviceId"));
            JsonArray files = rec == null ? null : Store.arr(rec, "QUERENFUKUAN".equals(q(r, "type")) ? "payFiles" : "files");
            return ok(files == null ? new JsonArray() : files.deepCopy());
        }
        if (key.equals("POST clouddocuments/batch")) {
            // the files are filed; the people chosen on each (userIds) get a yunwendang message
            int before = store.list("clouddocuments").size();
            JsonObject res = write(r, rt, "clouddocuments", pv);
            List<JsonObject> docs = store.list("clouddocuments");
            for (JsonObject d : docs.subList(before, docs.size())) {
                String ids = Store.str(d, "userIds");
                if (ids == null) continue;
                JsonObject folder = store.coll("clouddocuments").get(Store.str(d, "parentId"));
                for (String uid : ids.split(",")) {
                    JsonObject to = store.coll("userss").get(uid.trim());
                    if (to == null) continue;
                    JsonObject m = newMsg(to, "notice", "yunwendang", null, Store.str(d, "id"), "云文档",
                            Store.str(me, "name") + "上传了文件：" + Store.str(d, "name"), me);
                    m.addProperty("parentId", Store.str(d, "parentId"));
                    m.addProperty("parentName", Store.str(folder, "name"));
                    m.addProperty("companyId", Store.str(d, "companyId"));
                }
            }
            return res;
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
            String parent = docParent(q(r, "parentId"));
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
            if (!seeded && cid != null && parent.equals("0")) {
                for (String[] f : new String[][]{{"企业文档", "1"}, {"回收站", "0"}}) {
                    JsonObject d = new JsonObject();
                    d.addProperty("name", f[0]);
                    d.addProperty("type", f[1]);
                    d.addProperty("parentId", "0");
                    d.addProperty("sys", false);
                    insert("clouddocuments", d, me);
                }
            }
            String name = q(r, "name");
            List<JsonObject> level = new ArrayList<JsonObject>();
            for (JsonObject d : Store.newestFirst(store.list("clouddocuments"))) {
                if (cid == null || !cid.equals(Store.str(d, "companyId"))) continue;
                if (!parent.equals(docParent(Store.str(d, "parentId")))) continue;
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
        if (key.equals("GET clouddocuments/downLoadUrls")) {
            // the asked files, each with its download address (a folder has none)
            JsonArray a = new JsonArray();
            for (String id : String.valueOf(q(r, "ids")).split(",")) {
                JsonObject d = store.coll("clouddocuments").get(id.trim());
                if (d == null || Store.str(d, "url") == null) continue;
                JsonObject copy = d.deepCopy();
                String url = Store.str(d, "url");
                copy.addProperty("type", "2");
                copy.addProperty("privateUrl", url.startsWith("http") ? url : base + "files/" + encodePath(url));
                a.add(copy);
            }
            return ok(a);
        }
        if (key.equals("GET clouddocuments/downLoadUrl")) {
            // one file's download address, its key's parts encoded as downLoadUrls gives them (a name may hold '+' or '#')
            String url = q(r, "url") == null ? "" : q(r, "url");
            return ok(new JsonPrimitive(url.isEmpty() || url.startsWith("http") ? url : base + "files/" + encodePath(url)));
        }
        if (key.equals("GET clouddocuments/{id}")) {
            // whether the entry (the first of the ids a message names) is still on the drive, out of the bin
            JsonObject d = store.coll("clouddocuments").get(pv.get("id").split(",")[0]);
            JsonObject bin = d == null ? null : recycleBin(Store.str(d, "companyId"));
            return ok(new JsonPrimitive(d != null && (bin == null || !Store.str(bin, "id").equals(Store.str(d, "parentId")))));
        }
        if (key.equals("DELETE clouddocuments")) {
            // deleted entries go into the company's recycle bin, which remembers where they were;
            // what is deleted from the bin is gone for good, with what it held
            if (me == null) return needLogin();
            JsonObject bin = recycleBin(Store.str(me, "companyId"));
            for (String id : String.valueOf(q(r, "ids")).split(",")) {
                JsonObject d = store.coll("clouddocuments").get(id.trim());
                if (d == null || d == bin) continue;
                if (bin != null && !Store.str(bin, "id").equals(Store.str(d, "parentId"))) {
                    d.addProperty("oldParentId", docParent(Store.str(d, "parentId")));
                    d.addProperty("parentId", Store.str(bin, "id"));
                    d.addProperty("updatedTime", Store.now());
                } else {
                    dropDoc(Store.str(d, "id"));
                }
            }
            return ok();
        }
        if (key.equals("PUT clouddocuments/move") || key.equals("PUT clouddocuments/restore")) {
            // move: each entry into the folder sent; restore: back where it was before it was deleted
            // (the top level when that folder is gone)
            JsonObject b = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            if (Store.arr(b, "docIds") == null) return fail("请选择文件");
            for (JsonElement e : Store.arr(b, "docIds")) {
                JsonObject d = store.coll("clouddocuments").get(e.getAsString());
                if (d == null) continue;
                String to = key.endsWith("move") ? Store.str(b, "parentId") : Store.str(d, "oldParentId");
                if (!key.endsWith("move") && to != null && store.coll("clouddocuments").get(to) == null) to = "0";
                if (to == null || to.equals(Store.str(d, "id"))) continue;
                d.addProperty("parentId", to);
                d.remove("oldParentId");
                d.addProperty("updatedTime", Store.now());
            }
            return ok();
        }
        if (key.equals("PUT clouddocumentrecords/check")) {
            // the person opened the file: one record per person and file, at the last opening
            String uid = q(r, "userId");
            String doc = q(r, "docId");
            if (uid == null || doc == null) return fail("参数错误");
            JsonObject rec = null;
            for (JsonObject x : store.list("clouddocumentrecords")) {
                if (uid.equals(Store.str(x, "userId")) && doc.equals(Store.str(x, "docId"))) rec = x;
            }
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("userId", uid);
                rec.addProperty("docId", doc);
                rec.addProperty("companyId", q(r, "companyId"));
                store.insert("clouddocumentrecords", rec);
            }
            rec.addProperty("updatedTime", Store.now());
            return ok();
        }
        if (key.equals("GET clouddocumentrecords")) {
            // state 1: one row per person who opened the file (name, department, time);
            // state 0: the company's staff who have not
            String doc = String.valueOf(q(r, "docId"));
            JsonObject d = store.coll("clouddocuments").get(doc);
            String cid = d != null ? Store.str(d, "companyId") : Store.str(me, "companyId");
            Map<String, String> seen = new LinkedHashMap<String, String>();
            for (JsonObject x : Store.newestFirst(store.list("clouddocumentrecords"))) {
                if (doc.equals(Store.str(x, "docId"))) seen.put(Store.str(x, "userId"), Store.str(x, "updatedTime"));
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject u : store.list("userss")) {
                boolean opened = seen.containsKey(Store.str(u, "id"));
                if ("0".equals(q(r, "state")) ? opened || cid == null || !cid.equals(Store.str(u, "companyId")) : !opened) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(u, "id"));
                row.addProperty("userId", Store.str(u, "id"));
                row.addProperty("name", Store.str(u, "name"));
                row.addProperty("userName", Store.str(u, "name"));
                JsonObject dept = store.coll("depts").get(Store.str(u, "deptId"));
                row.addProperty("deptName", dept != null ? Store.str(dept, "name") : Store.str(u, "deptName"));
                if (opened) row.addProperty("updatedTime", seen.get(Store.str(u, "id")));
                rows.add(row);
            }
            return ok(Store.page(rows, r.query));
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
        if (key.equals("GET projects/{projectId}") && store.coll("projects").get(pv.get("projectId")) != null) {
            // the project with the names of its province, city and district, from the area codes
            JsonObject o = store.coll("projects").get(pv.get("projectId")).deepCopy();
            for (String f : new String[]{"province", "city", "district"}) o.addProperty(f + "Name", areaName(data.get("areacodes/tree"), Store.str(o, f)));
            return ok(fill(o, rt.elem));
        }
        if (key.equals("GET projects/progress") || key.equals("GET projects/company/page")) {
            // state 0 the projects under way, 1 the finished ones: those whose completion date has come; each row names its state
            // and what came in on its contracts
            String state = r.query.remove("state");
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject p : Store.newestFirst(select(r, "projects", pv))) {
                boolean done = !day(Store.str(p, "completionTime")).isEmpty() && day(Store.str(p, "completionTime")).compareTo(day(Store.now())) <= 0;
                if (state != null && !state.isEmpty() && !state.equals(done ? "1" : "0")) continue;
                JsonObject row = fill(p.deepCopy(), rt.elem);
                row.addProperty("state", done ? "已完成" : "执行中");
                row.addProperty("amountReceived", plain(sum(received(Store.str(p, "id")), "amountReceived")));
                l.add(row);
            }
            return ok(fill(Store.page(l, r.query), rt.pageClass));
        }
        // ---- contracts, their instalments and visas
        if (key.equals("GET contracts/page/app") || key.equals("GET contracts/getContractPage") || key.equals("GET contracts/{id}")) {
            // each contract with its instalments, what came in on them and what is still due
            JsonObject a = read(r, rt, "contracts", pv);
            JsonObject d = a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
            if (Store.arr(d, "records") != null) {
                for (JsonElement e : Store.arr(d, "records")) contractMoney(e.getAsJsonObject());
            } else if (Store.str(d, "id") != null) {
                contractMoney(d);
            }
            return a;
        }
        if (key.equals("GET contractpayments/contract/{contractId}") || key.equals("GET contractpayments/all/{contractPaymentId}")
                || key.equals("GET contractpayments/getContractsPaymentApp") || key.equals("GET contractpayments/contractPaymentdetails")) {
            // the instalments of a contract (or of the one an instalment belongs to), with what came in on them
            JsonObject p = store.coll("contractpayments").get(pv.containsKey("contractPaymentId") ? pv.get("contractPaymentId") : q(r, "id"));
            String cid = pv.containsKey("contractId") ? pv.get("contractId") : p != null ? Store.str(p, "contractId") : q(r, "contractId");
            JsonObject c = store.coll("contracts").get(cid);
            c = c == null ? new JsonObject() : c.deepCopy();
            contractMoney(c);
            if (key.endsWith("contractPaymentdetails")) {
                for (JsonElement e : c.getAsJsonArray("paymentList")) {
                    if (p != null && Store.str(p, "id").equals(Store.str(e.getAsJsonObject(), "id"))) return ok(fill(e.getAsJsonObject(), rt.elem));
                }
                return ok(JsonNull.INSTANCE);
            }
            if (key.endsWith("getContractsPaymentApp")) {
                JsonObject plan = new JsonObject();
                plan.addProperty("contractAmount", Store.str(c, "contractAmount"));
                plan.addProperty("sumActualAmount", Store.str(c, "paidIn"));
                plan.add("contractPaymentList", c.get("paymentList"));
                return ok(plan);
            }
            return ok(c.get("paymentList"));
        }
        if (key.equals("POST actualpayments")) {
            // money received on an instalment: kept, and carried by the instalment (amount, date, state)
            if (me == null) return needLogin();
            JsonObject a = bodies(r).get(0);
            JsonObject p = store.coll("contractpayments").get(Store.str(a, "contractPaymentId"));
            if (p == null) return fail("回款计划不存在");
            JsonObject c = store.coll("contracts").get(Store.str(p, "contractId"));
            if (Store.str(a, "projectId") == null && c != null) a.addProperty("projectId", Store.str(c, "projectId"));
            a.remove("id");
            insert("actualpayments", a, me);
            p.addProperty("amountReceived", plain(num(Store.str(p, "amountReceived")) + num(Store.str(a, "amountReceived"))));
            p.addProperty("actualPaymentDate", Store.str(a, "paymentDate"));
            p.addProperty("state", "已回款");
            return ok();
        }
        if (key.equals("GET actualpayments/{projectId}")) {
            // the money received on the project, each with its instalment, its payee's name and the share of the
            // project's owner contracts received by then (回款进度)
            String pid = pv.get("projectId");
            double total = 0;
            for (JsonObject c : byField("contracts", "projectId", pid)) if (!"3".equals(Store.str(c, "type"))) total += num(Store.str(c, "contractAmount"));
            double got = 0;
            JsonArray rows = new JsonArray();
            for (JsonObject a : byField("actualpayments", "projectId", pid)) {
                JsonObject row = a.deepCopy();
                got += num(Store.str(a, "amountReceived"));
                row.addProperty("progress", plain(total > 0 ? Math.round(got * 10000 / total) / 100.0 : 0) + "%");
                row.addProperty("payeeName", nameOf(Store.str(a, "payee")));
                JsonObject p = store.coll("contractpayments").get(Store.str(a, "contractPaymentId"));
                if (p != null) row.add("contractPayment", p.deepCopy());
                rows.add(row);
            }
            return ok(rows);
        }
        if (key.equals("POST contractvisas/append")) {
            // more documents for the visa that serviceId names
            JsonObject b = bodies(r).get(0);
            JsonObject v = store.coll("contractvisas").get(Store.str(b, "serviceId"));
            if (v == null) return fail("签证不存在");
            if (Store.arr(v, "files") == null) v.add("files", new JsonArray());
            if (Store.arr(b, "files") != null) Store.arr(v, "files").addAll(Store.arr(b, "files"));
            return ok();
        }
        if (key.equals("GET contractvisas/facility/page")) {
            // the visa's equipment, searched by name
            JsonObject v = store.coll("contractvisas").get(q(r, "serviceId"));
            return ok(fill(Store.page(v == null ? new ArrayList<JsonObject>() : visaEquipment(v, q(r, "facilityName")), r.query), rt.pageClass));
        }
        if (key.equals("GET contractvisas/{id}") || key.equals("GET contractvisas/app/page")) {
            // each visa with its contract's name and its equipment
            JsonObject a = read(r, rt, "contractvisas", pv);
            JsonObject d = a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
            JsonArray visas = Store.arr(d, "records");
            if (visas == null) {
                visas = new JsonArray();
                if (Store.str(d, "id") != null) visas.add(d);
            }
            for (JsonElement e : visas) {
                JsonObject v = e.getAsJsonObject();
                JsonObject c = store.coll("contracts").get(Store.str(v, "contractId"));
                if (c != null) v.addProperty("contractName", Store.str(c, "name"));
                v.add("facilitys", Store.toArray(visaEquipment(v, null)));
            }
            return a;
        }
        if (key.equals("GET contractpayments/getPaymentAndPlanByAndroid")) {
            // the unpaid instalments of the project's labour contracts with this payee
            JsonArray plans = new JsonArray();
            for (JsonObject c : byField("contracts", "projectId", q(r, "projectId"))) {
                if (!"3".equals(Store.str(c, "type")) || !String.valueOf(q(r, "payerId")).equals(Store.str(c, "oppositeUnit"))) continue;
                JsonObject copy = c.deepCopy();
                contractMoney(copy);
                for (JsonElement e : copy.getAsJsonArray("paymentList")) if ("0".equals(Store.str(e.getAsJsonObject(), "state"))) plans.add(e);
            }
            return ok(plans);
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
        // ---- project members
        if (key.equals("PUT projectusers/batch/operate")) {
            // the picker sends the whole chosen list (addUserList): it becomes the project's members,
            // and those left out leave the project
            if (me == null) return needLogin();
            JsonObject b = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            String pid = Store.str(b, "projectId");
            if (pid == null || store.coll("projects").get(pid) == null) return fail("项目不存在");
            List<String> chosen = new ArrayList<String>();
            if (Store.arr(b, "addUserList") != null) {
                for (JsonElement e : Store.arr(b, "addUserList")) chosen.add(e.getAsString());
            }
            for (JsonObject pu : store.list("projectusers")) {
                if (pid.equals(Store.str(pu, "projectId")) && !chosen.contains(Store.str(pu, "userId"))) store.remove(Store.str(pu, "id"));
            }
            for (String uid : chosen) addMember(pid, uid);
            return ok();
        }

        if (key.equals("POST projectusers/app/save")) {
            // the whole set of a person's projects in the company: those sent; the others are left
            if (me == null) return needLogin();
            Map<String, List<String>> chosen = new LinkedHashMap<String, List<String>>();
            if (r.body != null && r.body.isJsonArray()) {
                for (JsonElement e : r.body.getAsJsonArray()) {
                    String uid = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "userId") : null;
                    if (uid == null) continue;
                    if (!chosen.containsKey(uid)) chosen.put(uid, new ArrayList<String>());
                    chosen.get(uid).add(Store.str(e.getAsJsonObject(), "projectId"));
                }
            }
            for (Map.Entry<String, List<String>> c : chosen.entrySet()) {
                for (JsonObject pj : userProjects(c.getKey(), Store.str(me, "companyId"))) {
                    if (c.getValue().contains(Store.str(pj, "id"))) continue;
                    Map<String, String> w = new HashMap<String, String>();
                    w.put("projectId", Store.str(pj, "id"));
                    w.put("userId", c.getKey());
                    store.removeWhere("projectusers", w);
                }
                for (String pid : c.getValue()) addMember(pid, c.getKey());
            }
            return ok();
        }

        // ---- finance
        if (key.equals("GET projectexpends/total/income/expenses")) return ok(projectMoney(q(r, "projectId")));
        if (key.equals("GET projectbudgets/cost")) {
            // budget against what the project's expenses came to, and by how many percent they exceed it
            String pid = q(r, "projectId");
            double budget = sum(byField("projectbudgets", "projectId", pid), "amount");
            double cost = sum(byField("projectexpends", "projectId", pid), "amount");
            JsonObject o = new JsonObject();
            o.addProperty("totalBudget", money(budget));
            o.addProperty("totalCost", money(cost));
            o.addProperty("exceedBudget", money(budget > 0 && cost > budget ? (cost - budget) * 100 / budget : 0));
            return ok(o);
        }
        if (key.equals("GET projectbudgets/bardata")) {
            JsonArray a = new JsonArray();
            for (JsonObject b : budgetExpends(q(r, "projectId"))) {
                JsonObject bar = new JsonObject();
                bar.add("type", b.get("item"));
                bar.add("budget", b.get("budget"));
                bar.add("expend", b.get("expend"));
                a.add(bar);
            }
            return ok(a);
        }
        if (key.equals("GET projectexpends/detail")) {
            // one category of a project: its budget line and the expenses booked to it
            String pid = q(r, "projectId");
            String item = q(r, "type");
            JsonObject o = new JsonObject();
            double budget = 0;
            for (JsonObject b : byField("projectbudgets", "projectId", pid)) {
                if (item != null && item.equals(Store.str(b, "item"))) {
                    budget += num(Store.str(b, "amount"));
                    if (Store.str(b, "enclosure") != null) o.add("enclosure", b.get("enclosure"));
                    if (Store.str(b, "enclosureUrl") != null) o.add("enclosureUrl", b.get("enclosureUrl"));
                }
            }
            List<JsonObject> spent = new ArrayList<JsonObject>();
            for (JsonObject e : byField("projectexpends", "projectId", pid)) {
                if (item != null && item.equals(Store.str(e, "item"))) spent.add(e);
            }
            o.addProperty("budgetTotal", money(budget));
            o.addProperty("actualPay", money(sum(spent, "amount")));
            o.add("expendList", Store.toArray(copies(spent, null)));
            return ok(fill(o, rt.elem));
        }
        if (key.equals("GET projects/cost/count")) return ok(fill(costCount(q(r, "projectId")), rt.elem));
        if (key.equals("GET projects/expend/trend")) return ok(trend(q(r, "projectId"), q(r, "timeType")));
        if (key.equals("GET paymentsanalysis/app")) return ok(board(r, me));
        if (key.equals("GET paymentsanalysis/app/company/month")) return ok(boardMonth(r, me));
        if (key.equals("POST projectbudgets/batch")) {
            // a project's budget lines: a line already stored is updated, a new one added
            JsonObject last = null;
            for (JsonObject o : bodies(r)) {
                JsonObject old = store.coll("projectbudgets").get(Store.str(o, "id"));
                if (old != null) {
                    Store.merge(old, o);
                    last = old;
                } else {
                    last = insert("projectbudgets", o, me);
                }
            }
            return answer(rt, last, r.query, "projectbudgets");
        }
        if (key.equals("GET expensestypes/notuse") || key.equals("GET paymenttypes/notuse")) {
            // the company's expense (payment) types that no other income/expense category is linked to yet
            boolean expenses = template.startsWith("expensestypes");
            String companyId = q(r, "companyId");
            List<String> used = new ArrayList<String>();
            for (JsonObject t : byField("projectexpendtypes", "companyId", companyId)) {
                if (Store.str(t, "id").equals(q(r, "expendType"))) continue;
                JsonArray links = Store.arr(t, expenses ? "typeExpensesList" : "typePaymentList");
                if (links == null) continue;
                for (JsonElement l : links) {
                    if (l.isJsonObject()) used.add(Store.str(l.getAsJsonObject(), expenses ? "expensesType" : "paymentType"));
                }
            }
            List<JsonObject> all = new ArrayList<JsonObject>();
            JsonElement fixed = data.get(expenses ? "expensestypes/company" : "paymenttypes/company");
            if (fixed != null && fixed.isJsonArray()) {
                for (JsonElement e : fixed.getAsJsonArray()) all.add(e.getAsJsonObject());
            }
            all.addAll(byField(expenses ? "expensestypes" : "paymenttypes", "companyId", companyId));
            JsonArray a = new JsonArray();
            for (JsonObject t : all) if (!used.contains(Store.str(t, "id"))) a.add(t.deepCopy());
            return ok(a);
        }
        if (key.equals("GET commonrecords/pettycash/giveback")) {
            // the user's agreed advances with something left to return (CashRevertData)
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : Store.newestFirst(store.list("commonrecords"))) {
                if (!"beiyongjin".equals(Store.str(c, "type")) || !"1".equals(Store.str(c, "result"))) continue;
                if (!String.valueOf(q(r, "createdBy")).equals(Store.str(c, "createdBy"))) continue;
                if (q(r, "companyId") != null && !q(r, "companyId").equals(Store.str(c, "companyId"))) continue;
                double left = imprestLeft(c, null);
                if (left <= 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("expenseId", Store.str(c, "id"));
                row.addProperty("projectId", Store.str(c, "projectId"));
                row.addProperty("projectName", Store.str(c, "projectName"));
                row.addProperty("createdTime", Store.str(c, "createdTime"));
                row.addProperty("amount", plain(granted(c)));
                row.addProperty("balance", plain(left));
                row.addProperty("detailed", Store.str(contentOf(c), "detailed"));
                rows.add(row);
            }
            return ok(Store.toArray(rows));
        }
        if (key.equals("GET commonrecords/noreturn/imprest")) {
            // the project's agreed advances with something left, that left in content.dixiaoShengyu
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : imprests(q(r, "projectId"))) {
                if (imprestLeft(c, null) > 0) rows.add(fill(c.deepCopy(), rt.elem));
            }
            return ok(Store.toArray(rows));
        }
        if (key.equals("GET commonrecords/{id}") && store.coll("commonrecords").get(pv.get("id")) != null
                && "beiyongjin".equals(Store.str(store.coll("commonrecords").get(pv.get("id")), "type"))) {
            // an advance's detail shows what was returned and offset so far; it is then read as any request
            imprestLeft(store.coll("commonrecords").get(pv.get("id")), null);
        }
        if (key.equals("POST commonrecords/reimburse") || key.equals("PUT commonrecords/reimburse")) {
            if (r.body != null && r.body.isJsonObject()) offsets(r.body.getAsJsonObject());
            return write(r, rt, "commonrecords", pv);
        }

        // ---- sub-projects and progress
        if (key.equals("POST subprojects") || key.equals("PUT subprojects")) {
            if (me == null) return needLogin();
            return saveSubProject(r, me);
        }
        if (key.equals("GET subprojects/{projectId}")) {
            // the project's sub-projects, searched by name, each with its manager, staff and progress
            List<JsonObject> subs = new ArrayList<JsonObject>();
            String content = q(r, "content");
            for (JsonObject s : Store.newestFirst(store.list("subprojects"))) {
                if (!pv.get("projectId").equals(Store.str(s, "projectId"))) continue;
                if (content != null && !content.isEmpty() && !String.valueOf(Store.str(s, "name")).contains(content)) continue;
                subs.add(subProjectView(s));
            }
            int[] pg = Store.paging(r.query);
            return ok(Store.toArray(Store.slice(subs, pg[0], pg[1])));
        }
        if (key.equals("GET subprojects/sub/{id}")) {
            // the detail screen reads the sub-project, its staff and its progress records apart
            JsonObject s = store.coll("subprojects").get(pv.get("id"));
            if (s == null) return fail("子项不存在");
            JsonObject d = new JsonObject();
            JsonObject sub = subProjectView(s);
            d.add("subProject", sub);
            d.add("userList", sub.get("userList").deepCopy());
            d.add("subProjectProgressList", sub.get("progressList").deepCopy());
            JsonObject project = store.coll("projects").get(Store.str(s, "projectId"));
            d.addProperty("projectChargeId", project == null ? null : Store.str(project, "chargeB"));
            return ok(d);
        }
        if (key.equals("GET childrenprojects/sub/{subId}") || key.equals("GET childrenprojects/actual/{subId}")) {
            return ok(Store.toArray(branches(pv.get("subId"), null, key.contains("actual"))));
        }
        if (key.equals("POST subprojectprogresss")) {
            // a progress report on a sub-project (multipart: fields, JSON lists as text, files)
            if (me == null) return needLogin();
            JsonObject p = bodies(r).get(0);
            JsonObject s = store.coll("subprojects").get(Store.str(p, "subProjectId"));
            if (s == null) return fail("子项不存在");
            for (String list : new String[]{"userScale", "childrenList"}) {
                JsonElement v = p.get(list);
                if (v != null && v.isJsonPrimitive()) p.add(list, JsonParser.parseString(v.getAsString()));
            }
            p.remove("id");
            p.remove("reviewUserId");
            p.addProperty("subProjectName", Store.str(s, "name"));
            insert("subprojectprogresss", p, me);
            return ok();
        }
        if (key.equals("PUT subprojectprogresss") && r.body != null && r.body.isJsonObject()) {
            // the sub-project manager reviews a report: the actual progress and quantities he accepts
            JsonObject b = r.body.getAsJsonObject();
            JsonObject rec = store.coll("subprojectprogresss").get(Store.str(b, "id"));
            if (rec == null) return fail("进度记录不存在");
            JsonObject s = store.coll("subprojects").get(Store.str(rec, "subProjectId"));
            if (me == null || s == null || !Store.str(me, "id").equals(Store.str(s, "userId"))) return fail("您不是该子项负责人");
            if (Store.str(rec, "reviewUserId") != null && !Store.str(rec, "reviewUserId").isEmpty()) return fail("该进度已审核");
            for (String f : new String[]{"actualProgress", "review", "userScale", "childrenList"}) {
                if (b.has(f) && !b.get(f).isJsonNull()) rec.add(f, b.get(f).deepCopy());
            }
            rec.addProperty("reviewUserId", Store.str(me, "id"));
            rec.addProperty("reviewUserName", Store.str(me, "name"));
            rec.addProperty("reviewTime", Store.now());
            return ok();
        }
        if (key.equals("GET constructionprogressrecords/install")) {
            // the equipment a project can install: what its agreed purchases bought, with what was installed
            List<JsonObject> out = new ArrayList<JsonObject>();
            String content = q(r, "content");
            for (JsonObject e : equipment(q(r, "projectId"))) {
                if (content != null && !content.isEmpty() && !(String.valueOf(Store.str(e, "name")) + Store.str(e, "model")).contains(content)) continue;
                out.add(e);
            }
            return ok(Store.toArray(out));
        }
        if (key.equals("GET commonrecords/progress/bar")) {
            // each piece of equipment: bought, received and installed, with the shares installed and received
            List<JsonObject> out = new ArrayList<JsonObject>();
            String content = q(r, "content");
            for (JsonObject e : equipment(q(r, "projectId"))) {
                if (content != null && !content.isEmpty() && !(String.valueOf(Store.str(e, "name")) + Store.str(e, "model")).contains(content)) continue;
                double all = num(Store.str(e, "deviceNumber"));
                e.addProperty("installP", all == 0 ? 0 : Math.round(num(Store.str(e, "installNumber")) * 10000 / all) / 100.0);
                e.addProperty("receiveP", all == 0 ? 0 : Math.round(num(Store.str(e, "receiveNumber")) * 10000 / all) / 100.0);
                out.add(e);
            }
            return ok(Store.toArray(out));
        }
        if (key.equals("GET projectsubprogresss/groupByMonth/{subId}")) {
            // the task's agreed progress by the month of its date, newest first; the updater by name
            List<JsonObject> rows = byField("projectsubprogresss", "subProjectId", pv.get("subId"));
            java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return String.valueOf(Store.str(b, "recordDate")).compareTo(String.valueOf(Store.str(a, "recordDate")));
                }
            });
            Map<String, JsonObject> months = new LinkedHashMap<String, JsonObject>();
            for (JsonObject p : rows) {
                String month = day(Store.str(p, "recordDate")).length() >= 7 ? day(Store.str(p, "recordDate")).substring(0, 7) : "";
                if (!months.containsKey(month)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("month", month);
                    m.add("records", new JsonArray());
                    months.put(month, m);
                }
                JsonObject row = p.deepCopy();
                JsonArray in = months.get(month).getAsJsonArray("records");
                row.addProperty("index", String.valueOf(in.size() + 1));
                row.addProperty("recordTime", Store.str(p, "recordDate"));
                row.addProperty("createdBy", Store.str(p, "createdByName"));
                in.add(row);
            }
            return ok(Store.toArray(new ArrayList<JsonObject>(months.values())));
        }
        if (key.equals("GET constructionprogressrecords/project")) {
            // the project's progress updates by month (newest first), of one user or of the users named
            JsonObject months = new JsonObject();
            for (JsonObject c : Store.newestFirst(store.list("commonrecords"))) {
                if (!"jindugengxin".equals(Store.str(c, "type")) || !String.valueOf(q(r, "projectId")).equals(Store.str(c, "projectId"))) continue;
                String uid = q(r, "userId");
                String who = q(r, "userName");
                if (uid != null && !uid.isEmpty() && !uid.equals(Store.str(c, "createdBy"))) continue;
                if (who != null && !who.isEmpty() && !String.valueOf(Store.str(c, "createdByName")).contains(who)) continue;
                JsonObject content = c.has("content") && c.get("content").isJsonObject() ? c.getAsJsonObject("content") : new JsonObject();
                String date = Store.str(content, "recordDate") != null ? Store.str(content, "recordDate") : Store.str(c, "createdTime");
                String month = String.valueOf(date).length() >= 7 ? date.substring(0, 7) : "";
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(c, "id"));
                row.addProperty("createdByName", Store.str(c, "createdByName"));
                row.addProperty("recordDate", date);
                row.addProperty("result", Store.str(c, "result"));
                JsonElement items = content.get("itemList");
                if (items != null && items.isJsonPrimitive()) items = JsonParser.parseString(items.getAsString());
                row.addProperty("typeCount", items != null && items.isJsonArray() ? items.getAsJsonArray().size() : 0);
                if (!months.has(month)) months.add(month, new JsonArray());
                months.getAsJsonArray(month).add(row);
            }
            return ok(months);
        }

        // ---- purchase processing and stock
        if (key.equals("GET depotheads/app/page")) {
            // the bills as stored, each naming its applicant (the user who made it)
            List<JsonObject> rows = copies(Store.newestFirst(select(r, "depotheads", pv)), rt.elem);
            for (JsonObject h : rows) h.addProperty("applicant", nameOf(Store.str(h, "createdBy")));
            return ok(fill(Store.page(rows, r.query), rt.pageClass));
        }
        if (key.equals("GET products/app/page")) {
            // the stock of the named project (and depot), else of the user's company, found by its text
            boolean named = false;
            for (String k : new String[]{"projectId", "depotId"}) if (q(r, k) != null && !q(r, k).isEmpty()) named = true;
            if (!named && me == null) return needLogin();
            Map<String, String> f = new HashMap<String, String>();
            f.put("content", q(r, "content"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : Store.newestFirst(Store.filter(store.list("products"), f))) {
                boolean there = named || String.valueOf(Store.str(me, "companyId")).equals(Store.str(p, "companyId"));
                for (String k : new String[]{"projectId", "depotId"}) {
                    if (q(r, k) != null && !q(r, k).isEmpty() && !q(r, k).equals(Store.str(p, k))) there = false;
                }
                if (there) rows.add(p);
            }
            return ok(fill(Store.page(copies(rows, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("GET depotheads/{id}")) {
            // a purchase's items get their own ids before its screens read them; its buyer's and checker's names
            JsonObject head = store.coll("depotheads").get(pv.get("id"));
            if (head != null) head.addProperty("applicant", nameOf(Store.str(head, "createdBy")));
            if (!billItems(head).isEmpty()) {
                if (Store.str(head, "userId") != null) head.addProperty("purchaser", nameOf(Store.str(head, "userId")));
                if (Store.str(head, "checkUser") != null) head.addProperty("checkUserName", nameOf(Store.str(head, "checkUser")));
            }
        }
        if (key.equals("PUT depotitems/offer") || key.equals("PUT depotitems/order/batch") || key.equals("PUT depotitems/order/all")) {
            // the buyer's prices and suppliers, or the shipment's order numbers, kept on the purchase's items
            JsonObject head = null;
            for (JsonObject sent : bodies(r)) {
                JsonObject it = billItem(Store.str(sent, "id"));
                if (it == null) continue;
                head = store.coll("depotheads").get(Store.str(it, "headId"));
                for (String f : new String[]{"price", "supplier", "orderNo"}) {
                    if (Store.str(sent, f) != null) it.addProperty(f, Store.str(sent, f));
                }
            }
            if (head == null) return fail("采购明细不存在");
            if (key.endsWith("offer")) {
                // quoted: the buyer uploads the order numbers next
                double total = 0;
                for (JsonObject it : billItems(head)) total += num(Store.str(it, "price")) * num(Store.str(it, "operNumber"));
                head.addProperty("totalAmount", total);
                head.addProperty("headAmount", stockText(0, total));
                head.addProperty("stage", "3");
            } else {
                // shipped once every item has its order number: the checker checks it on site
                boolean all = true;
                for (JsonObject it : billItems(head)) if (Store.str(it, "orderNo") == null || Store.str(it, "orderNo").isEmpty()) all = false;
                if (all) head.addProperty("stage", "4");
            }
            return ok();
        }
        if (key.equals("PUT depotitems/single/check") || key.equals("PUT depotitems/check/part") || key.equals("PUT depotitems/check/all")) {
            // the delivered numbers are counted on the items and put into the project's stock;
            // once every item is checked ("1") the purchase is in stock
            JsonObject head = null;
            JsonObject last = null;
            for (JsonObject sent : bodies(r)) {
                JsonObject it = billItem(Store.str(sent, "id"));
                if (it == null) continue;
                head = store.coll("depotheads").get(Store.str(it, "headId"));
                double n = num(Store.str(sent, "checkNum"));
                it.addProperty("checkNum", stockText(num(Store.str(it, "checkNum")), n));
                if (Store.str(sent, "remark") != null) it.addProperty("remark", Store.str(sent, "remark"));
                if ("1".equals(Store.str(sent, "state")) || key.endsWith("/all")) it.addProperty("state", "1");
                addStock(Store.str(it, "depotId"), Store.str(head, "projectId"), it, n);
                last = it;
            }
            if (head == null) return fail("采购明细不存在");
            boolean all = true;
            for (JsonObject it : billItems(head)) if (!"1".equals(Store.str(it, "state"))) all = false;
            if (all) head.addProperty("stage", "公司采购".equals(Store.str(head, "type")) ? "5" : "2");
            return ok(last.deepCopy());
        }
        if (key.equals("PUT depotheads/transmit/{headId}/{userId}")) {
            // the on-site check handed to another member
            JsonObject head = store.coll("depotheads").get(pv.get("headId"));
            JsonObject to = store.coll("userss").get(pv.get("userId"));
            if (head == null || to == null) return fail("记录不存在");
            head.addProperty("checkUser", Store.str(to, "id"));
            head.addProperty("checkUserName", Store.str(to, "name"));
            return ok();
        }
        if (key.equals("POST depotheads/backpass")) {
            // a local purchase's returned document: kept on it, and its items are then in the project's stock
            JsonObject head = r.multipart == null ? null : store.coll("depotheads").get(r.multipart.fields.get("id"));
            if (head == null || r.multipart.files.isEmpty()) return fail("请选择回传文件");
            JsonObject f = keepFile(r.multipart.files.get(0), null);
            head.addProperty("backPass", Store.str(f, "url"));
            head.addProperty("backPassName", Store.str(f, "name"));
            if ("1".equals(Store.str(head, "stage"))) {
                head.addProperty("stage", "2");
                for (JsonObject it : billItems(head)) addStock(Store.str(it, "depotId"), Store.str(head, "projectId"), it, num(Store.str(it, "operNumber")));
            }
            return ok();
        }
        if (key.equals("POST depotheads/allocation") && r.body != null && r.body.isJsonObject()) {
            // a transfer: its items leave their depot now and wait for the receiving depot's check
            JsonObject bill = r.body.getAsJsonObject().deepCopy();
            bill.addProperty("type", "调拨");
            bill.addProperty("state", "待核对");
            bill.addProperty("checkUserName", nameOf(Store.str(bill, "checkUser")));
            insert("depotheads", bill, me);
            transferMsg(bill, me);
            for (JsonObject it : billItems(bill)) {
                JsonObject p = store.coll("products").get(Store.str(it, "productId"));
                if (p != null) p.addProperty("stock", stockText(num(Store.str(p, "stock")), -num(Store.str(it, "operNumber"))));
            }
            return ok();
        }
        if (key.equals("GET depotheads/inout") || key.equals("GET depotheads/company/inout")) {
            // the bills that brought stock into the project's (company's) depots, or took it out ("出库")
            boolean company = key.contains("company");
            String owner = company ? q(r, "companyId") : q(r, "projectId");
            boolean in = !"出库".equals(q(r, "type"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject h : Store.newestFirst(store.list("depotheads"))) {
                JsonObject row = inOutRow(h, owner, company, in);
                if (row != null) rows.add(row);
            }
            return ok(fill(Store.page(rows, r.query), rt.pageClass));
        }
        if (key.equals("GET depotitems/head/{headId}")) {
            // a bill's items, with the depot they leave and the depot they go to
            JsonObject head = store.coll("depotheads").get(pv.get("headId"));
            JsonArray out = new JsonArray();
            for (JsonObject it : billItems(head)) {
                JsonObject c = it.deepCopy();
                c.addProperty("depotName", depotName(Store.str(head, "depotId")));
                c.addProperty("anotherDepotName", depotName(Store.str(head, "anotherDepotId")));
                if (Store.str(head, "anotherDepotId") != null) c.addProperty("anotherDepotId", Store.str(head, "anotherDepotId"));
                out.add(c);
            }
            return ok(out);
        }
        if (key.equals("PUT depotitems/sure")) {
            // the receiving depot's check: the confirmed numbers go into its stock, and the bill is in stock
            JsonObject head = null;
            List<JsonObject[]> got = new ArrayList<JsonObject[]>();
            for (JsonObject sent : bodies(r)) {
                JsonObject it = billItem(Store.str(sent, "id"));
                if (it == null) continue;
                head = store.coll("depotheads").get(Store.str(it, "headId"));
                got.add(new JsonObject[]{it, sent});
            }
            if (head == null) return fail("入库明细不存在");
            if ("已入库".equals(Store.str(head, "state"))) return fail("该单据已入库");
            for (JsonObject[] g : got) {
                double n = num(Store.str(g[1], "operNumber"));
                g[0].addProperty("checkNum", stockText(0, n));
                addStock(Store.str(head, "anotherDepotId"), null, g[0], n);
            }
            head.addProperty("state", "已入库");
            return ok();
        }

        // ---- returns and company stock
        if ((key.equals("POST materialreturnheads") || key.equals("PUT materialreturnheads")) && r.body != null && r.body.isJsonObject()) {
            // a return names its approvers approvalList; it is then stored and runs its flow as any other record
            JsonObject b = r.body.getAsJsonObject();
            if (b.has("approvalList")) b.add("approveList", b.remove("approvalList"));
        }
        if (key.equals("GET depotheads/page/material")) {
            // the user's own requisitions in the project: the bills themselves, so that a row opens its requisition
            Map<String, String> f = new HashMap<String, String>();
            f.put("content", q(r, "content"));
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject h : Store.newestFirst(Store.filter(store.list("depotheads"), f))) {
                if (isRequisition(h) && String.valueOf(q(r, "userId")).equals(Store.str(h, "createdBy"))
                        && String.valueOf(q(r, "projectId")).equals(Store.str(h, "projectId"))) mine.add(h);
            }
            return ok(fill(Store.page(copies(mine, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("GET materialreturnheads/page/materialreturnhead")) {
            // the user's own returns in the project: the records themselves, so that a row opens its return
            Map<String, String> f = new HashMap<String, String>();
            f.put("createdBy", q(r, "userId"));
            f.put("projectId", q(r, "projectId"));
            f.put("content", q(r, "content"));
            List<JsonObject> mine = Store.newestFirst(Store.filter(store.list("materialreturnheads"), f));
            return ok(fill(Store.page(copies(mine, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("GET materialreturnheads/list")) {
            // what the user took out of the project's stock by agreed requisitions, less what his returns give back
            Map<String, JsonObject> held = new LinkedHashMap<String, JsonObject>();
            for (JsonObject h : store.list("depotheads")) {
                if (!isRequisition(h) || !"1".equals(Store.str(h, "result")) || !ownBill(h, r)) continue;
                for (JsonElement e : Store.arr(h, "itemList")) {
                    JsonObject it = e.getAsJsonObject();
                    JsonObject row = held.get(Store.str(it, "productId"));
                    if (row == null) {
                        row = new JsonObject();
                        for (String f : new String[]{"productId", "depotId", "name", "model", "brand", "unit"}) row.addProperty(f, Store.str(it, f));
                        row.addProperty("projectId", Store.str(h, "projectId"));
                        row.addProperty("surplus", "0");
                        held.put(Store.str(it, "productId"), row);
                    }
                    row.addProperty("surplus", stockText(num(Store.str(row, "surplus")), num(Store.str(it, "operNumber"))));
                }
            }
            for (JsonObject h : store.list("materialreturnheads")) {
                if ("2".equals(Store.str(h, "result")) || "3".equals(Store.str(h, "result")) || !ownBill(h, r) || Store.arr(h, "itemList") == null) continue;
                for (JsonElement e : Store.arr(h, "itemList")) {
                    JsonObject row = held.get(Store.str(e.getAsJsonObject(), "productId"));
                    if (row != null) row.addProperty("surplus", stockText(num(Store.str(row, "surplus")), -num(Store.str(e.getAsJsonObject(), "returnNumber"))));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject row : held.values()) if (num(Store.str(row, "surplus")) > 0) out.add(row);
            return ok(out);
        }
        if (key.equals("GET products/app/depot")) {
            // the company's products; depotType other than 0: only those in the company's own depots (no project)
            Map<String, String> f = new HashMap<String, String>();
            f.put("companyId", q(r, "companyId"));
            f.put("content", q(r, "content"));
            JsonArray out = new JsonArray();
            for (JsonObject p : Store.filter(store.list("products"), f)) {
                JsonObject depot = store.coll("depots").get(Store.str(p, "depotId"));
                boolean own = depot != null && (Store.str(depot, "projectId") == null || Store.str(depot, "projectId").isEmpty());
                if ("0".equals(q(r, "depotType")) || own) out.add(p.deepCopy());
            }
            return ok(out);
        }
        if (key.equals("POST depotheads/company/allocation") && r.body != null && r.body.isJsonObject()) {
            // a transfer out of a company depot, kept as a project's is: its items leave now and wait for the receiving depot's check
            JsonObject bill = r.body.getAsJsonObject().deepCopy();
            bill.addProperty("type", "调拨");
            bill.addProperty("state", "待核对");
            bill.addProperty("checkUserName", nameOf(Store.str(bill, "checkUser")));
            insert("depotheads", bill, me);
            transferMsg(bill, me);
            if (Store.arr(bill, "itemList") != null) {
                for (JsonElement e : Store.arr(bill, "itemList")) {
                    JsonObject p = store.coll("products").get(Store.str(e.getAsJsonObject(), "id"));
                    if (p != null) p.addProperty("stock", stockText(num(Store.str(p, "stock")), -num(Store.str(e.getAsJsonObject(), "operNumber"))));
                }
            }
            return ok();
        }
        if (key.equals("POST depotheads/company/check") || key.equals("POST depotheads/check") || key.equals("POST depotheads/warehousing")) {
            // a count-out (of a company's or a project's depot) takes the items' numbers off their products' stock,
            // a stock-up adds them; the bill is stored below, a count-out as such (not a requisition)
            JsonArray items = r.body != null && r.body.isJsonObject() ? Store.arr(r.body.getAsJsonObject(), "itemList") : null;
            if (items != null && key.endsWith("check")) r.body.getAsJsonObject().addProperty("type", "盘点");
            if (items != null) {
                for (JsonElement e : items) {
                    JsonObject p = store.coll("products").get(Store.str(e.getAsJsonObject(), "id"));
                    if (p != null) {
                        p.addProperty("stock", stockText(num(Store.str(p, "stock")), (key.endsWith("check") ? -1 : 1) * num(Store.str(e.getAsJsonObject(), "operNumber"))));
                    }
                }
            }
        }

        // ---- attendance
        if (key.equals("GET attendanceruless/page") || key.equals("GET attendanceruless/project/{projectId}")
                || key.equals("GET attendanceruless/company/{companyId}")) {
            // the groups as stored, each with the count of its members
            JsonObject out = read(r, rt, "attendanceruless", pv);
            JsonElement d = out.get("data");
            JsonArray groups = d != null && d.isJsonObject() ? Store.arr(d.getAsJsonObject(), "records") : d != null && d.isJsonArray() ? d.getAsJsonArray() : null;
            if (groups != null) {
                for (JsonElement g : groups) g.getAsJsonObject().addProperty("userCount", ruleMembers(g.getAsJsonObject()).size());
            }
            return out;
        }
        if (key.equals("GET usersattendances/clockin/company")) {
            // the user's day under his group: its times, the place he is at and what he clocked so far
            if (me == null) return needLogin();
            String uid = q(r, "userId") != null ? q(r, "userId") : Store.str(me, "id");
            String today = Store.now().substring(0, 10);
            JsonObject rule = ruleOf(uid, q(r, "companyId"));
            JsonObject d = rule == null ? new JsonObject() : clockDay(rule, clockRecord(uid, today), uid, today);
            d.addProperty("currentTime", System.currentTimeMillis());
            if (rule == null) return ok(d); // no rule: the user is in no group
            JsonObject at = placeOf(rule, q(r, "latitude"), q(r, "longitude"));
            d.addProperty("normal", at != null);
            d.addProperty("canClock", !"1".equals(Store.str(rule, "outworker")));
            d.addProperty("charge", Store.str(me, "id").equals(Store.str(rule, "charge")));
            JsonObject view = new JsonObject();
            for (String f : new String[]{"id", "name", "start1", "end1", "start2", "end2", "cardMode", "cardType", "cardNum"}) {
                view.add(f, rule.get(f));
            }
            JsonArray places = Store.arr(rule, "itemList");
            if (at == null || at == rule) at = places != null && places.size() > 0 ? places.get(0).getAsJsonObject() : rule;
            view.addProperty("address", Store.str(at, "address"));
            d.add("rule", view);
            return ok(d);
        }
        if (key.equals("POST usersattendances")) return clockIn(r, "start1", me);
        if (key.equals("PUT usersattendances")) return clockIn(r, "end1", me);
        if (key.equals("PUT usersattendances/start2")) return clockIn(r, "start2", me);
        if (key.equals("PUT usersattendances/end2")) return clockIn(r, "end2", me);
        if (key.equals("GET usersattendances/attendance/{ruleId}/{date}") || key.equals("GET usersattendances/charge/realtime")
                || key.equals("GET usersattendances/current/{projectId}/{date}")) {
            // one day of every member: of one group, or of the groups of a project
            String day = pv.containsKey("date") ? pv.get("date") : q(r, "workDay");
            String ruleId = pv.containsKey("ruleId") ? pv.get("ruleId") : q(r, "ruleId");
            return ok(clockDayRows(clockRules(ruleId, pv.get("projectId")), String.valueOf(day)));
        }
        if (key.equals("GET usersattendances/group/count") || key.equals("GET usersattendances/count")) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject rule : clockRules(q(r, "ruleId"), q(r, "projectId"))) {
                for (String uid : ruleMembers(rule)) {
                    JsonObject u = store.coll("userss").get(uid);
                    if (u != null) rows.add(clockMonthRow(u, rule, q(r, "workMonth")));
                }
            }
            return ok(Store.page(rows, r.query));
        }
        if (key.equals("GET usersattendances/user/count") || key.equals("GET usersattendances/detail")) {
            JsonObject u = store.coll("userss").get(q(r, "userId"));
            JsonObject rule = u == null ? null : ruleOf(Store.str(u, "id"), Store.str(u, "companyId"));
            if (rule == null) return fail("您没有加入考勤组，请先添加到考勤组");
            if (key.endsWith("user/count")) return ok(fill(clockMonthRow(u, rule, q(r, "yearMonth")), rt.elem));
            JsonArray days = new JsonArray();
            for (JsonObject rec : clockRecords(Store.str(u, "id"), q(r, "yearMonth"))) {
                days.add(clockDay(rule, rec, Store.str(u, "id"), Store.str(rec, "workDay")));
            }
            return ok(days);
        }
        if (key.equals("GET userstracks/track")) {
            // the places of the day's clock-ins, in their order; the track reads x as latitude, y as longitude
            JsonArray points = new JsonArray();
            JsonObject rec = clockRecord(q(r, "userId"), String.valueOf(q(r, "workDay")));
            for (String slot : CLOCK_SLOTS) {
                String[] place = rec == null || Store.str(rec, slot + "Place") == null ? new String[0] : Store.str(rec, slot + "Place").split(",");
                if (place.length < 2) continue;
                JsonObject p = new JsonObject();
                p.addProperty("userId", q(r, "userId"));
                p.addProperty("x", num(place[0]));
                p.addProperty("y", num(place[1]));
                p.addProperty("createdTime", Store.str(rec, slot));
                points.add(p);
            }
            return ok(points);
        }

        // ---- safety, temporary workers, payments
        if (key.equals("POST securityproblems")) {
            // the problem is stored; its rectifiers and copied users are told
            for (JsonObject o : bodies(r)) {
                JsonObject p = insert("securityproblems", o, me);
                String by = nameOf(Store.str(p, "createdBy"));
                for (String u : idsIn(p, "approvalList", "approveId")) {
                    safetyMsg(u, p, String.format("%s提出的问题需要您整改：%s", by, Store.str(p, "description")), me);
                }
                for (String u : idsIn(p, "ccList", "ccId")) {
                    safetyMsg(u, p, String.format("%s抄送给您的问题：%s", by, Store.str(p, "description")), me);
                }
            }
            return ok();
        }
        if (key.equals("GET securityproblems/mytest/page")) {
            // the user's safety messages; a row opens its problem, so it carries the problem's id
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : myMsgs(me)) {
                if (!"anquanwenti".equals(Store.str(m, "type"))) continue;
                JsonObject v = m.deepCopy();
                v.addProperty("msgId", Store.str(m, "id"));
                v.addProperty("id", Store.str(m, "contentId"));
                rows.add(v);
            }
            return dayPage(r, rt, rows);
        }
        if (key.equals("GET securityproblems/page/todo") || key.equals("GET securityproblems/page/do")) {
            // to do: the user's open problems (assigned, copied or raised); done: those all passed
            String uid = q(r, "userId");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject p : store.list("securityproblems")) {
                JsonObject v = problemView(p, uid);
                if (uid == null || Store.str(v, "stage") == null) continue;
                if (key.endsWith("todo") != "3".equals(Store.str(v, "result"))) mine.add(v);
            }
            Map<String, String> f = new LinkedHashMap<String, String>(r.query);
            f.remove("userId");
            return ok(fill(Store.page(Store.newestFirst(Store.filter(mine, f)), r.query), rt.pageClass));
        }
        if (key.equals("GET securityproblems/{id}")) {
            // the timeline: the problem, then its rectifications in order
            JsonObject p = store.coll("securityproblems").get(pv.get("id"));
            JsonArray rows = new JsonArray();
            if (p == null) return ok(rows);
            JsonObject head = problemView(p, me == null ? null : Store.str(me, "id"));
            head.addProperty("name", Store.str(p, "region"));
            rows.add(head);
            List<JsonObject> items = problemItems(Store.str(p, "id"));
            for (JsonObject it : items) {
                JsonObject v = it.deepCopy();
                v.addProperty("type", "2");
                v.addProperty("name", Store.str(p, "region"));
                v.addProperty("description", Store.str(it, "abarbeitungDescription"));
                v.addProperty("changeUserName", nameOf(Store.str(it, "createdBy")));
                v.addProperty("problemCreatBy", Store.str(p, "createdBy"));
                boolean latest = true;
                for (JsonObject later : items.subList(items.indexOf(it) + 1, items.size())) {
                    if (Store.str(it, "createdBy").equals(Store.str(later, "createdBy"))) latest = false;
                }
                v.addProperty("showBox", latest && !"3".equals(Store.str(head, "result")) ? "0" : "1");
                rows.add(v);
            }
            String day = null;
            for (JsonElement e : rows) {
                JsonObject v = e.getAsJsonObject();
                java.util.Date t = parseTime(Store.str(v, "createdTime"));
                String d = t == null ? "" : new SimpleDateFormat("yyyy-MM-dd EEEE", java.util.Locale.CHINA).format(t);
                v.addProperty("week", d);
                v.addProperty("isFirst", d.equals(day) ? "0" : "1");
                day = d;
            }
            return ok(rows);
        }
        if (key.equals("GET securityproblems/detail/{id}")) {
            JsonObject p = store.coll("securityproblems").get(pv.get("id"));
            if (p == null) return fail("问题不存在");
            JsonObject v = problemView(p, me == null ? null : Store.str(me, "id"));
            v.addProperty("exhibitor", nameOf(Store.str(p, "createdBy")));
            return ok(fill(v, rt.elem));
        }
        if (key.equals("POST securityproblemitems")) {
            for (JsonObject o : bodies(r)) {
                if (store.coll("securityproblems").get(Store.str(o, "problemId")) == null) return fail("问题不存在");
                o.remove("id");
                o.addProperty("itemResult", "0");
                insert("securityproblemitems", o, me);
                JsonObject p = store.coll("securityproblems").get(Store.str(o, "problemId"));
                safetyMsg(Store.str(p, "createdBy"), p, String.format("%s提交了整改，请复查：%s",
                        nameOf(Store.str(o, "createdBy")), Store.str(o, "abarbeitungDescription")), me);
            }
            return ok();
        }
        if (key.equals("GET securityproblemitems/detail/{id}")) {
            JsonObject it = store.coll("securityproblemitems").get(pv.get("id"));
            if (it == null) return fail("整改记录不存在");
            JsonObject p = store.coll("securityproblems").get(Store.str(it, "problemId"));
            JsonObject v = it.deepCopy();
            v.addProperty("region", p == null ? "" : Store.str(p, "region"));
            v.addProperty("exhibitor", p == null ? "" : nameOf(Store.str(p, "createdBy")));
            v.addProperty("abarbeitung", nameOf(Store.str(it, "createdBy")));
            return ok(fill(v, rt.elem));
        }
        if (key.equals("PUT securityproblemitems/check/{id}")) {
            // the problem's creator passes ("1") or sends back ("2") a rectification
            JsonObject it = store.coll("securityproblemitems").get(pv.get("id"));
            if (it == null) return fail("整改记录不存在");
            JsonObject p = store.coll("securityproblems").get(Store.str(it, "problemId"));
            if (me == null || p == null || !Store.str(me, "id").equals(Store.str(p, "createdBy"))) return fail("只有问题提出人可以复查");
            if (!"0".equals(Store.str(it, "itemResult"))) return fail("该整改已复查");
            String result = q(r, "result");
            if (!"1".equals(result) && !"2".equals(result)) return fail("复查结果有误");
            it.addProperty("itemResult", result);
            it.addProperty("remark", q(r, "remark"));
            it.addProperty("checkTime", Store.now());
            safetyMsg(Store.str(it, "createdBy"), p, String.format("1".equals(result) ? "您的整改已通过：%s" : "您的整改被驳回：%s",
                    q(r, "remark") == null || q(r, "remark").isEmpty() ? Store.str(p, "description") : q(r, "remark")), me);
            return ok();
        }
        if (key.equals("GET commonrecords/yonggong/{id}")) {
            // the hiring request with each labour type's days and whether its price passes the limit
            JsonObject rec = store.coll("commonrecords").get(pv.get("id"));
            if (rec == null) return fail("记录不存在");
            JsonObject v = fill(rec.deepCopy(), rt.elem);
            JsonElement c = v.get("content");
            String items = c != null && c.isJsonObject() ? Store.str(c.getAsJsonObject(), "itemList") : null;
            if (items != null && items.trim().startsWith("[")) {
                JsonArray list = JsonParser.parseString(items).getAsJsonArray();
                for (JsonElement e : list) {
                    JsonObject item = e.getAsJsonObject();
                    java.util.Date a = parseTime(String.valueOf(Store.str(item, "start")));
                    java.util.Date b = parseTime(String.valueOf(Store.str(item, "end")));
                    if (a != null && b != null) item.addProperty("days", String.valueOf((b.getTime() - a.getTime()) / 86400000L + 1));
                    String limit = Store.str(item, "limitedPrice");
                    boolean over = limit != null && !limit.isEmpty() && num(Store.str(item, "unitPrice")) > num(limit);
                    item.addProperty("warning", over ? "1" : "0");
                }
                c.getAsJsonObject().addProperty("itemList", GSON.toJson(list));
            }
            return ok(v);
        }
        if (key.equals("GET paymenttypes/company")) {
            // the payment types of the company's dictionary
            return fromData(r, rt, data.get("dictionarys/payment/type"));
        }
        if (key.equals("POST payments") || key.equals("PUT payments")) {
            JsonObject last = null;
            for (JsonObject o : bodies(r)) {
                paymentBody(o);
                JsonObject target = key.startsWith("PUT") ? store.coll("payments").get(Store.str(o, "id")) : null;
                if (target == null) {
                    o.remove("id");
                    last = insert("payments", o, me);
                } else {
                    Store.merge(target, o);
                    startFlow("payments", target, me);
                    last = target;
                }
            }
            return last == null ? fail("付款申请有误") : ok();
        }
        if (key.equals("GET payments/page/payment")) {
            // the user's own payment requests
            List<JsonObject> mine = new ArrayList<JsonObject>();
            String uid = q(r, "userId");
            for (JsonObject p : store.list("payments")) {
                if (uid != null && uid.equals(Store.str(p, "createdBy"))) mine.add(p);
            }
            Map<String, String> f = new LinkedHashMap<String, String>(r.query);
            f.remove("userId");
            List<JsonObject> l = Store.newestFirst(Store.filter(mine, f));
            return ok(fill(Store.page(copies(l, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("GET depotheads/payment/order")) {
            // the project's agreed purchases, which a 采购费用 payment can pay
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject h : Store.newestFirst(byField("depotheads", "projectId", q(r, "projectId")))) {
                if (!String.valueOf(Store.str(h, "type")).endsWith("采购") || !"1".equals(Store.str(h, "result"))) continue;
                JsonObject v = h.deepCopy();
                v.addProperty("applicant", nameOf(Store.str(h, "createdBy")));
                l.add(v);
            }
            return ok(fill(Store.page(copies(l, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("GET payments/{id}") && store.coll("payments").get(pv.get("id")) != null) {
            // a payment with the purchase it pays (depotHead) and, unless it priced them itself, that purchase's items
            JsonObject p = store.coll("payments").get(pv.get("id"));
            JsonObject v = p.deepCopy();
            JsonObject head = store.coll("depotheads").get(Store.str(p, "headId"));
            if (head != null) {
                JsonObject h = head.deepCopy();
                h.addProperty("applicant", nameOf(Store.str(head, "createdBy")));
                v.add("depotHead", h);
                if (Store.arr(p, "depotItemList") == null || Store.arr(p, "depotItemList").size() == 0) {
                    v.add("depotItemList", Store.toArray(copies(billItems(head), null)));
                }
            }
            return ok(fill(v, rt.elem));
        }
        if (key.equals("GET depotitems/payment/{headId}")) {
            // the items of the purchase a payment pays
            return ok(Store.toArray(copies(billItems(store.coll("depotheads").get(pv.get("headId"))), rt.elem)));
        }

        // ---- payslips and modules
        if (key.equals("GET salarypersons/pagetest")) {
            // the payslip messages: each payslip of the company issued to the user, newest first; a row opens its payslip
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject s : Store.newestFirst(store.list("salarypersons"))) {
                if (!String.valueOf(q(r, "userId")).equals(Store.str(s, "userId"))) continue;
                JsonObject v = new JsonObject();
                for (Map.Entry<String, JsonElement> e : s.entrySet()) if (e.getValue().isJsonPrimitive()) v.add(e.getKey(), e.getValue());
                if (Store.str(v, "state") == null) v.addProperty("state", "0");
                rows.add(v);
            }
            return dayPage(r, rt, rows);
        }
        if (key.equals("GET salarypersons/year")) {
            // the user's payslips (the PC console stores them) by year, newest first, then by month
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject s : store.list("salarypersons")) {
                String ym = Store.str(s, "yearMonth");
                if (ym != null && ym.length() >= 7 && String.valueOf(q(r, "userId")).equals(Store.str(s, "userId"))) mine.add(s);
            }
            java.util.Collections.sort(mine, (a, b) -> Store.str(b, "yearMonth").compareTo(Store.str(a, "yearMonth")));
            Map<String, JsonObject> years = new LinkedHashMap<String, JsonObject>();
            for (JsonObject s : mine) {
                String ym = Store.str(s, "yearMonth");
                JsonObject y = years.get(ym.substring(0, 4));
                if (y == null) {
                    y = new JsonObject();
                    y.addProperty("year", ym.substring(0, 4));
                    y.add("monthSalary", new JsonObject());
                    years.put(ym.substring(0, 4), y);
                }
                String month = String.valueOf(Integer.parseInt(ym.substring(5, 7)));
                JsonObject months = y.getAsJsonObject("monthSalary");
                if (!months.has(month)) months.add(month, new JsonArray());
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(s, "id"));
                row.addProperty("recordId", Store.str(s, "recordId"));
                row.addProperty("userId", Store.str(s, "userId"));
                row.addProperty("state", Store.str(s, "state") == null ? "0" : Store.str(s, "state"));
                row.addProperty("provideTime", Store.str(s, "createdTime"));
                row.addProperty("duration", ym);
                months.getAsJsonArray(month).add(row);
            }
            int[] pg = Store.paging(r.query);
            return ok(Store.toArray(Store.slice(new ArrayList<JsonObject>(years.values()), pg[0], pg[1])));
        }
        if (key.equals("GET Commodity/getpagelist")) {
            // the module catalogue (data file); userTryOut "0" while the company may still try the module
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : modules()) {
                JsonObject row = c.deepCopy();
                boolean canTry = num(Store.str(c, "tryOut")) > 0 && moduleUse(q(r, "companyId"), Store.str(c, "id")) == null;
                row.addProperty("userTryOut", canTry ? "0" : "1");
                rows.add(row);
            }
            return ok(Store.page(rows, r.query));
        }
        if (key.equals("GET Commodity/getDeil")) {
            // one module with its rating, and what the company may do with it: funcState "0" may try,
            // "1" may buy, "3" trial over (buy), "4" in use (renew, rate)
            JsonObject c = module(q(r, "commodityId"));
            if (c == null) return fail("模块不存在");
            double stars = 0;
            boolean rated = false;
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("commodityId", Store.str(c, "id"));
            List<JsonObject> comments = Store.filter(store.list("comment"), f);
            for (JsonObject cm : comments) {
                stars += num(Store.str(cm, "star"));
                if (String.valueOf(q(r, "companyId")).equals(Store.str(cm, "companyId"))) rated = true;
            }
            c.addProperty("commentSize", String.valueOf(comments.size()));
            c.addProperty("averageStat", comments.isEmpty() ? "0" : String.valueOf(Math.round(stars / comments.size() * 10) / 10.0));
            JsonObject use = moduleUse(q(r, "companyId"), Store.str(c, "id"));
            boolean open = use != null && Store.str(use, "endTime").compareTo(Store.now()) > 0;
            JsonObject d = new JsonObject();
            d.addProperty("funcState", open ? "4" : use != null ? "3" : num(Store.str(c, "tryOut")) > 0 ? "0" : "1");
            d.addProperty("use", open);
            d.addProperty("hint", open ? Store.str(use, "endTime").substring(0, 10) + "到期" : Store.str(c, "amount") + "元");
            d.addProperty("evaluate", rated);
            d.add("commodty", c);
            return ok(d);
        }
        if (key.equals("GET Commodity/addtry")) {
            // a free trial of the module's trial days, once per company; billing stays unpaid
            JsonObject c = module(q(r, "commodityId"));
            if (c == null) return fail("模块不存在");
            if (num(Store.str(c, "tryOut")) <= 0) return fail("该模块不提供试用");
            if (moduleUse(q(r, "companyId"), Store.str(c, "id")) != null) return fail("该模块已试用");
            JsonObject use = new JsonObject();
            use.addProperty("commodityId", Store.str(c, "id"));
            use.addProperty("companyId", q(r, "companyId"));
            use.addProperty("userId", q(r, "userId"));
            use.addProperty("endTime", daysFromNow((int) num(Store.str(c, "tryOut"))));
            insert("commodityuse", use, me);
            return ok();
        }
        if (key.equals("POST comment")) {
            if (me == null) return needLogin();
            JsonObject cm = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            JsonObject company = store.coll("companys").get(Store.str(me, "companyId"));
            if (company != null) cm.addProperty("companyName", Store.str(company, "name"));
            insert("comment", cm, me);
            return ok();
        }
        if (key.equals("GET vehicles/page")) {
            // the company's cars, each with its status: 使用中 (with its user and project) while an agreed request holds it, else 闲置中
            Map<String, String> f = new LinkedHashMap<String, String>(r.query);
            String status = f.remove("status");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject v : Store.newestFirst(Store.filter(store.list("vehicles"), f))) {
                JsonObject car = v.deepCopy();
                JsonObject held = carHolder(Store.str(v, "id"));
                car.addProperty("status", held == null ? "闲置中" : "使用中");
                if (held != null) {
                    car.addProperty("borrowerName", nameOf(Store.str(held, "createdBy")));
                    car.addProperty("projectName", Store.str(held, "projectName"));
                }
                if (status == null || status.isEmpty() || status.equals(Store.str(car, "status"))) rows.add(car);
            }
            return ok(fill(Store.page(copies(rows, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("GET commonrecords/vehicle/current/{userId}")) {
            // the user's car requests not yet returned (of the project, when both name one)
            String pid = q(r, "projectId");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : Store.newestFirst(store.list("commonrecords"))) {
                JsonObject content = carContent(c);
                if (content == null || !pv.get("userId").equals(Store.str(c, "createdBy")) || returned(content)) continue;
                String own = Store.str(c, "projectId");
                if (pid == null || pid.isEmpty() || own == null || own.isEmpty() || pid.equals(own)) out.add(c);
            }
            return ok(Store.toArray(copies(out, rt.elem)));
        }
        if (key.equals("PUT commonrecords/vehicle/giveback") && r.body != null && r.body.isJsonObject()) {
            // the return: its time, end mileage and photo (and mileage error) go into the request's content; the car is free again
            JsonObject b = r.body.getAsJsonObject();
            JsonObject rec = store.coll("commonrecords").get(Store.str(b, "id"));
            JsonObject content = rec == null ? null : carContent(rec);
            if (content == null) return fail("用车记录不存在");
            if (!"1".equals(Store.str(rec, "result"))) return fail("用车申请未通过");
            if (returned(content)) return fail("车辆已归还");
            for (String k : new String[]{"end", "endMileage", "endPhoto", "errorMileage", "errorReason"}) {
                if (Store.str(b, k) != null) content.addProperty(k, Store.str(b, k));
            }
            return ok();
        }
        if (key.equals("GET commonrecords/vehicle/userecord") && q(r, "vehicleId") != null) {
            // the use requests of one car of the company
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : Store.newestFirst(store.list("commonrecords"))) {
                JsonObject content = carContent(c);
                if (content != null && q(r, "vehicleId").equals(Store.str(content, "vehicleId"))
                        && String.valueOf(q(r, "companyId")).equals(Store.str(c, "companyId"))) rows.add(c);
            }
            return ok(fill(Store.page(copies(rows, rt.elem), r.query), rt.pageClass));
        }
        if (key.equals("POST vehicles/company/error") && r.body != null && r.body.isJsonObject()) {
            // the company's allowed mileage error, kept on the company
            JsonObject company = store.coll("companys").get(Store.str(r.body.getAsJsonObject(), "companyId"));
            if (company == null) return fail("公司不存在");
            company.addProperty("errorRange", Store.str(r.body.getAsJsonObject(), "errorRange"));
            return ok();
        }
        if (key.equals("GET vehicles/company")) {
            // the company's allowed mileage error ("" until one is set)
            JsonObject company = store.coll("companys").get(q(r, "companyId"));
            String range = company == null ? null : Store.str(company, "errorRange");
            return ok(new JsonPrimitive(range == null ? "" : range));
        }
        if (key.equals("GET vehicletracks/track")) {
            // the points a car's user sent while using it, in the order driven
            List<JsonObject> points = new ArrayList<JsonObject>();
            String who = q(r, "username");
            for (JsonObject t : store.list("vehicletracks")) {
                if (!String.valueOf(q(r, "carNumber")).equals(Store.str(t, "carNumber"))) continue;
                if (who != null && !who.isEmpty() && !who.equals(Store.str(t, "createdByName"))) continue;
                points.add(t);
            }
            return ok(Store.toArray(copies(points, rt.elem)));
        }

        // ---- messages
        if (key.equals("GET msgs/home")) return ok(msgHome(me));
        if (key.equals("GET approve/manager/todo/deal")) return ok(todoDeal(me));
        if (key.equals("GET appconfigs/workbench/{userId}")) {
            // the 消息 tab badge: the user's unread messages
            int unread = 0;
            for (JsonObject m : myMsgs(store.coll("userss").get(pv.get("userId")))) {
                if ("0".equals(Store.str(m, "status")) && !"initiate".equals(Store.str(m, "kind"))) unread++;
            }
            return ok(new JsonPrimitive(unread));
        }
        if (key.equals("POST msgurges")) {
            // the urged approver gets a reminder about the request
            JsonObject rec = store.byId(q(r, "id"));
            JsonObject urge = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            urge.addProperty("recordId", q(r, "id"));
            insert("msgurges", urge, me);
            JsonObject to = store.coll("userss").get(q(r, "remind"));
            if (to == null && rec != null) to = store.coll("userss").get(Store.str(rec, "currentApproveUser"));
            if (to != null && rec != null) {
                String t = Store.str(rec, "title") != null ? Store.str(rec, "title") : Store.str(rec, "createdByName") + "的申请";
                newMsg(to, "cuiban", q(r, "type") != null ? q(r, "type") : Store.str(rec, "type"), null, Store.str(rec, "id"),
                        "催办", Store.str(me, "name") + "催您审批：" + t, me);
            }
            return ok();
        }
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
        if (key.equals("GET personquits/mytest")) return myRequests(r, rt, "commonrecords", "lizhi", me);
        if (key.equals("GET expensess/mytest/beiyongjin")) return myRequests(r, rt, "commonrecords", "beiyongjin", me);
        if (key.equals("GET expensess/mytest/baoxiao")) return myRequests(r, rt, "commonrecords", "baoxiao", me);
        if (key.equals("GET expensesreturns/my/expensesReturn")) return myRequests(r, rt, "commonrecords", "beiyongjinguihuan", me);
        if (key.equals("GET payments/mytest")) return myRequests(r, rt, "payments", null, me);
        if (key.equals("GET leaves/mytest")) return myRequests(r, rt, "commonrecords", "qingjia", me);
        if (key.equals("GET overtimes/mytest")) return myRequests(r, rt, "commonrecords", "jiaban", me);
        if (key.equals("GET outsides/my/materialReturnHead")) return myRequests(r, rt, "commonrecords", "waichu", me);
        if (key.equals("GET businesstrips/my/businessTrip")) return myRequests(r, rt, "commonrecords", "chuchai", me);
        if (key.equals("GET officialseals/mytest")) return myRequests(r, rt, "commonrecords", "yongzhang", me);
        if (key.equals("GET daylaborerheads/mytest")) return myRequests(r, rt, "commonrecords", "yonggong", me);
        if (key.equals("GET vehiclerecords/mytest")) return myRequests(r, rt, "commonrecords", "cheliang", me);
        if (key.equals("GET recardrecords/mytest")) return myRequests(r, rt, "commonrecords", "buka", me);
        if (key.equals("GET materialreturnheads/my/materialReturnHead")) return myRequests(r, rt, "materialreturnheads", null, me);
        if (key.equals("GET msgs/jindutest/page")) {
            // the progress messages of both kinds (project and task updates): subType tells the row which screen
            // opens the record, and its content is the headline, not the record's content
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : myMsgs(me)) {
                String t = Store.str(m, "type");
                if ("initiate".equals(Store.str(m, "kind")) || !("jindugengxin".equals(t) || "subjindugengxin".equals(t))) continue;
                JsonObject v = m.deepCopy();
                v.addProperty("subType", t);
                v.addProperty("content", Store.str(m, "msgContent"));
                rows.add(v);
            }
            Map<String, String> f = new LinkedHashMap<String, String>(r.query);
            f.remove("userId");
            f.remove("companyId");
            return ok(Store.page(Store.filter(rows, f), r.query));
        }
        if (key.equals("POST commoncomments") && r.body != null && r.body.isJsonObject()) {
            // the comment is stored; each user it mentions (@) gets an atme message that opens the commented record
            JsonObject c = insert("commoncomments", r.body.getAsJsonObject().deepCopy(), me);
            JsonArray named = Store.arr(c, "receivedUsers");
            for (JsonElement e : named == null ? new JsonArray() : named) {
                JsonObject to = e.isJsonPrimitive() ? store.coll("userss").get(e.getAsString()) : null;
                if (to == null) continue;
                JsonObject m = newMsg(to, "notice", "atme", null, Store.str(c, "id"), "@我的", Store.str(c, "content"), me);
                m.addProperty("recordId", Store.str(c, "recordId"));
                m.addProperty("recordType", Store.str(c, "recordType"));
            }
            return ok();
        }
        if (key.equals("GET depotheads/mytest") || key.equals("GET depotheads/wuliao/mytest")) {
            // the depot bills of a "my ..." list: purchases (公司采购, 当地采购) or, under wuliao, material requisitions
            List<JsonObject> bills = new ArrayList<JsonObject>();
            for (JsonObject h : store.list("depotheads")) {
                if (key.contains("wuliao") ? isRequisition(h) : String.valueOf(Store.str(h, "type")).endsWith("采购")) bills.add(h);
            }
            return myRequests(r, rt, bills, me);
        }
        if (r.method.equals("GET") && rt != null && rt.elem != null
                && (rt.elem.getSimpleName().equals("ApprovalDetailData") || rt.elem.getSimpleName().equals("MsgDetailData"))) {
            return msgList(r, rt, template, me);
        }
        return null;
    }

    // ---- returns and company stock: helpers

    /** A material requisition: a depot bill of the project's stock, neither a purchase nor a transfer. */
    private static boolean isRequisition(JsonObject h) {
        String type = Store.str(h, "type");
        return (type == null || type.equals("depotheads")) && Store.str(h, "anotherDepotId") == null && Store.arr(h, "itemList") != null;
    }

    /** The checker of a transfer gets a diaobo message that opens it for checking in. */
    private void transferMsg(JsonObject bill, JsonObject me) {
        JsonObject checker = store.coll("userss").get(Store.str(bill, "checkUser"));
        if (checker != null) {
            newMsg(checker, "notice", "diaobo", null, Store.str(bill, "id"), "调拨",
                    nameOf(Store.str(bill, "createdBy")) + "调拨的物料待您核对入库", me);
        }
    }

    /** Whether the bill is the asking user's (createdBy) in the asked project. */
    private static boolean ownBill(JsonObject h, Req r) {
        return String.valueOf(q(r, "createdBy")).equals(Store.str(h, "createdBy")) && String.valueOf(q(r, "projectId")).equals(Store.str(h, "projectId"));
    }

    /** An agreed requisition takes its items off their products' stock; an agreed return gives them back. */
    private void stockOnAgreed(JsonObject rec) {
        String id = Store.str(rec, "id");
        boolean taken = store.coll("depotheads").get(id) != null && isRequisition(rec);
        if (!taken && store.coll("materialreturnheads").get(id) == null) return;
        if (Store.arr(rec, "itemList") == null) return;
        for (JsonElement e : Store.arr(rec, "itemList")) {
            if (!e.isJsonObject()) continue;
            JsonObject it = e.getAsJsonObject();
            JsonObject p = store.coll("products").get(Store.str(it, "productId"));
            if (p != null) {
                p.addProperty("stock", stockText(num(Store.str(p, "stock")), (taken ? -1 : 1) * num(Store.str(it, taken ? "operNumber" : "returnNumber"))));
            }
        }
    }

    // ================================================================== sub-projects and progress (helpers)

    /** Adds or edits a sub-project; its branch tasks are kept apart, under its first (initial) progress record. */
    private JsonObject saveSubProject(Req r, JsonObject me) {
        JsonObject b = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        JsonArray children = Store.arr(b, "childrenList");
        b.remove("childrenList");
        JsonObject sub;
        String first;
        if (r.method.equals("POST")) {
            b.remove("id");
            sub = insert("subprojects", b, me);
            JsonObject p = new JsonObject();
            p.addProperty("subProjectId", Store.str(sub, "id"));
            p.addProperty("subProjectName", Store.str(sub, "name"));
            p.addProperty("projectId", Store.str(sub, "projectId"));
            p.addProperty("progress", Store.str(b, "initProgress") == null ? "0" : Store.str(b, "initProgress"));
            p.addProperty("actualProgress", "0");
            p.addProperty("progressTime", Store.str(sub, "start"));
            first = Store.str(insert("subprojectprogresss", p, me), "id");
        } else {
            sub = store.coll("subprojects").get(Store.str(b, "id"));
            if (sub == null) return fail("子项不存在");
            Store.merge(sub, b);
            first = null;
            for (JsonObject p : store.list("subprojectprogresss")) {
                if (first == null && Store.str(sub, "id").equals(Store.str(p, "subProjectId"))) first = Store.str(p, "id");
            }
        }
        if (children != null) {
            for (JsonElement e : children) {
                if (!e.isJsonObject()) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonObject had = store.coll("childrenprojects").get(Store.str(c, "id"));
                if (had != null) {
                    for (String f : new String[]{"name", "total", "unit"}) if (c.has(f)) had.add(f, c.get(f));
                    continue;
                }
                c.remove("id");
                c.addProperty("subProjectId", Store.str(sub, "id"));
                c.addProperty("subProjectProgressId", first);
                insert("childrenprojects", c, me);
            }
        }
        return ok();
    }

    /** A user as the sub-project screens read one (UserInfoData). */
    private JsonObject person(String userId) {
        JsonObject u = store.coll("userss").get(userId);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(u, "id"));
        o.addProperty("userId", Store.str(u, "id"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("userName", Store.str(u, "name"));
        o.addProperty("phone", Store.str(u, "phone"));
        return o;
    }

    /** The sub-project with its manager (users), staff (subUserList, userList) and progress records, newest first. */
    private JsonObject subProjectView(JsonObject s) {
        JsonObject v = s.deepCopy();
        JsonObject manager = person(Store.str(s, "userId"));
        if (manager != null) v.add("users", manager);
        JsonArray staff = new JsonArray();
        JsonArray chosen = Store.arr(s, "subUserList");
        if (chosen != null) {
            for (JsonElement e : chosen) {
                JsonObject one = e.isJsonObject() ? person(Store.str(e.getAsJsonObject(), "userId")) : null;
                if (one != null) staff.add(one);
            }
        }
        v.add("subUserList", staff);
        v.add("userList", staff.deepCopy());
        JsonArray progress = new JsonArray();
        for (JsonObject p : Store.newestFirst(store.list("subprojectprogresss"))) {
            if (!Store.str(s, "id").equals(Store.str(p, "subProjectId"))) continue;
            JsonObject c = p.deepCopy();
            JsonArray kids = Store.arr(c, "childrenList");
            if (kids == null || kids.size() == 0) c.add("childrenList", Store.toArray(branches(Store.str(s, "id"), Store.str(p, "id"), false)));
            if (!c.has("userScale") || !c.get("userScale").isJsonArray()) c.add("userScale", new JsonArray());
            if (!c.has("files") || !c.get("files").isJsonArray()) c.add("files", new JsonArray());
            progress.add(c);
        }
        v.add("progressList", progress);
        v.add("subProjectProgressList", new JsonArray());
        return v;
    }

    /**
     * A sub-project's branch tasks (of one progress record, or all), with the quantities reported
     * (currentTotal) and accepted in review (actualTotal); "approved" counts reviewed reports only and
     * answers those sums as the branch's current and actual progress.
     */
    private List<JsonObject> branches(String subId, String progressId, boolean approved) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : store.list("childrenprojects")) {
            if (!String.valueOf(subId).equals(Store.str(b, "subProjectId"))) continue;
            if (progressId != null && !progressId.equals(Store.str(b, "subProjectProgressId"))) continue;
            double reported = 0, accepted = 0;
            for (JsonObject p : store.list("subprojectprogresss")) {
                if (!String.valueOf(subId).equals(Store.str(p, "subProjectId")) || Store.arr(p, "childrenList") == null) continue;
                boolean reviewed = Store.str(p, "reviewUserId") != null && !Store.str(p, "reviewUserId").isEmpty();
                if (approved && !reviewed) continue;
                for (JsonElement e : Store.arr(p, "childrenList")) {
                    if (!e.isJsonObject() || !Store.str(b, "id").equals(Store.str(e.getAsJsonObject(), "id"))) continue;
                    reported += num(Store.str(e.getAsJsonObject(), "currentProgress"));
                    if (reviewed) accepted += num(Store.str(e.getAsJsonObject(), "actualProgress"));
                }
            }
            JsonObject c = b.deepCopy();
            c.addProperty("currentTotal", plain(reported));
            c.addProperty("actualTotal", plain(accepted));
            if (approved) {
                c.addProperty("currentProgress", plain(reported));
                c.addProperty("actualProgress", plain(accepted));
            }
            out.add(c);
        }
        return out;
    }

    private static String plain(double d) {
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /**
     * A project's equipment (ConstructionProgressDetailEntity): the items of its agreed purchases by
     * product, the number bought (deviceNumber) and installed by agreed progress updates (installNumber).
     */
    private List<JsonObject> equipment(String projectId) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<String, JsonObject>();
        for (JsonObject h : store.list("depotheads")) {
            if (projectId == null || !projectId.equals(Store.str(h, "projectId")) || !"1".equals(Store.str(h, "result"))) continue;
            JsonArray items = Store.arr(h, "itemList");
            if (items == null) continue;
            for (JsonElement e : items) {
                if (!e.isJsonObject()) continue;
                JsonObject it = e.getAsJsonObject();
                String pid = Store.str(it, "productId") != null ? Store.str(it, "productId") : Store.str(it, "name") + "/" + Store.str(it, "model");
                JsonObject row = byProduct.get(pid);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("productId", pid);
                    row.addProperty("projectId", projectId);
                    for (String f : new String[]{"name", "model", "brand", "unit", "supplier"}) {
                        if (Store.str(it, f) != null) row.addProperty(f, Store.str(it, f));
                    }
                    row.addProperty("productName", Store.str(it, "name"));
                    row.addProperty("deviceNumber", "0");
                    row.addProperty("installNumber", "0");
                    byProduct.put(pid, row);
                }
                double n = num(Store.str(row, "deviceNumber")) + num(Store.str(it, "operNumber"));
                row.addProperty("deviceNumber", plain(n));
                row.addProperty("totalPurchase", plain(n));
            }
        }
        for (JsonObject c : store.list("commonrecords")) {
            if (!"jindugengxin".equals(Store.str(c, "type")) || !String.valueOf(projectId).equals(Store.str(c, "projectId")) || !"1".equals(Store.str(c, "result"))) continue;
            JsonElement content = c.get("content");
            JsonElement items = content != null && content.isJsonObject() ? content.getAsJsonObject().get("itemList") : null;
            if (items != null && items.isJsonPrimitive()) items = JsonParser.parseString(items.getAsString());
            if (items == null || !items.isJsonArray()) continue;
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject row = e.isJsonObject() ? byProduct.get(Store.str(e.getAsJsonObject(), "productId")) : null;
                if (row != null) row.addProperty("installNumber", plain(num(Store.str(row, "installNumber")) + num(Store.str(e.getAsJsonObject(), "installNum"))));
            }
        }
        return new ArrayList<JsonObject>(byProduct.values());
    }

    // ================================================================== finance figures

    /** The records of a collection whose field holds the value (none when the value is missing). */
    private List<JsonObject> byField(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (value == null) return out;
        for (JsonObject o : store.list(coll)) if (value.equals(Store.str(o, field))) out.add(o);
        return out;
    }

    private static double sum(List<JsonObject> l, String field) {
        double t = 0;
        for (JsonObject o : l) t += num(Store.str(o, field));
        return t;
    }

    private static String money(double v) {
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** A date as yyyy-MM-dd (the first ten characters), or "" when there is none. */
    private static String day(String s) {
        if (s == null) return "";
        s = s.trim().replace('/', '-');
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    private static boolean within(String date, String start, String end) {
        String d = day(date);
        return (day(start).isEmpty() || d.compareTo(day(start)) >= 0) && (day(end).isEmpty() || d.compareTo(day(end)) <= 0);
    }

    /** The approved petty-cash applications (beiyongjin) of a project. */
    private List<JsonObject> imprests(String pid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : byField("commonrecords", "projectId", pid)) {
            if ("beiyongjin".equals(Store.str(c, "type")) && "1".equals(Store.str(c, "result"))) out.add(c);
        }
        return out;
    }

    /** What a petty-cash application was granted: the approved amount, else the amount asked. */
    private static double granted(JsonObject imprest) {
        String a = Store.str(imprest, "actualApproval");
        return num(a == null || a.isEmpty() ? Store.str(contentOf(imprest), "amount") : a);
    }

    /** A request's content object (an empty one when it has none). */
    private static JsonObject contentOf(JsonObject rec) {
        JsonElement c = rec.get("content");
        return c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
    }

    /** The offsets (CashOffsetEntity) a claim's content lists, as JSON text in dixiaoList. */
    private static JsonArray offsetList(JsonObject claim) {
        String text = Store.str(contentOf(claim), "dixiaoList");
        return text != null && text.trim().startsWith("[") ? JsonParser.parseString(text).getAsJsonArray() : new JsonArray();
    }

    /**
     * What is left of an advance: granted less its returns and the expense claims' offsets (all but rejected,
     * withdrawn or voided ones, and but claim `except`); its content keeps the sums returned and offset.
     */
    private double imprestLeft(JsonObject imprest, String except) {
        String id = Store.str(imprest, "id");
        double back = 0;
        double offset = 0;
        for (JsonObject c : store.list("commonrecords")) {
            String res = Store.str(c, "result");
            if ("2".equals(res) || "3".equals(res) || "5".equals(res) || Store.str(c, "id").equals(except)) continue;
            if ("beiyongjinguihuan".equals(Store.str(c, "type")) && id.equals(Store.str(contentOf(c), "expenseId"))) {
                back += num(Store.str(contentOf(c), "returnAmount"));
            }
            if (!"baoxiao".equals(Store.str(c, "type"))) continue;
            for (JsonElement e : offsetList(c)) {
                if (e.isJsonObject() && id.equals(Store.str(e.getAsJsonObject(), "beiyongjinId"))) offset += num(Store.str(e.getAsJsonObject(), "dixiaoMoney"));
            }
        }
        double left = granted(imprest) - back - offset;
        if (imprest.has("content") && imprest.get("content").isJsonObject()) {
            JsonObject c = imprest.getAsJsonObject("content");
            c.addProperty("returnAmount", plain(back));
            c.addProperty("dixiaoMoney", plain(offset));
            c.addProperty("dixiaoShengyu", plain(left));
        }
        return left;
    }

    /** A claim takes from each advance it offsets what is left of it, up to what the claim still lacks. */
    private void offsets(JsonObject claim) {
        JsonArray list = offsetList(claim);
        if (list.size() == 0) return;
        double need = num(Store.str(contentOf(claim), "amount"));
        double total = 0;
        for (JsonElement e : list) {
            JsonObject d = e.getAsJsonObject();
            JsonObject imprest = store.coll("commonrecords").get(Store.str(d, "beiyongjinId"));
            if (imprest == null) continue;
            double left = imprestLeft(imprest, Store.str(claim, "id"));
            double take = Math.max(0, Math.min(left, need));
            need -= take;
            total += take;
            d.addProperty("dixiaoMoney", plain(take));
            d.addProperty("shengyudixiaoMoney", plain(left - take));
            d.addProperty("content", day(Store.str(imprest, "createdTime")) + "提交的备用金抵消");
            d.addProperty("contentTime", Store.str(imprest, "createdTime"));
        }
        contentOf(claim).addProperty("dixiaoList", GSON.toJson(list));
        contentOf(claim).addProperty("dixiaoMoney", plain(total));
    }

    /** The payments received on the project's contracts. */
    private List<JsonObject> received(String pid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : byField("contracts", "projectId", pid)) out.addAll(byField("contractpayments", "contractId", Store.str(c, "id")));
        return out;
    }

    /**
     * A contract (a copy) with its instalments (paymentList) as their screens read them, the money received
     * on them (paidIn) and what is still due (outstandingPayment). An owner contract's instalment is 待回款
     * until money comes in on it; a labour contract's (type 3) is unpaid ("0") and open to change until an
     * agreed payment request pays it ("1").
     */
    private void contractMoney(JsonObject c) {
        boolean labour = "3".equals(Store.str(c, "type"));
        List<JsonObject> plan = new ArrayList<JsonObject>();
        double received = 0;
        for (JsonObject p : byField("contractpayments", "contractId", Store.str(c, "id"))) {
            JsonObject v = p.deepCopy();
            double paid = 0;
            for (JsonObject pay : labour ? store.list("payments") : new ArrayList<JsonObject>()) {
                // a labour instalment is paid by the agreed payment requests that name it
                if (!"1".equals(Store.str(pay, "result")) || Store.arr(pay, "itemList") == null) continue;
                for (JsonElement e : Store.arr(pay, "itemList")) {
                    if (!e.isJsonObject() || !Store.str(p, "id").equals(Store.str(e.getAsJsonObject(), "contractPaymentId"))) continue;
                    paid += num(Store.str(e.getAsJsonObject(), "actualAmount"));
                    v.addProperty("actualPaymentDate", day(Store.str(pay, "payDate")));
                }
            }
            if (paid > 0) {
                v.addProperty("amountReceived", plain(paid));
                v.addProperty("state", "1");
            }
            received += num(Store.str(v, "amountReceived"));
            if (Store.str(v, "state") == null) v.addProperty("state", labour ? "0" : "待回款");
            if (labour && "0".equals(Store.str(v, "state"))) v.addProperty("updateStatus", "1");
            v.addProperty("backMoney", Store.str(v, "amountReceived"));
            v.addProperty("createName", nameOf(Store.str(v, "createdBy")));
            for (JsonObject a : byField("actualpayments", "contractPaymentId", Store.str(p, "id"))) {
                JsonObject actual = a.deepCopy();
                actual.addProperty("payeeName", nameOf(Store.str(a, "payee")));
                v.add("actualPayment", actual);
            }
            plan.add(v);
        }
        double due = num(Store.str(c, "contractAmount")) - received;
        JsonArray list = new JsonArray();
        for (JsonObject v : plan) {
            v.addProperty("outstandingPayment", money(due));
            list.add(v);
        }
        c.add("paymentList", list);
        c.addProperty("paidIn", money(received));
        c.addProperty("outstandingPayment", money(due));
    }

    /** A visa's equipment: the project's equipment bought by agreed purchases under the visa's contract, with the number bought so. */
    private List<JsonObject> visaEquipment(JsonObject v, String name) {
        Map<String, Double> bought = new LinkedHashMap<String, Double>();
        for (JsonObject h : byField("depotheads", "contractId", Store.str(v, "contractId"))) {
            if (!"1".equals(Store.str(h, "result")) || Store.arr(h, "itemList") == null) continue;
            for (JsonElement e : Store.arr(h, "itemList")) {
                JsonObject it = e.getAsJsonObject();
                String pid = Store.str(it, "productId") != null ? Store.str(it, "productId") : Store.str(it, "name") + "/" + Store.str(it, "model");
                bought.put(pid, (bought.containsKey(pid) ? bought.get(pid) : 0) + num(Store.str(it, "operNumber")));
            }
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject e : equipment(Store.str(v, "projectId"))) {
            if (!bought.containsKey(Store.str(e, "productId"))) continue;
            if (name != null && !name.isEmpty() && !String.valueOf(Store.str(e, "name")).contains(name)) continue;
            e.addProperty("contractId", Store.str(v, "contractId"));
            e.addProperty("purchaseNumber", plain(bought.get(Store.str(e, "productId"))));
            rows.add(e);
        }
        return rows;
    }

    /** A project with its income, expenses and petty cash summed, and the petty-cash applications. */
    private JsonObject projectMoney(String pid) {
        JsonObject p = store.coll("projects").get(pid);
        JsonObject o = p == null ? new JsonObject() : p.deepCopy();
        List<JsonObject> imprests = imprests(pid);
        double imprest = 0;
        List<JsonObject> detail = new ArrayList<JsonObject>();
        for (JsonObject c : imprests) {
            imprest += granted(c);
            // a row (CashApplyData) names who asked and what was granted
            JsonObject v = c.deepCopy();
            v.addProperty("username", nameOf(Store.str(c, "createdBy")));
            v.addProperty("actualApproval", plain(granted(c)));
            detail.add(v);
        }
        o.addProperty("expend", money(sum(byField("projectexpends", "projectId", pid), "amount")));
        o.addProperty("income", money(sum(received(pid), "amountReceived")));
        o.addProperty("imprest", money(imprest));
        o.add("imprestDetail", Store.toArray(detail));
        return o;
    }

    /** Per category of a project (the company's categories first): its budget and what was spent on it. */
    private List<JsonObject> budgetExpends(String pid) {
        List<JsonObject> budgets = byField("projectbudgets", "projectId", pid);
        List<JsonObject> expends = byField("projectexpends", "projectId", pid);
        List<String> items = new ArrayList<String>();
        JsonObject p = store.coll("projects").get(pid);
        if (p != null) {
            for (JsonObject t : byField("projectexpendtypes", "companyId", Store.str(p, "companyId"))) items.add(Store.str(t, "name"));
        }
        for (JsonObject o : budgets) if (!items.contains(Store.str(o, "item"))) items.add(Store.str(o, "item"));
        for (JsonObject o : expends) if (!items.contains(Store.str(o, "item"))) items.add(Store.str(o, "item"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String item : items) {
            if (item == null) continue;
            JsonObject row = new JsonObject();
            double budget = 0;
            double expend = 0;
            for (JsonObject b : budgets) {
                if (!item.equals(Store.str(b, "item"))) continue;
                budget += num(Store.str(b, "amount"));
                if (Store.str(b, "enclosure") != null) row.add("enclosure", b.get("enclosure"));
                if (Store.str(b, "enclosureUrl") != null) row.add("enclosureUrl", b.get("enclosureUrl"));
            }
            for (JsonObject e : expends) if (item.equals(Store.str(e, "item"))) expend += num(Store.str(e, "amount"));
            row.addProperty("item", item);
            row.addProperty("projectId", pid);
            row.addProperty("budget", money(budget));
            row.addProperty("expend", money(expend));
            row.addProperty("expendProportion", budget > 0
                    ? new java.math.BigDecimal(expend / budget).setScale(4, java.math.RoundingMode.HALF_UP).toPlainString() : "0");
            out.add(row);
        }
        return out;
    }

    /** A project's profit and loss: contract income against budgets and spending, and its petty cash. */
    private JsonObject costCount(String pid) {
        List<JsonObject> lines = budgetExpends(pid);
        double budget = 0;
        double pay = 0;
        for (JsonObject l : lines) {
            budget += num(Store.str(l, "budget"));
            pay += num(Store.str(l, "expend"));
        }
        List<JsonObject> contracts = byField("contracts", "projectId", pid);
        double partA = sum(contracts, "contractAmount");
        double received = sum(received(pid), "amountReceived");
        JsonObject o = new JsonObject();
        o.addProperty("partA", money(partA));
        o.addProperty("visaAmount", money(sum(contracts, "visaFee")));
        o.addProperty("totalReceived", money(received));
        o.addProperty("paymentProgress", partA > 0 ? String.valueOf(received / partA) : "0");
        o.addProperty("totalBudget", money(budget));
        o.addProperty("totalPay", money(pay));
        o.addProperty("yingkui", money(received - pay));
        o.add("budgetExpendList", Store.toArray(lines));
        double total = 0;
        double dixiao = 0;
        for (JsonObject c : imprests(pid)) {
            total += granted(c);
            dixiao += num(Store.str(c, "dixiaoMoney"));
        }
        JsonObject cash = new JsonObject();
        cash.addProperty("total", money(total));
        cash.addProperty("dixiao", money(dixiao));
        cash.addProperty("shengyu", money(total - dixiao));
        o.add("beiyongjinTotal", cash);
        o.add("deviceExpend", new JsonObject());
        o.add("materialExpend", new JsonObject());
        o.add("dayTotal", new JsonObject());
        return o;
    }

    /** A project's spending per month (yyyy-MM) up to now: since its first spending (0), or over the last 12 (1) or 24 (2) months. */
    private JsonArray trend(String pid, String timeType) {
        java.util.TreeMap<String, Double> byMonth = new java.util.TreeMap<String, Double>();
        for (JsonObject e : byField("projectexpends", "projectId", pid)) {
            String d = day(Store.str(e, "expendDate"));
            if (d.length() < 7) continue;
            String m = d.substring(0, 7);
            byMonth.put(m, (byMonth.containsKey(m) ? byMonth.get(m) : 0) + num(Store.str(e, "amount")));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        Calendar c = Calendar.getInstance();
        String last = f.format(c.getTime());
        if (!byMonth.isEmpty() && byMonth.lastKey().compareTo(last) > 0) last = byMonth.lastKey();
        JsonArray a = new JsonArray();
        if ("1".equals(timeType) || "2".equals(timeType)) {
            c.add(Calendar.MONTH, "1".equals(timeType) ? -11 : -23);
        } else if (byMonth.isEmpty()) {
            return a;
        } else {
            c.setTime(parseTime(byMonth.firstKey() + "-01"));
        }
        for (String m = f.format(c.getTime()); m.compareTo(last) <= 0; c.add(Calendar.MONTH, 1), m = f.format(c.getTime())) {
            JsonObject row = new JsonObject();
            row.addProperty("yearMonth", m);
            row.addProperty("expend", money(byMonth.containsKey(m) ? byMonth.get(m) : 0));
            a.add(row);
        }
        return a;
    }

    /** The projects a dashboard request covers: those named (comma-separated), else all of the company's. */
    private List<String> boardProjects(Req r, JsonObject me) {
        List<String> ids = new ArrayList<String>();
        String named = q(r, "projectIdStr");
        if (named != null && !named.isEmpty()) {
            for (String s : named.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
            if (!ids.isEmpty()) return ids;
        }
        String companyId = q(r, "companyId");
        if ((companyId == null || companyId.isEmpty()) && me != null) companyId = Store.str(me, "companyId");
        for (JsonObject p : byField("projects", "companyId", companyId)) ids.add(Store.str(p, "id"));
        return ids;
    }

    /** The company dashboard: contract income, spending per category and petty cash of the projects, within the dates. */
    private JsonObject board(Req r, JsonObject me) {
        String start = q(r, "startTime");
        String end = q(r, "endTime");
        double expend = 0;
        double partA = 0;
        double visa = 0;
        double back = 0;
        double given = 0;
        double dixiao = 0;
        double revert = 0;
        Map<String, Double> byItem = new LinkedHashMap<String, Double>();
        for (String pid : boardProjects(r, me)) {
            for (JsonObject e : byField("projectexpends", "projectId", pid)) {
                if (!within(Store.str(e, "expendDate"), start, end)) continue;
                double a = num(Store.str(e, "amount"));
                String item = Store.str(e, "item");
                expend += a;
                byItem.put(item, (byItem.containsKey(item) ? byItem.get(item) : 0) + a);
            }
            List<JsonObject> contracts = byField("contracts", "projectId", pid);
            partA += sum(contracts, "contractAmount");
            visa += sum(contracts, "visaFee");
            back += sum(received(pid), "amountReceived");
            for (JsonObject c : imprests(pid)) {
                given += granted(c);
                dixiao += num(Store.str(c, "dixiaoMoney"));
            }
            for (JsonObject c : byField("commonrecords", "projectId", pid)) {
                if ("beiyongjinguihuan".equals(Store.str(c, "type")) && "1".equals(Store.str(c, "result"))) revert += num(Store.str(contentOf(c), "returnAmount"));
            }
        }
        JsonObject contract = new JsonObject();
        contract.addProperty("partyA", money(partA));
        contract.addProperty("visaSum", money(visa));
        contract.addProperty("backToArticleSum", money(back));
        contract.addProperty("expendSum", money(expend));
        contract.addProperty("reserveFundSum", money(given));
        contract.addProperty("notReturnMoney", money(partA + visa - back));
        JsonObject imprest = new JsonObject();
        imprest.addProperty("disburse", money(given));
        imprest.addProperty("deduction", money(dixiao));
        imprest.addProperty("revert", money(revert));
        imprest.addProperty("surplus", money(given - dixiao - revert));
        JsonArray payment = new JsonArray();
        for (Map.Entry<String, Double> e : byItem.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("itemType", e.getKey());
            row.addProperty("amount", money(e.getValue()));
            payment.add(row);
        }
        JsonObject details = new JsonObject();
        details.add("payment", payment);
        details.add("reimbursements", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("contractCollect", contract);
        o.add("imprestInfo", imprest);
        o.add("paymentDetails", details);
        return o;
    }

    /** The projects' spending (zhichu) and received contract payments (shouru) per month ("01".."12") of the year. */
    private JsonObject boardMonth(Req r, JsonObject me) {
        String year = q(r, "year");
        if (year == null || year.isEmpty()) year = new SimpleDateFormat("yyyy").format(new java.util.Date());
        List<String> pids = boardProjects(r, me);
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 12; i++) {
            String m = year + (i < 10 ? "-0" : "-") + i;
            double out = 0;
            double in = 0;
            for (String pid : pids) {
                for (JsonObject e : byField("projectexpends", "projectId", pid)) {
                    if (day(Store.str(e, "expendDate")).startsWith(m)) out += num(Store.str(e, "amount"));
                }
                for (JsonObject p : received(pid)) {
                    if (day(Store.str(p, "actualPaymentDate")).startsWith(m)) in += num(Store.str(p, "amountReceived"));
                }
            }
            JsonObject month = new JsonObject();
            month.addProperty("zhichu", money(out));
            month.addProperty("shouru", money(in));
            o.add(m.substring(5), month);
        }
        return o;
    }

    // ---- safety, temporary workers, payments: helpers

    private List<JsonObject> problemItems(String problemId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject it : store.list("securityproblemitems")) {
            if (problemId != null && problemId.equals(Store.str(it, "problemId"))) out.add(it);
        }
        return out;
    }

    private static List<String> idsIn(JsonObject o, String list, String field) {
        List<String> out = new ArrayList<String>();
        JsonArray a = Store.arr(o, list);
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject() && Store.str(e.getAsJsonObject(), field) != null) out.add(Store.str(e.getAsJsonObject(), field));
            }
        }
        return out;
    }

    /**
     * A safety problem as its lists show it: the user's part in it (stage 0 assigned, 1 copied, 2 raised), its number in
     * the project, who still owes a rectification, and its state from the rectifications (0 to rectify, 1 to review,
     * 2 both, 3 done).
     */
    private JsonObject problemView(JsonObject p, String userId) {
        JsonObject v = p.deepCopy();
        List<String> fixers = idsIn(p, "approvalList", "approveId");
        List<String> copied = idsIn(p, "ccList", "ccId");
        if (userId != null) {
            if (fixers.contains(userId)) v.addProperty("stage", "0");
            else if (copied.contains(userId)) v.addProperty("stage", "1");
            else if (userId.equals(Store.str(p, "createdBy"))) v.addProperty("stage", "2");
        }
        int n = 0;
        for (JsonObject o : store.list("securityproblems")) {
            if (String.valueOf(Store.str(o, "projectId")).equals(String.valueOf(Store.str(p, "projectId")))) n++;
            if (Store.str(o, "id").equals(Store.str(p, "id"))) break;
        }
        v.addProperty("numStr", String.format("%03d", n));
        List<JsonObject> items = problemItems(Store.str(p, "id"));
        JsonArray open = new JsonArray();
        boolean waiting = false;
        StringBuilder names = new StringBuilder();
        for (String u : fixers) {
            String last = null;
            for (JsonObject it : items) if (u.equals(Store.str(it, "createdBy"))) last = Store.str(it, "itemResult");
            if ("0".equals(last)) waiting = true;
            else if (!"1".equals(last)) open.add(staffList(u).get(0));
            names.append(names.length() > 0 ? "、" : "").append(nameOf(u));
        }
        StringBuilder cc = new StringBuilder();
        for (String u : copied) cc.append(cc.length() > 0 ? "、" : "").append(nameOf(u));
        String result = waiting ? (open.size() > 0 ? "2" : "1") : (open.size() > 0 ? "0" : "3");
        v.addProperty("type", "1");
        v.addProperty("result", result);
        v.addProperty("problemResult", result);
        v.add("noChangeUsers", open);
        v.addProperty("approvalNames", names.toString());
        v.addProperty("changeUserName", names.toString());
        v.addProperty("ccNames", cc.toString());
        v.addProperty("createdByName", nameOf(Store.str(p, "createdBy")));
        return v;
    }

    /** Tells a user about a safety problem (message type anquanwenti, the problem its content). */
    private void safetyMsg(String userId, JsonObject problem, String text, JsonObject from) {
        JsonObject to = store.coll("userss").get(userId);
        if (to == null || problem == null) return;
        JsonObject m = newMsg(to, "notice", "anquanwenti", null, Store.str(problem, "id"), "安全问题", text, from);
        m.addProperty("projectId", Store.str(problem, "projectId"));
        m.addProperty("companyId", Store.str(problem, "companyId"));
    }

    /** A payment request as posted (its lists as JSON text): lists made lists, its approvers its flow, its sum and names filled in. */
    private void paymentBody(JsonObject o) {
        for (String k : new String[]{"approvalList", "ccList", "itemList", "depotItemList"}) {
            JsonElement e = o.get(k);
            JsonArray a = new JsonArray();
            if (e != null && e.isJsonArray()) {
                a = e.getAsJsonArray();
            } else if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                try {
                    a = JsonParser.parseString(e.getAsString()).getAsJsonArray();
                } catch (Exception x) {
                    a = new JsonArray();
                }
            }
            o.add(k, a);
        }
        o.add("approveList", o.get("approvalList").deepCopy());
        double sum = 0;
        StringBuilder to = new StringBuilder();
        for (JsonElement e : o.getAsJsonArray("itemList")) {
            if (!e.isJsonObject()) continue;
            sum += num(Store.str(e.getAsJsonObject(), "actualAmount"));
            to.append(to.length() > 0 ? "、" : "").append(String.valueOf(Store.str(e.getAsJsonObject(), "payTarget")));
        }
        o.addProperty("actualAmount", String.format("%.2f", sum));
        o.addProperty("payTarget", to.toString());
        o.addProperty("typeName", Store.str(o, "type"));
        JsonElement modes = data.get("dictionarys/payment/mode");
        if (modes != null && modes.isJsonArray()) {
            for (JsonElement m : modes.getAsJsonArray()) {
                if (m.isJsonObject() && String.valueOf(Store.str(m.getAsJsonObject(), "id")).equals(Store.str(o, "mode"))) {
                    o.addProperty("modeName", Store.str(m.getAsJsonObject(), "name"));
                }
            }
        }
        if (Store.arr(o, "files") != null) o.add("uploadFiles", Store.arr(o, "files"));
        // its messages are of type fukuan ("type" is the payment type) and carry the request as content
        o.addProperty("msgType", "fukuan");
        JsonObject content = new JsonObject();
        content.addProperty("reason", Store.str(o, "reason"));
        content.addProperty("amount", Store.str(o, "actualAmount"));
        o.add("content", content);
    }

    // ---- vehicles: helpers

    /** The content of a car use request (type cheliang); null for any other record. */
    private static JsonObject carContent(JsonObject c) {
        JsonElement e = c.get("content");
        return "cheliang".equals(Store.str(c, "type")) && e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Whether the car of the request was given back (it has its end time). */
    private static boolean returned(JsonObject content) {
        return Store.str(content, "end") != null && !Store.str(content, "end").isEmpty();
    }

    /** The agreed request that holds the car now (not returned yet); null when the car is free. */
    private JsonObject carHolder(String vehicleId) {
        for (JsonObject c : store.list("commonrecords")) {
            JsonObject content = carContent(c);
            if (content != null && "1".equals(Store.str(c, "result")) && !returned(content)
                    && String.valueOf(vehicleId).equals(Store.str(content, "vehicleId"))) return c;
        }
        return null;
    }

    // ---- payslips and modules: helpers

    /** The add-on modules on offer (data file "Commodity/getpagelist"). */
    private List<JsonObject> modules() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonElement all = data.get("Commodity/getpagelist");
        if (all != null && all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A copy of the module of this id, or null. */
    private JsonObject module(String id) {
        for (JsonObject c : modules()) if (Store.str(c, "id").equals(id)) return c.deepCopy();
        return null;
    }

    /** Compares two versions ("1.10.2") number by number: below 0 when a is older than b. */
    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** The company's latest use (trial) of the module, or null. */
    private JsonObject moduleUse(String companyId, String commodityId) {
        JsonObject found = null;
        for (JsonObject u : store.list("commodityuse")) {
            if (String.valueOf(companyId).equals(Store.str(u, "companyId")) && String.valueOf(commodityId).equals(Store.str(u, "commodityId"))) found = u;
        }
        return found;
    }

    // ------------------------------------------------------------------ attendance: clock-ins and their counts

    /** The clock slots of a day in the order of their clock types 0-3; a group clocks four of them or, by default, two. */
    private static final String[] CLOCK_SLOTS = {"start1", "end1", "start2", "end2"};

    private static List<String> clockSlots(JsonObject rule) {
        return "4".equals(Store.str(rule, "cardNum")) ? java.util.Arrays.asList(CLOCK_SLOTS) : java.util.Arrays.asList("start1", "end2");
    }

    /** The company's attendance group that has the user among its members, or null. */
    private JsonObject ruleOf(String userId, String companyId) {
        for (JsonObject g : store.list("attendanceruless")) {
            if (companyId != null && !companyId.equals(Store.str(g, "companyId"))) continue;
            if (ruleMembers(g).contains(userId)) return g;
        }
        return null;
    }

    private static List<String> ruleMembers(JsonObject g) {
        List<String> ids = new ArrayList<String>();
        JsonArray users = Store.arr(g, "userList");
        if (users == null) return ids;
        for (JsonElement u : users) {
            if (u.isJsonObject() && Store.str(u.getAsJsonObject(), "id") != null) ids.add(Store.str(u.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /** The groups a statistics request names: the one of the id, else those of the project. */
    private List<JsonObject> clockRules(String ruleId, String projectId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : store.list("attendanceruless")) {
            if (ruleId != null ? ruleId.equals(Store.str(g, "id")) : String.valueOf(projectId).equals(Store.str(g, "projectId"))) out.add(g);
        }
        return out;
    }

    /** The group's location that the point lies in (within its range, in metres; x is the longitude), the group when it has none, else null. */
    private static JsonObject placeOf(JsonObject rule, String lat, String lng) {
        JsonArray items = Store.arr(rule, "itemList");
        if (items == null || items.size() == 0) return rule;
        if (lat == null || lng == null) return null;
        for (JsonElement e : items) {
            JsonObject p = e.getAsJsonObject();
            double la1 = Math.toRadians(num(lat));
            double la2 = Math.toRadians(num(Store.str(p, "y")));
            double dlo = Math.toRadians(num(Store.str(p, "x")) - num(lng));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
            if (2 * 6371000 * Math.asin(Math.sqrt(h)) <= num(Store.str(p, "rangeDistance"))) return p;
        }
        return null;
    }

    /** The user's attendance records of a month (yyyy-MM) or of a day (yyyy-MM-dd). */
    private List<JsonObject> clockRecords(String userId, String when) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : store.list("usersattendances")) {
            String day = Store.str(a, "workDay");
            if (String.valueOf(userId).equals(Store.str(a, "userId")) && day != null && when != null && day.startsWith(when)) out.add(a);
        }
        return out;
    }

    private JsonObject clockRecord(String userId, String day) {
        List<JsonObject> l = clockRecords(userId, day);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Minutes of the day of "HH:mm" or "yyyy-MM-dd HH:mm:ss"; -1 when unreadable. */
    private static int dayMinutes(String t) {
        if (t != null && t.length() >= 16) t = t.substring(11, 16);
        try {
            String[] p = t.split(":");
            return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** A clock-in into one slot of the user's day, at the server's time: late or early by the group's times, out of range by its locations. */
    private JsonObject clockIn(Req r, String slot, JsonObject me) {
        if (me == null) return needLogin();
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        String uid = Store.str(body, "userId") != null ? Store.str(body, "userId") : Store.str(me, "id");
        JsonObject user = store.coll("userss").get(uid);
        JsonObject rule = user == null ? null : ruleOf(uid, Store.str(user, "companyId"));
        if (rule == null) return fail("您没有加入考勤组，请先添加到考勤组");
        if ("1".equals(Store.str(rule, "cardType")) && !Store.str(me, "id").equals(Store.str(rule, "charge"))) return fail("由考勤负责人打卡");
        String place = Store.str(body, slot + "Place");
        String[] at = place == null ? new String[0] : place.split(",");
        boolean normal = placeOf(rule, at.length > 1 ? at[0] : null, at.length > 1 ? at[1] : null) != null;
        if (!normal && "1".equals(Store.str(rule, "outworker"))) return fail("考勤规则禁止外勤打卡");
        String now = Store.now();
        JsonObject rec = clockRecord(uid, now.substring(0, 10));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("userId", uid);
            rec.addProperty("companyId", Store.str(user, "companyId"));
            rec.addProperty("projectId", Store.str(rule, "projectId"));
            rec.addProperty("ruleId", Store.str(rule, "id"));
            rec.addProperty("workDay", now.substring(0, 10));
            insert("usersattendances", rec, me);
        }
        rec.addProperty(slot, now);
        rec.addProperty(slot + "Place", place);
        rec.addProperty(slot + "Photo", Store.str(body, slot + "Photo"));
        rec.addProperty(slot + "Addr", Store.str(body, slot + "Addr"));
        rec.addProperty(slot + "Normal", normal);
        rec.addProperty(slot + "Reason", Store.str(body, "reason"));
        // minutes late after an on-duty time (later1/2), or early before an off-duty time (early1/2)
        boolean on = slot.startsWith("start");
        int off = dayMinutes(Store.str(rule, slot)) < 0 ? 0 : dayMinutes(now) - dayMinutes(Store.str(rule, slot));
        rec.addProperty((on ? "later" : "early") + slot.substring(slot.length() - 1), Math.max(0, on ? off : -off));
        return ok();
    }

    /** A day under the group (ClockInData): its record with the slots' states, the slots, the stage reached and the day's state. */
    private JsonObject clockDay(JsonObject rule, JsonObject rec, String userId, String day) {
        boolean past = day.compareTo(Store.now().substring(0, 10)) < 0;
        JsonObject att = rec == null ? new JsonObject() : rec.deepCopy();
        att.addProperty("userId", userId);
        att.addProperty("workDay", day);
        List<String> slots = clockSlots(rule);
        JsonArray items = new JsonArray();
        JsonObject states = new JsonObject();
        int stage = 0;
        int dayState = 0;
        for (String slot : slots) {
            JsonObject it = new JsonObject();
            it.addProperty("clockType", java.util.Arrays.asList(CLOCK_SLOTS).indexOf(slot));
            it.addProperty("ruleClockTime", Store.str(rule, slot));
            it.addProperty("workDay", day);
            String time = Store.str(att, slot);
            // 0 normal, 1 late, 2 early, 3 missed (a past day), -1 not yet; the day takes the worst: 1, 2, 3, then 6 out of range
            int code = past ? 3 : -1;
            if (time != null) {
                boolean on = slot.startsWith("start");
                code = num(Store.str(att, (on ? "later" : "early") + slot.substring(slot.length() - 1))) > 0 ? (on ? 1 : 2) : 0;
                String[] place = String.valueOf(Store.str(att, slot + "Place")).split(",", 3);
                it.addProperty("clockInTime", time.length() >= 16 ? time.substring(11, 16) : time);
                it.addProperty("place", place.length == 3 ? place[2] : "");
                it.addProperty("normal", String.valueOf(!"false".equals(Store.str(att, slot + "Normal"))));
                it.addProperty("clockPhoto", Store.str(att, slot + "Photo"));
                it.addProperty("reason", Store.str(att, slot + "Reason"));
                stage = Math.min(slots.indexOf(slot) + 1, slots.size() - 1);
                if ("false".equals(Store.str(att, slot + "Normal")) && dayState == 0) dayState = 6;
            }
            if (code > 0 && (dayState == 0 || code < dayState)) dayState = code;
            it.addProperty("clockIn", code);
            states.addProperty(slot, code);
            items.add(it);
        }
        att.addProperty("state", states.toString());
        JsonObject d = new JsonObject();
        d.add("attendance", att);
        d.addProperty("clockCount", slots.size());
        d.addProperty("clock2Stage", slots.size() == 2 ? stage : 0);
        d.addProperty("clock4Stage", slots.size() == 4 ? stage : 0);
        d.add("clockInItemList", items);
        d.addProperty("clockState", dayState);
        d.addProperty("chooseDate", day);
        return d;
    }

    private static JsonObject clockPerson(JsonObject user, JsonObject rule) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Store.str(user, "id"));
        o.addProperty("name", Store.str(user, "name"));
        o.addProperty("userName", Store.str(user, "name"));
        o.addProperty("position", Store.str(user, "position"));
        o.addProperty("rulesName", Store.str(rule, "name"));
        return o;
    }

    /** The day of every member of the groups (StatisticsStaffDetailData): clock times, the state in words, how many clocked of all. */
    private JsonArray clockDayRows(List<JsonObject> rules, String day) {
        JsonArray rows = new JsonArray();
        int came = 0;
        for (JsonObject rule : rules) {
            for (String uid : ruleMembers(rule)) {
                JsonObject user = store.coll("userss").get(uid);
                if (user == null) continue;
                JsonObject rec = clockRecord(uid, day);
                JsonObject row = clockPerson(user, rule);
                StringBuilder words = new StringBuilder();
                for (JsonElement e : Store.arr(clockDay(rule, rec, uid, day), "clockInItemList")) {
                    JsonObject it = e.getAsJsonObject();
                    int code = it.get("clockIn").getAsInt();
                    for (String w : new String[]{code == 1 ? "迟到" : "", code == 2 ? "早退" : "", code == 3 ? "缺卡" : "",
                            "false".equals(Store.str(it, "normal")) ? "外勤" : ""}) {
                        if (!w.isEmpty() && words.indexOf(w) < 0) words.append(words.length() > 0 ? "," : "").append(w);
                    }
                }
                if (rec != null) {
                    came++;
                    for (String slot : CLOCK_SLOTS) row.addProperty(slot, Store.str(rec, slot));
                    if (words.length() == 0) words.append("正常");
                }
                row.addProperty("state", words.toString());
                rows.add(row);
            }
        }
        for (JsonElement e : rows) {
            e.getAsJsonObject().addProperty("shidao", came);
            e.getAsJsonObject().addProperty("yingdao", rows.size());
        }
        return rows;
    }

    /** A member's month (StatisticsStaffDetailData): days expected and clocked; late, early, out-of-range and missed clock-ins with their days. */
    private JsonObject clockMonthRow(JsonObject user, JsonObject rule, String month) {
        JsonObject row = clockPerson(user, rule);
        row.addProperty("workMonth", month);
        String[] names = {"chidaoList", "zaotuiList", "quekaList", "waiqinList"};
        int[] counts = new int[4];
        JsonArray came = new JsonArray();
        for (String n : names) row.add(n, new JsonArray());
        for (JsonObject rec : clockRecords(Store.str(user, "id"), month)) {
            JsonObject d = clockDay(rule, rec, Store.str(user, "id"), Store.str(rec, "workDay"));
            JsonObject att = d.getAsJsonObject("attendance");
            came.add(att);
            boolean[] has = new boolean[4];
            for (JsonElement e : Store.arr(d, "clockInItemList")) {
                int code = e.getAsJsonObject().get("clockIn").getAsInt();
                for (int i : new int[]{code >= 1 && code <= 3 ? code - 1 : -1, "false".equals(Store.str(e.getAsJsonObject(), "normal")) ? 3 : -1}) {
                    if (i < 0) continue;
                    counts[i]++;
                    has[i] = true;
                }
            }
            for (int i = 0; i < 4; i++) if (has[i]) Store.arr(row, names[i]).add(att);
        }
        row.add("chuqinList", came);
        row.addProperty("shiqin", String.valueOf(came.size()));
        row.addProperty("laterCount", String.valueOf(counts[0]));
        row.addProperty("earlyCount", String.valueOf(counts[1]));
        row.addProperty("queka", String.valueOf(counts[2]));
        row.addProperty("waiqin", String.valueOf(counts[3]));
        row.addProperty("yingqin", workDays(rule, month));
        return row;
    }

    /** The days the group expects in a month: a number of days (type 0), its weekdays 1-7 (type 1), or the month less its rest days (type 2). */
    private static int workDays(JsonObject rule, String month) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
        } catch (Exception e) {
            return 0;
        }
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        String attendance = String.valueOf(Store.str(rule, "attendance"));
        if ("1".equals(Store.str(rule, "type"))) {
            int n = 0;
            for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                if (("," + attendance + ",").contains("," + ((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1) + ",")) n++;
            }
            return n;
        }
        if ("2".equals(Store.str(rule, "type"))) return Math.max(0, days - (int) num(attendance));
        return (int) num(attendance);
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

    /** The company department that deptId names, or "" (the top level) when it names none of them. */
    private static String deptAbove(String deptId, List<JsonObject> depts) {
        for (JsonObject d : depts) if (Store.str(d, "id").equals(deptId)) return deptId;
        return "";
    }

    /** Whether the person belongs to the department or to one below it. */
    private boolean inDept(JsonObject user, String deptId, List<JsonObject> depts) {
        for (String d = deptAbove(Store.str(user, "deptId"), depts); !d.isEmpty();
             d = deptAbove(Store.str(store.coll("depts").get(d), "parentId"), depts)) {
            if (d.equals(deptId)) return true;
        }
        return false;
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
            intoGroup(u, Store.str(req, "attendanceRuleId"));
            return ok();
        }
        // an existing account is invited: it joins by accepting the message
        JsonObject msg = newMsg(u, "yaoqing", "yaoqing", null, Store.str(c, "id"),
                "邀请加入团队", Store.str(me, "name") + "邀请您加入" + Store.str(c, "name"), me);
        msg.addProperty("companyId", Store.str(c, "id"));
        return ok();
    }

    /** Puts the person into the attendance group of that id, out of the other groups of its company. */
    private void intoGroup(JsonObject user, String ruleId) {
        JsonObject group = ruleId == null ? null : store.coll("attendanceruless").get(ruleId);
        if (group == null || ruleMembers(group).contains(Store.str(user, "id"))) return;
        for (JsonObject g : store.list("attendanceruless")) {
            JsonArray users = Store.arr(g, "userList");
            if (users == null || !String.valueOf(Store.str(group, "companyId")).equals(Store.str(g, "companyId"))) continue;
            for (int i = users.size() - 1; i >= 0; i--) {
                if (users.get(i).isJsonObject() && Store.str(user, "id").equals(Store.str(users.get(i).getAsJsonObject(), "id"))) users.remove(i);
            }
        }
        if (Store.arr(group, "userList") == null) group.add("userList", new JsonArray());
        JsonObject member = new JsonObject();
        member.addProperty("id", Store.str(user, "id"));
        member.addProperty("name", Store.str(user, "name"));
        Store.arr(group, "userList").add(member);
    }

    private JsonObject order(Req r, ApiRoutes.Route rt, JsonObject me) {
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> e : r.query.entrySet()) body.addProperty(e.getKey(), e.getValue());
        JsonObject o = store.coll("commodityuser").get(Store.str(body, "id"));
        if (o == null) {
            body.remove("id");
            o = store.insert("commodityuser", body);
            o.addProperty("orderformId", Store.str(o, "id"));
            // a VIP plan or an add-on module
            JsonObject c = module(Store.str(o, "commodityId"));
            JsonElement plans = data.get("Commodity/vip");
            if (plans != null && plans.isJsonArray()) {
                for (JsonElement plan : plans.getAsJsonArray()) {
                    if (Store.str(plan.getAsJsonObject(), "id").equals(Store.str(o, "commodityId"))) c = plan.getAsJsonObject().deepCopy();
                }
            }
            if (c != null) {
                if (Store.str(o, "amount") == null) o.addProperty("amount", Store.str(c, "amount"));
                o.addProperty("commodityname", Store.str(c, "commodityName"));
                o.add("commodity", c);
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

    /** A drive entry's folder: the top level ("0") when it names none. */
    private static String docParent(String parentId) {
        return parentId == null || parentId.isEmpty() ? "0" : parentId;
    }

    /** The company's recycle bin on its drive (its top-level 回收站), or null before the drive is opened. */
    private JsonObject recycleBin(String companyId) {
        for (JsonObject d : byField("clouddocuments", "companyId", companyId)) {
            if ("回收站".equals(Store.str(d, "name")) && "0".equals(Store.str(d, "type")) && "0".equals(docParent(Store.str(d, "parentId")))) return d;
        }
        return null;
    }

    /** Removes a drive entry for good, with what it holds. */
    private void dropDoc(String id) {
        store.coll("clouddocuments").remove(id);
        for (JsonObject d : store.list("clouddocuments")) if (id.equals(Store.str(d, "parentId"))) dropDoc(Store.str(d, "id"));
    }

    /** The qiniu stand-in's upload: multipart token, key, file; answers {key, hash}. */
    private JsonObject qiniuUpload(Req r) throws IOException {
        // A missing file is answered with HTTP status 200 and the error code only inside the JSON
        // body, unlike Qiniu, which answers an upload error with an HTTP error status and a body
        // holding an "error" field.
        if (r.multipart == null || r.multipart.files.isEmpty()) return fail(400, "no file");
        String token = r.multipart.fields.get("token");
        boolean known = false;
        // A token counts here only if this server handed it out through clouddocuments/upToken,
        // unlike Qiniu, which checks the token's signature and the upload policy it carries
        // (bucket, deadline).
        for (JsonObject t : store.list("uptokens")) if (Store.str(t, "token").equals(token)) known = true;
        // A bad token is likewise answered with HTTP status 200 and code 401 in the body, unlike
        // Qiniu, which answers HTTP 401.
        if (!known) return fail(401, "bad token");
        String key = r.multipart.fields.get("key");
        // With no key sent, the file is kept under a random UUID, unlike Qiniu, which names a
        // keyless upload by its content hash unless the upload policy sets a save key.
        if (key == null || key.isEmpty()) key = UUID.randomUUID().toString().replace("-", "");
        JsonObject f = keepFile(r.multipart.files.get(0), key);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        // The hash is the hex form of Java's Arrays.hashCode of the bytes, unlike Qiniu, whose
        // answer carries its own etag of the file content.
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

    // ---- purchase processing and stock: helpers

    /** A purchase's or transfer's items, each given its own id and its bill's (headId) once; none for other bills. */
    private List<JsonObject> billItems(JsonObject head) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String type = Store.str(head, "type");
        JsonArray a = Store.arr(head, "itemList");
        if (a == null || !("公司采购".equals(type) || "当地采购".equals(type) || "调拨".equals(type))) return out;
        for (JsonElement e : a) {
            if (!e.isJsonObject()) continue;
            JsonObject it = e.getAsJsonObject();
            if (Store.str(it, "headId") == null) {
                if (Store.str(it, "productId") == null && Store.str(it, "id") != null) it.addProperty("productId", Store.str(it, "id"));
                it.addProperty("id", store.newId());
                it.addProperty("headId", Store.str(head, "id"));
            }
            out.add(it);
        }
        return out;
    }

    /** The purchase or transfer item of that id. */
    private JsonObject billItem(String id) {
        for (JsonObject h : store.list("depotheads")) {
            for (JsonObject it : billItems(h)) if (id != null && id.equals(Store.str(it, "id"))) return it;
        }
        return null;
    }

    private String depotName(String depotId) {
        JsonObject d = depotId == null ? null : store.coll("depots").get(depotId);
        return d == null ? null : Store.str(d, "name");
    }

    /** have + n as a plain decimal text. */
    private static String stockText(double have, double n) {
        java.math.BigDecimal v = java.math.BigDecimal.valueOf(have).add(java.math.BigDecimal.valueOf(n));
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /**
     * Puts n of an item into stock: the product of its name and model in the depot (else the project's first
     * depot), made there when missing.
     */
    private void addStock(String depotId, String projectId, JsonObject item, double n) {
        JsonObject depot = depotId == null ? null : store.coll("depots").get(depotId);
        if (depot == null && projectId != null) {
            for (JsonObject d : store.list("depots")) if (depot == null && projectId.equals(Store.str(d, "projectId"))) depot = d;
        }
        JsonObject product = null;
        for (JsonObject p : store.list("products")) {
            boolean here = depot != null ? Store.str(depot, "id").equals(Store.str(p, "depotId"))
                    : projectId != null && projectId.equals(Store.str(p, "projectId")) && Store.str(p, "depotId") == null;
            if (here && String.valueOf(Store.str(item, "name")).equals(String.valueOf(Store.str(p, "name")))
                    && String.valueOf(Store.str(item, "model")).equals(String.valueOf(Store.str(p, "model")))) product = p;
        }
        if (product == null) {
            product = new JsonObject();
            for (String f : new String[]{"name", "model", "brand", "unit", "companyId"}) {
                if (Store.str(item, f) != null) product.addProperty(f, Store.str(item, f));
            }
            if (projectId != null) product.addProperty("projectId", projectId);
            if (depot != null) {
                product.addProperty("depotId", Store.str(depot, "id"));
                product.addProperty("depotName", Store.str(depot, "name"));
                if (Store.str(depot, "projectId") != null) product.addProperty("projectId", Store.str(depot, "projectId"));
                if (Store.str(depot, "companyId") != null) product.addProperty("companyId", Store.str(depot, "companyId"));
            }
            product.addProperty("stock", "0");
            store.insert("products", product);
        }
        product.addProperty("stock", stockText(num(Store.str(product, "stock")), n));
    }

    /**
     * A bill as a row of the in (or out) list of a project's (company's own) depots: transfers in and out,
     * purchases in stock; null when it is none of these.
     */
    private JsonObject inOutRow(JsonObject h, String owner, boolean company, boolean in) {
        String type = Store.str(h, "type");
        String stage = Store.str(h, "stage");
        JsonObject row = new JsonObject();
        if ("调拨".equals(type)) {
            JsonObject depot = store.coll("depots").get(in ? Store.str(h, "anotherDepotId") : Store.str(h, "depotId"));
            String project = depot == null ? null : Store.str(depot, "projectId");
            boolean mine = depot != null && (company ? owner != null && owner.equals(Store.str(depot, "companyId"))
                    && (project == null || project.isEmpty()) : owner != null && owner.equals(project));
            if (!mine) return null;
            row.addProperty("type", in ? "调拨入库" : "调拨出库");
            row.addProperty("depotName", depotName(in ? Store.str(h, "depotId") : Store.str(h, "anotherDepotId")));
            row.addProperty("state", Store.str(h, "state"));
            row.addProperty("operateName", in ? Store.str(h, "checkUserName") : Store.str(h, "createdByName"));
        } else if (in && !company && owner != null && owner.equals(Store.str(h, "projectId"))
                && ("公司采购".equals(type) && "5".equals(stage) || "当地采购".equals(type) && "2".equals(stage))) {
            row.addProperty("type", "采购入库");
            row.addProperty("state", "已入库");
        } else {
            return null;
        }
        for (String f : new String[]{"id", "createdTime", "createdByName", "checkUser", "checkUserName", "deliveryTime", "matter"}) {
            if (Store.str(h, f) != null) row.addProperty(f, Store.str(h, f));
        }
        if (Store.arr(h, "files") != null) row.add("files", Store.arr(h, "files").deepCopy());
        JsonArray items = new JsonArray();
        for (JsonObject it : billItems(h)) items.add(it.deepCopy());
        row.add("itemList", items);
        row.addProperty("category", items.size());
        return row;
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
            // the last approver's name stays ("由…同意"); with no approvers it went through by itself
            if (steps(rec).isEmpty()) rec.remove("currentApproveUserName");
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
    private void agreedStage(JsonObject rec) {
        JsonObject buyer = store.coll("userss").get(Store.str(rec, "createdBy"));
        if ("0".equals(Store.str(rec, "stage")) && "当地采购".equals(Store.str(rec, "type")) && buyer != null) {
            // an agreed local purchase waits for its purchaser to pass its document back
            newMsg(buyer, "notice", "daihuichuan", null, Store.str(rec, "id"), "待回传", "当地采购待回传：" + Store.str(rec, "matter"), null);
        }
        if ("0".equals(Store.str(rec, "stage"))) rec.addProperty("stage", "1");
        stockOnAgreed(rec);
        taskProgressOnAgreed(rec);
    }

    /** An agreed task progress report (subjindugengxin) becomes the task's progress and a row of its history. */
    private void taskProgressOnAgreed(JsonObject rec) {
        JsonObject c = rec.has("content") && rec.get("content").isJsonObject() ? rec.getAsJsonObject("content") : null;
        if (!"subjindugengxin".equals(Store.str(rec, "type")) || c == null) return;
        JsonObject task = store.coll("projectsubs").get(Store.str(c, "subProjectId"));
        if (task == null || !byField("projectsubprogresss", "recordId", Store.str(rec, "id")).isEmpty()) return;
        JsonObject row = new JsonObject();
        row.addProperty("recordId", Store.str(rec, "id"));
        row.addProperty("subProjectId", Store.str(task, "id"));
        row.addProperty("projectId", Store.str(rec, "projectId"));
        row.addProperty("name", Store.str(task, "name"));
        for (String f : new String[]{"progress", "recordDate", "remark"}) row.addProperty(f, Store.str(c, f));
        row.addProperty("createdBy", Store.str(rec, "createdBy"));
        row.addProperty("createdByName", Store.str(rec, "createdByName"));
        store.insert("projectsubprogresss", row);
        task.addProperty("progress", Store.str(c, "progress"));
        if (Store.str(c, "actualTime") != null) task.addProperty("actualTime", Store.str(c, "actualTime"));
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
        if (rec != null && Store.str(rec, "msgType") != null) type = Store.str(rec, "msgType");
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
        remindDueInstalments();
        for (JsonObject m : store.list("msgs")) if (Store.str(me, "id").equals(Store.str(m, "userId"))) out.add(m);
        return Store.newestFirst(out);
    }

    /**
     * The server's payment reminder: each contract instalment whose date has come and that is not
     * fully received gives its reminded people (else the contract's handler or creator) one message,
     * hetongshoukuan for a project contract, laowuhetong for a labour contract (type 3).
     */
    private void remindDueInstalments() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (JsonObject p : store.list("contractpayments")) {
            String due = day(Store.str(p, "paymentDate"));
            if (due.isEmpty() || due.compareTo(today) > 0) continue;
            if (num(Store.str(p, "sumPayable")) > 0 && num(Store.str(p, "amountReceived")) >= num(Store.str(p, "sumPayable"))) continue;
            JsonObject c = store.coll("contracts").get(Store.str(p, "contractId"));
            boolean labour = c != null && "3".equals(Store.str(c, "type"));
            List<JsonObject> people = new ArrayList<JsonObject>();
            for (String who : new String[]{Store.str(p, "remindId"), Store.str(c, "responsibleUser"), Store.str(c, "createdBy"), Store.str(p, "createdBy")}) {
                if (who != null && people.isEmpty()) {
                    for (String uid : who.split(",")) {
                        JsonObject u = store.coll("userss").get(uid.trim());
                        if (u != null) people.add(u);
                    }
                }
            }
            for (JsonObject to : people) {
                String uid = Store.str(to, "id");
                boolean told = false;
                for (JsonObject m : store.list("msgs")) {
                    if ("remind".equals(Store.str(m, "kind")) && Store.str(p, "id").equals(Store.str(m, "contentId"))
                            && uid.equals(Store.str(m, "userId"))) told = true;
                }
                if (told) continue;
                String text = (c == null ? "" : Store.str(c, "name") + "：") + Store.str(p, "paymentName") + "于" + due
                        + (labour ? "到期应付" : "到期应收") + money(num(Store.str(p, "sumPayable"))) + "元";
                JsonObject m = newMsg(to, "remind", labour ? "laowuhetong" : "hetongshoukuan", null, Store.str(p, "id"),
                        labour ? "劳务合同付款提醒" : "合同收款提醒", text, null);
                if (c != null) {
                    m.addProperty("projectId", Store.str(c, "projectId"));
                    m.addProperty("companyId", Store.str(c, "companyId"));
                }
            }
        }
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
        else if (template.equals("msgurges/pagetest")) kind = "cuiban";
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
            // the home notices (todo/msg) also carry the invitations to join a company
            boolean invite = template.equals("approve/manager/todo/msg") && "yaoqing".equals(Store.str(m, "kind"));
            if (kind != null && !kind.equals(Store.str(m, "kind")) && !invite) continue;
            if (kind == null && "initiate".equals(Store.str(m, "kind")) && !template.equals("msgs/all")) continue;
            if (done && "0".equals(Store.str(m, "result"))) continue;
            if (template.equals("approve/manager/todo/msg") && !"0".equals(Store.str(m, "status"))) continue;
            if (type != null && !type.equals(Store.str(m, "type"))) continue;
            // a receiver's report row opens the report itself
            if (template.equals("weeklys/mytest/receiver")) {
                m = m.deepCopy();
                m.addProperty("id", Store.str(m, "contentId"));
            }
            // the approval lists (全部消息, 待审批, 抄送我的, 我发起的, 我已审批) parse each content as CommonContent
            if (java.util.Arrays.asList("msgs/all", "msgs/approve", "msgs/cci", "msgs/initiate", "approve/manager/app/donetest").contains(template)) {
                m = parsedContent(m);
            }
            out.add(m);
        }
        out = Store.filter(out, f);
        if (rt.kind == ApiRoutes.Kind.PAGE) return ok(Store.page(out, r.query));
        int[] p = Store.paging(r.query);
        return ok(Store.toArray(Store.slice(out, p[0], p[1])));
    }

    /**
     * A message whose content is plain text, as a list that parses content reads it: an object holding the text
     * (details), over the named record's content fields and with the message's folder (parentId, parentName).
     */
    private JsonObject parsedContent(JsonObject m) {
        String text = Store.str(m, "content");
        if (text != null && text.trim().startsWith("{")) return m;
        JsonObject named = store.byId(Store.str(m, "contentId"));
        JsonObject c = named == null ? new JsonObject() : contentOf(named).deepCopy();
        for (String k : new String[]{"parentId", "parentName"}) if (m.has(k)) c.add(k, m.get(k));
        c.addProperty("details", text);
        JsonObject v = m.deepCopy();
        v.addProperty("content", GSON.toJson(c));
        return v;
    }

    /**
     * A user's requests (of one type, or all) as a "my ..." list shows them: those he made, approves or is
     * copied on, newest first, their content fields on the row and their headline its content; a row opens its request.
     */
    private JsonObject myRequests(Req r, ApiRoutes.Route rt, String coll, String type, JsonObject me) {
        List<JsonObject> recs = new ArrayList<JsonObject>();
        for (JsonObject c : store.list(coll)) if (type == null || type.equals(Store.str(c, "type"))) recs.add(c);
        return myRequests(r, rt, recs, me);
    }

    /** The same for the given records (oldest first). */
    private JsonObject myRequests(Req r, ApiRoutes.Route rt, List<JsonObject> recs, JsonObject me) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        String uid = me != null ? Store.str(me, "id") : q(r, "userId");
        for (JsonObject c : Store.newestFirst(recs)) {
            if (!String.valueOf(uid).equals(Store.str(c, "createdBy")) && !idsIn(c, "approveList", "approveId").contains(uid)
                    && !idsIn(c, "ccList", "ccId").contains(uid)) continue;
            JsonObject v = new JsonObject();
            for (JsonObject from : new JsonObject[]{contentOf(c), c}) {
                for (Map.Entry<String, JsonElement> e : from.entrySet()) if (e.getValue().isJsonPrimitive()) v.add(e.getKey(), e.getValue());
            }
            String title = Store.str(c, "title");
            v.addProperty("content", title != null ? title : Store.str(c, "createdByName") + "的申请");
            v.addProperty("contentId", Store.str(c, "id"));
            String status = "1";
            for (JsonObject m : myMsgs(me)) {
                if (Store.str(c, "id").equals(Store.str(m, "contentId")) && "0".equals(Store.str(m, "status"))) status = "0";
            }
            v.addProperty("status", status);
            rows.add(v);
        }
        return dayPage(r, rt, rows);
    }

    /**
     * A message list's page of rows, newest first: a row's isFirst is "0" on the first row of its day and "1" after
     * it; the rows are filtered by the query, less userId.
     */
    private JsonObject dayPage(Req r, ApiRoutes.Route rt, List<JsonObject> rows) {
        String day = null;
        for (JsonObject v : rows) {
            String d = String.valueOf(Store.str(v, "createdTime")).split(" ")[0];
            v.addProperty("isFirst", d.equals(day) ? "1" : "0");
            v.addProperty("isMin", "0");
            day = d;
        }
        Map<String, String> f = new LinkedHashMap<String, String>(r.query);
        f.remove("userId");
        return ok(fill(Store.page(Store.filter(rows, f), r.query), rt.pageClass));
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
                    if (o.has("approveList") && Store.arr(o, "approveList") != null) {
                        // an edited (re-submitted) record goes through its approvers again (none: it passes)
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
            addMember(Store.str(o, "id"), Store.str(o, "chargeB"));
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
            // with no approvers it passes at once; its creator still finds it among his own requests
            if (me != null) newMsg(me, "initiate", Store.str(o, "type"), o, null, null, null, me).addProperty("status", "1");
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
