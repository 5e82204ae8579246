/*
 * Records a tracking point through BuriedpointsPersenter, then shows two guide fragments in a
 * ViewPager. ButterKnife binds the views after the layout is set, and the unbinder is released in
 * onDestroy. Each fragment receives this activity through setActivity before it goes into the
 * adapter.
 */
package com.galvitia.engine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.GuideOneFragment;
import com.galvitia.engine.fragment.GuideTwoFragment;
import com.galvitia.engine.madapter.GuidePageAdapter;
import com.galvitia.engine.presenter.BuriedpointsPersenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    private Unbinder unbinder;
    ArrayList pathList = new ArrayList();
    private int currentPageScrollStatus;
    GuideOneFragment fragment1;
    GuideTwoFragment fragment2;

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuriedpointsPersenter buriedpointsPersenter = new BuriedpointsPersenter(activity);
        // The tracking call is made before the layout is set; the code string is passed as given.
        buriedpointsPersenter.buriedpoints("A0001");
        setContentView(R.layout.activity_guide);
        //设置状态栏的颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();
        // Binding must follow setContentView, because it looks up views in the content that was
        // just set.
        unbinder = ButterKnife.bind(this);

        List<Fragment> list = new ArrayList<>();
        fragment1 = GuideOneFragment.newInstance("guide1");
        fragment1.setActivity(activity);
        fragment2 = GuideTwoFragment.newInstance("guide2");
        fragment2.setActivity(activity);
        list.add(fragment1);
        list.add(fragment2);
        GuidePageAdapter adapter = new GuidePageAdapter(getSupportFragmentManager());
        // The page order on screen follows the list order: guide1 first, then guide2.
        adapter.setData(list);
        viewPager.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder stays null if onCreate did not reach the bind call.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Opens MainActivity through IntentUtil's goActivityKill.
     */
    private void goActivity() {
        IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
    }


    /**
     * Appends the two start image resource ids to pathList each time it is called.
     */
    public void initBanner() {
        pathList.add(R.mipmap.start1);
        pathList.add(R.mipmap.start2);
    }
}
