// Stand-in of the app's backend (the engine REST server): the route table, read by reflection from
// the app's own Retrofit interface com.galvitia.engine.api.ApiService, so that each request is
// answered in the shape its declared return type Observable<X> expects.
package com.galvitia.stub.server;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ApiRoutes {

    static final String API_CLASS = "com.galvitia.engine.api.ApiService";

    /** What the "data" of an answer is. */
    enum Kind { NONE, STRING, NUMBER, BOOL, OBJECT, LIST, PAGE, MAP, RAW_LIST, RAW_STRING }

    static final class Route {
        String httpMethod;
        String template;
        String[] segs;
        Type returnType;
        List<String> queryNames = new ArrayList<String>();
        List<String> pathNames = new ArrayList<String>();
        boolean hasBody;
        boolean multipart;
        Kind kind = Kind.NONE;
        /** The element (list, page) or object class of the data, when known. */
        Class<?> elem;
        /** The class of a paged answer's data (it has records). */
        Class<?> pageClass;

        String key() {
            return httpMethod + " " + template;
        }
    }

    static final class Match {
        Route route;
        Map<String, String> pathVars = new java.util.LinkedHashMap<String, String>();
    }

    final List<Route> routes = new ArrayList<Route>();

    /** Reads the routes of ApiService; an empty table when the app's classes are not on the class path. */
    static ApiRoutes load() {
        ApiRoutes r = new ApiRoutes();
        Class<?> api;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = ApiRoutes.class.getClassLoader();
            api = Class.forName(API_CLASS, false, cl);
        } catch (Throwable e) {
            System.err.println("[stub-server] " + API_CLASS + " not on the class path: generic answers only");
            return r;
        }
        for (Method m : api.getDeclaredMethods()) {
            Route route = new Route();
            for (Annotation a : m.getAnnotations()) {
                String n = a.annotationType().getSimpleName();
                if (n.equals("GET") || n.equals("POST") || n.equals("PUT") || n.equals("DELETE")) {
                    route.httpMethod = n;
                    route.template = trimSlashes(annotationValue(a));
                } else if (n.equals("Multipart")) {
                    route.multipart = true;
                }
            }
            if (route.httpMethod == null) continue;
            route.segs = route.template.isEmpty() ? new String[0] : route.template.split("/");
            Annotation[][] pa = m.getParameterAnnotations();
            for (Annotation[] as : pa) {
                for (Annotation a : as) {
                    String n = a.annotationType().getSimpleName();
                    if (n.equals("Query")) route.queryNames.add(annotationValue(a));
                    else if (n.equals("Path")) route.pathNames.add(annotationValue(a));
                    else if (n.equals("Body") || n.equals("Part")) route.hasBody = true;
                }
            }
            route.returnType = m.getGenericReturnType();
            classify(route);
            r.routes.add(route);
        }
        return r;
    }

    private static String annotationValue(Annotation a) {
        try {
            Object v = a.annotationType().getMethod("value").invoke(a);
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static String trimSlashes(String s) {
        s = s.trim();
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    /** The route for a request: literal segments beat {variables}; among equals, the one whose query names fit best. */
    Match match(String httpMethod, String path, Set<String> queryKeys) {
        String[] segs = path.isEmpty() ? new String[0] : path.split("/");
        Match best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (!r.httpMethod.equals(httpMethod) || r.segs.length != segs.length) continue;
            int score = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length; i++) {
                if (isVar(r.segs[i])) continue;
                if (!r.segs[i].equals(segs[i])) {
                    ok = false;
                    break;
                }
                score += 1000;
            }
            if (!ok) continue;
            for (String q : r.queryNames) if (queryKeys.contains(q)) score += 10;
            for (String q : queryKeys) if (!r.queryNames.contains(q)) score -= 1;
            if (score > bestScore) {
                bestScore = score;
                best = new Match();
                best.route = r;
            }
        }
        if (best != null) {
            for (int i = 0; i < segs.length; i++) {
                if (isVar(best.route.segs[i])) {
                    best.pathVars.put(best.route.segs[i].substring(1, best.route.segs[i].length() - 1), segs[i]);
                }
            }
        }
        return best;
    }

    static boolean isVar(String seg) {
        return seg.startsWith("{") && seg.endsWith("}");
    }

    // ------------------------------------------------------------------ shapes

    static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof GenericArrayType) return Object[].class;
        if (t instanceof WildcardType) {
            Type[] up = ((WildcardType) t).getUpperBounds();
            return up.length > 0 ? raw(up[0]) : Object.class;
        }
        return Object.class;
    }

    static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                return k.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /** The declared type of field f of the value type vt, with vt's type arguments put in. */
    static Type fieldType(Field f, Type vt) {
        Type ft = f.getGenericType();
        if (ft instanceof TypeVariable && vt instanceof ParameterizedType) {
            TypeVariable<?>[] vars = raw(vt).getTypeParameters();
            Type[] args = ((ParameterizedType) vt).getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                if (vars[i].getName().equals(((TypeVariable<?>) ft).getName())) return args[i];
            }
            return Object.class;
        }
        if (ft instanceof TypeVariable) return Object.class;
        return ft;
    }

    static Type firstArg(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] a = ((ParameterizedType) t).getActualTypeArguments();
            if (a.length > 0) return a[a.length - 1];
        }
        return null;
    }

    private static void classify(Route route) {
        Type x = firstArg(route.returnType); // Observable<X>
        if (x == null) return;
        Class<?> xc = raw(x);
        if (Collection.class.isAssignableFrom(xc)) {
            route.kind = Kind.RAW_LIST;
            Type e = firstArg(x);
            route.elem = e == null ? null : raw(e);
            return;
        }
        if (xc == String.class) {
            route.kind = Kind.RAW_STRING;
            return;
        }
        Type dt;
        Field df = field(xc, "data");
        Map<String, Type> bindings = new java.util.HashMap<String, Type>();
        if (x instanceof ParameterizedType) {
            TypeVariable<?>[] vars = xc.getTypeParameters();
            Type[] args = ((ParameterizedType) x).getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) bindings.put(vars[i].getName(), args[i]);
        }
        if (df != null) {
            dt = df.getGenericType();
        } else {
            // envelope classes not readable by reflection: fall back on their names
            Type arg = firstArg(x);
            String n = xc.getSimpleName();
            if (arg == null) {
                dt = null;
            } else if (n.contains("Array")) {
                route.kind = Kind.LIST;
                route.elem = raw(arg);
                return;
            } else if (n.contains("Map")) {
                route.kind = Kind.MAP;
                route.elem = raw(arg);
                return;
            } else {
                dt = arg;
            }
            if (dt == null) {
                if (field(xc, "code") == null && xc != Object.class && !n.startsWith("Base")) {
                    // a plain object answer (no envelope)
                    route.kind = Kind.OBJECT;
                    route.elem = xc;
                }
                return;
            }
        }
        classifyData(route, dt, bindings);
    }

    /** t with the envelope's type variables replaced by the route's type arguments. */
    private static Type bind(Type t, Map<String, Type> bindings) {
        if (t instanceof TypeVariable) {
            Type b = bindings.get(((TypeVariable<?>) t).getName());
            return b == null ? Object.class : b;
        }
        return t;
    }

    private static void classifyData(Route route, Type dt0, Map<String, Type> bindings) {
        Type dt = bind(dt0, bindings);
        Class<?> dc = raw(dt);
        if (dc == String.class || dc == char.class) {
            route.kind = Kind.STRING;
        } else if (dc == Boolean.class || dc == boolean.class) {
            route.kind = Kind.BOOL;
        } else if (Number.class.isAssignableFrom(dc) || (dc.isPrimitive() && dc != void.class)) {
            route.kind = Kind.NUMBER;
        } else if (Collection.class.isAssignableFrom(dc) || dc.isArray()) {
            route.kind = Kind.LIST;
            Type e = bind(firstArg(dt), bindings);
            route.elem = e == null || e == Object.class ? (dc.isArray() ? dc.getComponentType() : null) : raw(e);
        } else if (Map.class.isAssignableFrom(dc)) {
            route.kind = Kind.MAP;
            Type e = bind(firstArg(dt), bindings);
            if (e != null && Collection.class.isAssignableFrom(raw(e))) e = bind(firstArg(e), bindings);
            route.elem = e == null ? null : raw(e);
        } else if (field(dc, "records") != null) {
            route.kind = Kind.PAGE;
            Type rt = fieldType(field(dc, "records"), dt);
            Type e = firstArg(rt);
            route.elem = e == null ? null : raw(e);
            route.pageClass = dc;
        } else {
            route.kind = Kind.OBJECT;
            route.elem = dc == Object.class ? null : dc;
        }
    }
}
