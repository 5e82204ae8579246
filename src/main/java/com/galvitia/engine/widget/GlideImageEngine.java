/*
 * Image engine for the Matisse picker, backed by Glide; each method loads the Uri straight into
 * the ImageView with no resize or placeholder, and only loadGifImage uses asGif, so only it plays
 * animation.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Description Glide加载
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    /**
     * asGif decodes the frames for playback, while loadGifThumbnail above uses asBitmap and so
     * shows a still frame.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .into(imageView);
    }

    /**
     * Tells Matisse that GIFs can be shown animated through loadGifImage.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
