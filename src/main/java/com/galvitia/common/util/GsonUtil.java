package com.galvitia.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON through one shared Gson. Null input gives null output instead of an exception.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    protected GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /**
     * Parses a JSON array into a list of cls.
     */
    public static <T> List<T> toList(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return GSON.fromJson(json, type);
    }
}
