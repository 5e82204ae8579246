// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK), which no registry serves. No share
// platform is reachable from this build, so a share reports onStart and then onError.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: the platform, the content and the listener told of the outcome.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the share. Without a reachable platform the listener gets onStart and then, on the
     * main thread, onError.
     */
    public void share() {
        final UMShareListener l = callback;
        if (l == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        l.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String what = media == null ? "nothing to share" : target + " share service is not available";
                l.onError(target, new Throwable(what));
            }
        });
    }
}
