package com.galvitia.engine.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galvitia.engine.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide图片加载
 */
public class GlideHelper {

    /**
     * Loads an image from a complete address as given: a full URL from the server or a local file
     * path. An empty address, or a failed load, shows the default picture.
     */
    public static void loadImageAllUrl(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mk_default)
                .fallback(R.mipmap.mk_default)
                .error(R.mipmap.mk_default);
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .apply(options)
                .into(imageView);
    }
}
