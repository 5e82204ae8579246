/*
 * Holds one process-wide handle for the 1-pixel page. Start launches OnePxActivity in a new task,
 * the activity registers itself, and finish closes it through a weak reference.
 */
package com.galvitia.engine.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * 1 像素保活页面的管理：screen off starts OnePxActivity, screen on finishes it.
 */
public class KeepLiveActivityManager {

    private static KeepLiveActivityManager instance;

    private final Context context;

    /**
     * The weak reference lets a destroyed page be collected even though the singleton lives on.
     */
    private WeakReference<Activity> keepLiveActivity;

    private KeepLiveActivityManager(Context context) {
        // Only the application context is stored, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static KeepLiveActivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeepLiveActivityManager(context);
        }
        return instance;
    }

    /**
     * OnePxActivity registers itself here once its window is sized.
     */
    public void setKeepLiveActivity(Activity activity) {
        keepLiveActivity = new WeakReference<>(activity);
    }

    public void startKeepLiveActivity() {
        Intent intent = new Intent(context, OnePxActivity.class);
        // NEW_TASK is required because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishKeepLiveActivity() {
        if (keepLiveActivity != null) {
            Activity activity = keepLiveActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            // The reference is cleared, so a second screen-on does nothing until the page
            // registers again.
            keepLiveActivity = null;
        }
    }
}
