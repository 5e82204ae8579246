// Stand-in for the Qiniu Android SDK's AsyncRun: runs code on the main thread.
package com.qiniu.android.utils;

import android.os.Handler;
import android.os.Looper;

public final class AsyncRun {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInMain(Runnable r) {
        MAIN.post(r);
    }
}
