/*
 * Reads string, color and drawable resources through one Context stored by initContext. Until that
 * call, or when a lookup throws, each getter returns its empty default instead of failing.
 */
package com.galvitia.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResUtil {
    /**
     * Shared by all getters. It stays null until initContext is called, and each later call
     * replaces it.
     */
    private static Context context;

    public static void initContext(Context context) {
        ResUtil.context = context;
    }

    public static String getString(int resId) {
        String result = "";
        try {
            if (context != null) {
                result = context.getResources().getString(resId);
            }
        } catch (Exception ex) {

        }
        return result;
    }

    public static int getColor(int resId) {
        // Fully transparent black, returned when there is no context or the lookup fails.
        int result=Color.argb(0,0,0,0);
        try {
            if (context != null) {
                result = ContextCompat.getColor(context,resId);
            }
        } catch (Exception ex) {

        }
        return result;
    }

    public static Drawable getDrawable(int resId) {
        Drawable result = null;
        try {
            if (context != null) {
                // The null theme argument resolves the drawable without theme attributes. A
                // missing context or resource gives null.
                result=context.getResources().getDrawable(resId,null);
            }
        } catch (Exception ex) {
        }
        return result;
    }
}
