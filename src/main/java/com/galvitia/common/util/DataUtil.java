/*
 * Extends BaseUtil with a context-bound helper for asset URLs, SharedPreferences storage and
 * toasts. initSingleton must run with a Context before Singleton is used. Otherwise Singleton
 * returns a fresh instance with no context, on which writes do nothing, string reads return empty
 * and toasts are skipped. Every preference method uses the same private store, ShareName. Toasts
 * are shown on the main thread, posting there first when called from another thread.
 */
package com.galvitia.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galvitia.common.util.toasty.MyToast;

public class DataUtil extends BaseUtil {
    private static final String ShareName = "ShareName";
    private static final int ShareMode = Context.MODE_PRIVATE;   // MODE_PRIVATE 为默认操作模式，表示该文件是私有数据，只能被应用本身访问，在该模式下，写入的内容会覆盖原文件的内容


    /*-----------------单实例---------------------*/
    private static DataUtil singleton = null;


    /**
     * Replaces the shared instance each time it is called. The latest context wins.
     */
    public static void initSingleton(Context context){
        singleton = new DataUtil(context);
    }

    /**
     * Without initSingleton, each call builds a new context-less instance rather than caching one.
     */
    public static DataUtil Singleton() {
        if (DataUtil.singleton == null)
            return new DataUtil();
        return DataUtil.singleton;
    }


    public DataUtil() {
    }

    public DataUtil(Context context) {
        super(context);
    }


    /**************************************** 数据相关	 *******************************************/



    /*
     * webView 本地化web的首页
     */
    public static final String AssetContext = "file:///android_asset/";

    /*
     * webView 本地化web页面url地址
     */
    public String getAssetUrl(int resId) {
        String url = "";
        if (context != null) {
            String urlPath = context.getResources().getString(resId);
            url = getAssetUrl(urlPath);
        }
        return url;
    }


    public String getAssetUrl(String url) {
        if (isValid(url)) {
            if (url.startsWith("/"))
                url = url.substring(1);

            if (!url.startsWith(AssetContext))
                url = AssetContext + url;
        }
        return url;
    }




    /**************************************** SharePreferences	 *******************************************/


    /*
     * SP添加存储：String
     */
    public void putSPString(String key, String val) {
        // A null context or blank key skips the write silently. commit writes synchronously before
        // returning.
        if (context != null && isValid(key)) {
            SharedPreferences settings = context.getSharedPreferences(ShareName, ShareMode);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, val);
            editor.commit();
        }
    }

    /*
     * SP添加存储：boolean
     */
    public void putSPBoolean(String key, boolean val) {
        if (context != null && isValid(key)) {
            SharedPreferences settings = context.getSharedPreferences(ShareName, ShareMode);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, val);
            editor.commit();
        }
    }

    /*
     * SP获取存储：boolean
     */
    public boolean getSPBoolean(String key, boolean defVal) {
        boolean val = false;
        try {
            // Any exception while reading, including a missing context, leaves the result false.
            SharedPreferences settings = context.getSharedPreferences(ShareName, ShareMode);
            val = settings.getBoolean(key, defVal);
        } catch (Exception ex) {
        }
        return val;
    }


    /*
     * SP获取存储：boolean
     */
    public boolean getSPBoolean(String key) {
        boolean val = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(ShareName, ShareMode);
            val = settings.getBoolean(key, false);
        } catch (Exception ex) {
        }
        return val;
    }


    /**
     * Integers are stored as strings. The default is passed through as text, and parsing failure
     * returns defVal, so a stored "42" gives 42 while "abc", or an empty string from a missing
     * context, gives defVal.
     */
    public int getSPInt(String key, int defVal) {
        int val = defVal;
        try {
            String value = String.valueOf(defVal);
            value = getSPString(key, value);
            val = Integer.parseInt(value);
        } catch (Exception ex) {
        }
        return val;
    }

    public String getSPString(String key) {
        return getSPString(key, "");
    }

    /*
     * SP获取存储：String
     */
    public String getSPString(String key, String defVal) {
        String val = "";
        // A null context or blank key returns an empty string rather than defVal. Only a missing
        // key in a readable store yields defVal.
        if (context != null && isValid(key)) {
            SharedPreferences settings = context.getSharedPreferences(ShareName, ShareMode);
            val = settings.getString(key, defVal);
        }
        return val;
    }


    /*
     * 显示提示信息
     */
    public void showToast(final int resId) {
        if (context != null) {
            String msg = ResUtil.getString(resId);
            showToast(msg);
        }
    }

    public void showErrorToast(final int resId) {
        if (context != null) {
            String msg = ResUtil.getString(resId);
            MyToast.normalWithoutIconSquare(msg);
        }
    }
    public void showSuccessToast(final int resId) {
        if (context != null) {
            String msg = ResUtil.getString(resId);
            MyToast.normalWithoutIconSquare(msg);
        }
    }

    /*
     * 显示提示信息
     */
    public void showToast(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /*
     * 显示提示信息
     */
    public void showToast(final String msg, final int duration) {
        // Blank messages are not shown. duration is not passed to MyToast, which picks its own
        // length.
        if (context != null && isValid(msg)) {
            Looper mainLooper = Looper.getMainLooper();
            Thread mainThread = mainLooper.getThread();
            Thread currentThread = Thread.currentThread();
            // Compares the current thread with the main looper's thread. Off the main thread, the
            // toast is posted to a main-thread Handler.
            if (mainThread == currentThread) {
                MyToast.normalWithoutIconSquare(msg);
            } else {
                Handler mainHandle = new Handler(Looper.getMainLooper());
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.normalWithoutIconSquare(msg);
                    }
                });
            }
        }
    }


}
