/*
 * Presents a seal-use request screen as two tab pages, OfficialsealsApplyFragment for submitting
 * and OfficialsealsListFragment for viewing data. The pages are built in initView, wrapped in
 * TabViewItem entries titled from their PickerItem text and served to the view pager by
 * MyProjectPageAdapter. The tab strip is styled and then tied to that pager. onActivityResult lets
 * the superclass run first and then forwards the same result to each attached fragment.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.apply.OfficialsealsApplyFragment;
import com.galvitia.engine.fragment.apply.OfficialsealsListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OfficialsealsActivity extends BaseTopBarActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("用章申请");
        List<TabViewItem> vInfo = new ArrayList<>();
        // The same label is used as both text and type; only text feeds the tab title below.
        PickerItem item1 = new PickerItem();
        item1.setText("发起提交");
        item1.setType("发起提交");
        OfficialsealsApplyFragment approveMeFragment = OfficialsealsApplyFragment.newInstance(item1);
        TabViewItem info = new TabViewItem();
        info.setTitle(item1.getText());
        info.setFragment(approveMeFragment);
        vInfo.add(info);

        PickerItem item2 = new PickerItem();
        item2.setText("查看数据");
        item2.setType("查看数据");
        OfficialsealsListFragment approveFragment = OfficialsealsListFragment.newInstance(item2);
        TabViewItem info2 = new TabViewItem();
        info2.setTitle(item2.getText());
        info2.setFragment(approveFragment);
        vInfo.add(info2);

        // The adapter uses the activity's support FragmentManager, the same manager whose fragment
        // list onActivityResult walks.
        MyProjectPageAdapter myProjectPageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        myProjectPageAdapter.setData(vInfo);
        viewPager.setAdapter(myProjectPageAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        // Indicator width 60, following the pager and drawn as a rounded rectangle; this, like all
        // the styling, is set before setViewPager links the strip.
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_out;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // getFragments() is read fresh on each pass, and a null entry is skipped rather than
        // called. Every result reaches every page, so each page must ignore request codes it did
        // not issue.
        for (int index = 0; index < fm.getFragments().size(); index++) {
            Fragment mFragment = fm.getFragments().get(index);
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);  //这里重新调用这个方法
            }
        }
    }
}
