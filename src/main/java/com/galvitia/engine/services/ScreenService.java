/*
 * Runs JobIntentService work that registers one receiver for screen-off and screen-on broadcasts
 * on the application context. Screen off starts the keep-alive page through
 * KeepLiveActivityManager, and screen on finishes it. The receiver sits in a static field and is
 * not unregistered here, so it stays for the life of the process.
 */
package com.galvitia.engine.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.orhanobut.logger.Logger;

/**
 * 锁屏监听：once enqueued, a screen on/off receiver is registered on the application context;
 * screen off opens the 1-pixel keep-alive page, screen on closes it.
 */
public class ScreenService extends JobIntentService {

    /**
     * JobIntentService expects the same job id for this class on every enqueue.
     */
    private static final int JOB_ID = 1001;

    private static BroadcastReceiver screenReceiver;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ScreenService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        register(getApplicationContext());
    }

    /**
     * The method is synchronized so that two work items cannot both see null and register twice.
     */
    private static synchronized void register(Context context) {
        // Registered once per process; later work items find it in place.
        if (screenReceiver != null) {
            return;
        }
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.d("ScreenService " + action);
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // getInstance receives the broadcast's context but stores only its application
                    // context on first creation.
                    KeepLiveActivityManager.getInstance(context).startKeepLiveActivity();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    KeepLiveActivityManager.getInstance(context).finishKeepLiveActivity();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // registration happens in code.
        context.registerReceiver(screenReceiver, filter);
    }
}
