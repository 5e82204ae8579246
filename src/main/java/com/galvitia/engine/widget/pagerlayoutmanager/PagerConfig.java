package com.galvitia.engine.widget.pagerlayoutmanager;

import android.util.Log;

/**
 * Switch for the paged grid's debug log (tag "PagerGrid"): page counts and page changes are
 * logged only while it is on. Off by default.
 */
public class PagerConfig {

    private static final String TAG = "PagerGrid";
    private static boolean sShowLog = false;

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    static void log(String msg) {
        if (sShowLog) {
            Log.i(TAG, msg);
        }
    }
}
