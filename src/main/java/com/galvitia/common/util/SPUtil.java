/*
 * Stores and reads typed values in one private SharedPreferences file. saveParam and getParam
 * choose the typed putter or getter by the simple class name of the value or default, and BaseBean
 * objects are stored as JSON strings through GsonUtil. Most methods use the application context
 * from MyApplication; one getParam overload takes a caller-given Context instead.
 */
package com.galvitia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.MyApplication;

import java.lang.reflect.Type;

/**
 * SharePreference 存储工具
 */

public class SPUtil {
    /**
     * Every method here reads or writes this one preferences file.
     */
    private static final String FILE_NAME = "share_date";

    public static void saveParam(String key, Object object) {
        Context context = MyApplication.getApplication();
        // A null object throws NullPointerException here, before anything is written.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Only String, Integer, Boolean, Float and Long are stored. Any other type, for example
        // Double, writes nothing, but the commit still runs.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // commit writes synchronously on the calling thread, so the value is persisted when this
        // returns.
        editor.commit();
    }

    public static Object getParam(String key, Object defaultObject) {
        Context context = MyApplication.getApplication();
        // The default's type selects the getter, so it must match the stored type. A stored
        // Integer read with a String default throws ClassCastException from SharedPreferences.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Returned for any default type outside the five handled above.
        return null;
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        // Same lookup as the two-argument form, but reads through the given context rather than
        // the application's.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    public static void saveBaseBean(String key, BaseBean object) {
        // The bean is serialized with GsonUtil and saved through the String branch of saveParam.
        saveParam(key, GsonUtil.toJson(object));
    }

    public static <T extends BaseBean>T getBaseBean(String key,Type typeOfT) {
        // A missing key reads as "". Any exception from GsonUtil.fromJson gives null, and
        // otherwise whatever fromJson returns is passed back.
        String result = (String) getParam(key, "");
        try {
            return GsonUtil.fromJson(result, typeOfT);
        }
        catch (Exception ex){
        }
        return null;
    }

    public static void clearParams() {
        Context context = MyApplication.getApplication();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this file, including beans saved by saveBaseBean.
        editor.clear();
        editor.commit();
    }
}
