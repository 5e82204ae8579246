/*
 * Gives an image-viewer pager one ImageView per address. The pager calls instantiateItem to create
 * and attach a page and destroyItem to detach it. isViewFromObject matches them because the page
 * view itself is the key object. Each view loads through GlideHelper, and a tap closes the
 * activity.
 */
package com.galvitia.engine.madapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galvitia.engine.helper.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览适配器：one full-size image per page, loaded from its URL or local path. Tapping an
 * image closes the viewer.
 */
public class MyImageAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Activity activity;

    public MyImageAdapter(ArrayList<String> imageUrls, Activity activity) {
        // A null list becomes empty, so getCount returns 0 instead of failing.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is built in code with the activity as its context, and GlideHelper uses that
        // same activity to skip loads once it is destroyed.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty address shows the default picture, per GlideHelper.
        GlideHelper.loadImageAllUrl(activity, imageUrls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView returned by instantiateItem for this position.
        container.removeView((View) object);
    }
}
