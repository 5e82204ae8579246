/*
 * Banner loader for local images: path must be an Integer drawable resource id, which is set as
 * the ImageView background; any other type fails the cast.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GuideLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setBackgroundResource((Integer)path);
    }
}
