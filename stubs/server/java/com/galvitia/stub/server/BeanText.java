// Stand-in of the app's backend (the engine REST server): reads the list and object fields of the
// app's OkGo multipart forms. The app sends each field as String.valueOf(value), so a list of beans
// arrives in their generated toString form, e.g. [ApproveEntity(approveId=1, approveName=A)].
package com.galvitia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class BeanText {

    private final String s;
    private int i;

    private BeanText(String s) {
        this.s = s;
    }

    /** The value of a form field written as Name(k=v, ...) or [..]; null when it is not in that form. */
    static JsonElement parse(String text) {
        String t = text.trim();
        if (!(t.startsWith("[") && t.endsWith("]")) && !(t.endsWith(")") && t.matches("(?s)^[A-Za-z_$][\\w$.]*\\(.*"))) return null;
        try {
            BeanText p = new BeanText(t);
            JsonElement e = p.value(false);
            return p.i == t.length() ? e : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonElement value(boolean inObject) {
        if (i < s.length() && s.charAt(i) == '[') return list();
        int j = i;
        while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_' || s.charAt(j) == '$' || s.charAt(j) == '.')) j++;
        if (j > i && j < s.length() && s.charAt(j) == '(' && Character.isLetter(s.charAt(i))) {
            i = j + 1;
            return object();
        }
        return scalar(inObject);
    }

    private JsonArray list() {
        JsonArray a = new JsonArray();
        i++; // [
        if (s.charAt(i) == ']') {
            i++;
            return a;
        }
        while (true) {
            a.add(value(false));
            if (s.charAt(i) == ']') {
                i++;
                return a;
            }
            expect(',');
            if (i < s.length() && s.charAt(i) == ' ') i++;
        }
    }

    private JsonObject object() {
        JsonObject o = new JsonObject();
        if (s.charAt(i) == ')') {
            i++;
            return o;
        }
        while (true) {
            int eq = s.indexOf('=', i);
            String key = s.substring(i, eq).trim();
            i = eq + 1;
            JsonElement v = value(true);
            if (!v.isJsonNull()) o.add(key, v);
            if (s.charAt(i) == ')') {
                i++;
                return o;
            }
            expect(',');
            if (i < s.length() && s.charAt(i) == ' ') i++;
        }
    }

    /** Text up to the next separator of the enclosing list or object (", key=" or the closing bracket). */
    private JsonElement scalar(boolean inObject) {
        int depth = 0;
        int j = i;
        for (; j < s.length(); j++) {
            char c = s.charAt(j);
            if (c == '(' || c == '[') depth++;
            else if ((c == ')' || c == ']') && depth > 0) depth--;
            else if ((c == ')' || c == ']') && depth == 0) break;
            else if (c == ',' && depth == 0) {
                if (!inObject) break;
                if (s.substring(j + 1).matches("(?s)^ ?[A-Za-z_$][\\w$]*=.*")) break;
            }
        }
        String v = s.substring(i, j);
        i = j;
        if (v.equals("null")) return JsonNull.INSTANCE;
        return new JsonPrimitive(v);
    }

    private void expect(char c) {
        if (s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
        i++;
    }
}
