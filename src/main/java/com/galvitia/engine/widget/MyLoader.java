/*
 * Banner loader for remote images: path must be a String URL, loaded through GlideHelper into an
 * ImageView that FIT_XY stretches to fill the banner regardless of aspect ratio.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.widget.ImageView;

import com.galvitia.engine.helper.GlideHelper;
import com.youth.banner.loader.ImageLoader;

public class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideHelper.loadImageAllUrl(context, (String) path, imageView);
    }
}
