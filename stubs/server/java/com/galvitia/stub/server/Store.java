// Stand-in of the app's backend (the engine REST server): its in-memory storage. Records are kept
// per resource collection (the first segment of the request path), with ids from one counter, so
// any id names one record; uploaded files are kept as bytes.
package com.galvitia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Query parameters that page, sort or search instead of naming a stored field. */
    static final Set<String> NOT_FILTERS = new HashSet<String>(Arrays.asList(
            "current", "size", "page", "pageSize", "pageNo", "pageIndex", "currentPage", "limit",
            "lastDate", "platform", "search", "content", "appQuery", "name", "keyword", "pc"));

    /** Query parameters matched as a part of a text field. */
    static final String[] SEARCHED = {"search", "content", "appQuery", "keyword"};

    final Map<String, LinkedHashMap<String, JsonObject>> collections = new LinkedHashMap<String, LinkedHashMap<String, JsonObject>>();
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private long seq = 1000;

    synchronized String newId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    LinkedHashMap<String, JsonObject> coll(String name) {
        LinkedHashMap<String, JsonObject> c = collections.get(name);
        if (c == null) {
            c = new LinkedHashMap<String, JsonObject>();
            collections.put(name, c);
        }
        return c;
    }

    /** Stores o in the collection; an id and a creation time are given when o has none. */
    JsonObject insert(String coll, JsonObject o) {
        String id = str(o, "id");
        if (id == null || id.isEmpty() || byId(id) != null) {
            id = newId();
            o.addProperty("id", id);
        }
        if (str(o, "createdTime") == null || str(o, "createdTime").isEmpty()) o.addProperty("createdTime", now());
        coll(coll).put(id, o);
        return o;
    }

    JsonObject byId(String id) {
        if (id == null) return null;
        for (LinkedHashMap<String, JsonObject> c : collections.values()) {
            JsonObject o = c.get(id);
            if (o != null) return o;
        }
        return null;
    }

    String collectionOf(String id) {
        for (Map.Entry<String, LinkedHashMap<String, JsonObject>> e : collections.entrySet()) {
            if (e.getValue().containsKey(id)) return e.getKey();
        }
        return null;
    }

    boolean remove(String id) {
        for (LinkedHashMap<String, JsonObject> c : collections.values()) {
            if (c.remove(id) != null) return true;
        }
        return false;
    }

    List<JsonObject> list(String coll) {
        LinkedHashMap<String, JsonObject> c = collections.get(coll);
        return c == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(c.values());
    }

    /** Copies the fields of the update into the record (id kept). */
    static void merge(JsonObject into, JsonObject update) {
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (e.getValue() == null || e.getValue().isJsonNull()) continue;
            into.add(e.getKey(), e.getValue());
        }
        into.addProperty("updatedTime", now());
    }

    // ------------------------------------------------------------------ reading

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /**
     * Keeps the records that agree with the parameters: a parameter counts only when the record
     * holds a field of that name (a stored field); "name" and the search words match a part of the
     * text. Empty parameters and paging parameters are ignored.
     */
    static List<JsonObject> filter(List<JsonObject> in, Map<String, String> params) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : in) {
            if (matches(o, params)) out.add(o);
        }
        return out;
    }

    static boolean matches(JsonObject o, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            String k = p.getKey();
            String v = p.getValue();
            if (v == null || v.isEmpty() || v.equals("null")) continue;
            if (k.equals("name") || k.equals("keyword")) {
                String have = str(o, k.equals("name") ? "name" : "title");
                if (have != null && !have.contains(v)) return false;
                continue;
            }
            if (isSearch(k)) {
                if (!textContains(o, v)) return false;
                continue;
            }
            if (NOT_FILTERS.contains(k)) continue;
            JsonElement have = o.get(k);
            if (have == null || have.isJsonNull()) continue;
            if (have.isJsonPrimitive()) {
                if (!equalValues(have.getAsString(), v)) return false;
            } else if (have.isJsonArray()) {
                boolean found = false;
                for (JsonElement e : have.getAsJsonArray()) {
                    if (e.isJsonPrimitive() && equalValues(e.getAsString(), v)) found = true;
                }
                if (!found) return false;
            }
        }
        return true;
    }

    private static boolean isSearch(String k) {
        for (String s : SEARCHED) if (s.equals(k)) return true;
        return false;
    }

    private static boolean equalValues(String have, String want) {
        if (have.equals(want)) return true;
        // the app sends lists of values as "a,b,c"
        if (want.contains(",")) {
            for (String w : want.split(",")) if (w.trim().equals(have)) return true;
        }
        try {
            return Double.parseDouble(have) == Double.parseDouble(want);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean textContains(JsonObject o, String v) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement x = e.getValue();
            if (x.isJsonPrimitive() && x.getAsString().contains(v)) return true;
            if (x.isJsonObject() && textContains(x.getAsJsonObject(), v)) return true;
        }
        return false;
    }

    /** Newest first, as the app's lists show them. */
    static List<JsonObject> newestFirst(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<JsonObject>(in);
        java.util.Collections.reverse(out);
        return out;
    }

    /** Page number and size from the parameters the app sends (current/size, page/pageSize, ...); size 0 = all. */
    static int[] paging(Map<String, String> q) {
        int current = firstInt(q, 1, "current", "currentPage", "page", "pageNo", "pageIndex");
        int size = firstInt(q, 0, "size", "pageSize", "limit");
        if (current < 1) current = 1;
        if (size < 0) size = 0;
        return new int[]{current, size};
    }

    private static int firstInt(Map<String, String> q, int dflt, String... keys) {
        for (String k : keys) {
            String v = q.get(k);
            if (v == null || v.isEmpty()) continue;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                // not a number: try the next name
            }
        }
        return dflt;
    }

    static List<JsonObject> slice(List<JsonObject> all, int current, int size) {
        if (size <= 0) return all;
        int from = (current - 1) * size;
        if (from >= all.size()) return new ArrayList<JsonObject>();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The paged answer {records,total,size,current,pages,...}. */
    static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int[] p = paging(q);
        int size = p[1] <= 0 ? Math.max(all.size(), 10) : p[1];
        List<JsonObject> part = slice(all, p[0], size);
        JsonObject o = new JsonObject();
        o.add("records", toArray(part));
        o.addProperty("total", all.size());
        o.addProperty("size", size);
        o.addProperty("current", p[0]);
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.addProperty("searchCount", true);
        o.addProperty("hitCount", false);
        o.addProperty("optimizeCountSql", true);
        o.add("orders", new JsonArray());
        o.addProperty("nowTime", now());
        return o;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** Every record of any collection whose fields equal all the given values. */
    List<JsonObject> findAll(Map<String, String> fields) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (LinkedHashMap<String, JsonObject> c : collections.values()) {
            for (JsonObject o : c.values()) {
                boolean all = true;
                for (Map.Entry<String, String> f : fields.entrySet()) {
                    String have = str(o, f.getKey());
                    if (have == null || !have.equals(f.getValue())) {
                        all = false;
                        break;
                    }
                }
                if (all) out.add(o);
            }
        }
        return out;
    }

    void removeWhere(String coll, Map<String, String> fields) {
        LinkedHashMap<String, JsonObject> c = collections.get(coll);
        if (c == null) return;
        Iterator<JsonObject> it = c.values().iterator();
        while (it.hasNext()) {
            JsonObject o = it.next();
            boolean all = true;
            for (Map.Entry<String, String> f : fields.entrySet()) {
                if (!f.getValue().equals(str(o, f.getKey()))) all = false;
            }
            if (all) it.remove();
        }
    }
}
