// Stand-in of the app's backend (the engine REST server): reads the multipart/form-data bodies of
// the app's uploads (Retrofit @Part, OkGo multipart forms, the qiniu stand-in) into text fields and
// files.
package com.galvitia.stub.server;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Multipart {

    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    final Map<String, String> fields = new LinkedHashMap<String, String>();
    final List<Part> files = new ArrayList<Part>();

    static String boundary(String contentType) {
        if (contentType == null) return null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    static Multipart parse(byte[] body, String boundary) throws UnsupportedEncodingException {
        Multipart m = new Multipart();
        byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // skip CRLF after the delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, "UTF-8");
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            Part part = new Part();
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(h, "name");
                    part.fileName = param(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            part.data = data;
            if (part.fileName != null) {
                m.files.add(part);
            } else if (part.name != null) {
                m.fields.put(part.name, new String(data, "UTF-8"));
            }
            pos = next;
        }
        return m;
    }

    private static String param(String header, String name) {
        String key = name + "=\"";
        int i = 0;
        while (true) {
            i = header.indexOf(key, i);
            if (i < 0) return null;
            // "name=" must not be the tail of "filename="
            if (i == 0 || header.charAt(i - 1) == ' ' || header.charAt(i - 1) == ';') break;
            i += key.length();
        }
        int s = i + key.length();
        int e = header.indexOf('"', s);
        return e < 0 ? header.substring(s) : header.substring(s, e);
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
