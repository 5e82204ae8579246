/*
 * Full-screen image viewer. The start index, the image list and an optional description list come
 * from the intent through IntentUtil. A MyImageAdapter in a PhotoViewPager shows the images, and
 * the page listener keeps the counter and the description in step with the visible page.
 */
package com.galvitia.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.madapter.MyImageAdapter;
import com.galvitia.engine.madapter.PhotoViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 展示大图页面
 */

public class ImageScanActivity extends BaseNoTopBarActivity {
    @BindView(R.id.viewpager)
    PhotoViewPager mViewPager;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> descList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_image_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏的颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorBlack)
                .statusBarDarkFont(false, 0.5f)
                .init();

    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The start index arrives as a string, and str2Int converts it.
        int num = StringUtil.str2Int(IntentUtil.getInstance().getString(this));
        images = (ArrayList<String>) IntentUtil.getInstance().getSerializableExtra(this);
        descList = (ArrayList<String>) IntentUtil.getInstance().getSerializableExtra("desc",this);
        // Without an image list the screen stays empty.
        if (images == null) {
            return;
        }
        // The counter is hidden for a single image. Otherwise it is 1-based: num 0 with 5 images
        // shows "1/5".
        if (images.size() == 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(num + 1 + "/" + images.size());
        }
        // Descriptions are read by the same index as the images.
        if (descList != null && descList.size() > 0) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(descList.get(num));
        }
        MyImageAdapter myImageAdapter = new MyImageAdapter(images, this);
        mViewPager.setAdapter(myImageAdapter);
        // Passing false jumps straight to the start image without animation.
        mViewPager.setCurrentItem(num, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 2 of 5 shows "3/5".
                tvCount.setText(position + 1 + "/" + images.size());
                if (descList != null && descList.size() > 0) {
                    tvDesc.setText(descList.get(position));
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
