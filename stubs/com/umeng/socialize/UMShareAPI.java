// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK), which no registry serves. No
// third-party sign-in service is reachable from this build, so a sign-in request never succeeds on
// its own: it always ends in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entry point of the share/sign-in service.
 */
public class UMShareAPI {

    /** Action number reported with user-info requests. */
    private static final int ACTION_GET_PLATFORM_INFO = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config != null ? config : new UMShareConfig();
    }

    /**
     * Asks the platform for the user's profile. The platform's sign-in service is not available,
     * so the listener gets onStart and then, on the main thread, onError.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PLATFORM_INFO,
                        new Throwable(platform + " sign-in service is not available"));
            }
        });
    }

    /**
     * Results of platform screens come back here; this service starts none, so there is nothing to
     * deliver.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Drops the callbacks still waiting for the screen being destroyed.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
