/*
 * Shows a progress-update screen as two tab pages: ProgressApplyFragment for submitting and
 * ProgressCalculationList2Fragment for viewing data. initView builds a TabViewItem per page,
 * titled from its PickerItem text, and hands them to MyProjectPageAdapter on the view pager. It
 * then styles and attaches the tab strip. onActivityResult runs the superclass handling and then
 * repeats the call on every attached fragment.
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
import com.galvitia.engine.fragment.apply.ProgressApplyFragment;
import com.galvitia.engine.fragment.apply.ProgressCalculationList2Fragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ProgressCalculationActivity extends BaseTopBarActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        List<TabViewItem> vInfo = new ArrayList<>();
        // Text and type are the same label; text becomes the tab title, and the item travels to
        // the fragment through newInstance.
        PickerItem item1 = new PickerItem();
        item1.setText("发起提交");
        item1.setType("发起提交");
        ProgressApplyFragment approveMeFragment = ProgressApplyFragment.newInstance(item1);
        TabViewItem info = new TabViewItem();
        info.setTitle(item1.getText());
        info.setFragment(approveMeFragment);
        vInfo.add(info);

        PickerItem item2 = new PickerItem();
        item2.setText("查看数据");
        item2.setType("查看数据");
        ProgressCalculationList2Fragment approveFragment = ProgressCalculationList2Fragment.newInstance(item2);
        TabViewItem info2 = new TabViewItem();
        info2.setTitle(item2.getText());
        info2.setFragment(approveFragment);
        vInfo.add(info2);

        // Pages follow the list order: index 0 is the submit page and index 1 the data page.
        MyProjectPageAdapter myProjectPageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        myProjectPageAdapter.setData(vInfo);
        viewPager.setAdapter(myProjectPageAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        // The indicator follows the pager, is 60 wide and is drawn as a rounded rectangle; all of
        // this is set before the strip is linked.
        tabs.setIndicatorinFollower(true);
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
        // Shares activity_stock_in_out with the other request screens; that layout must hold the
        // tabs and view_pager ids.
        return R.layout.activity_stock_in_out;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Only fragments attached directly to this activity are listed, and null slots are
        // skipped. Because every result goes to every page, each page must check requestCode
        // before acting.
        for (int index = 0; index < fm.getFragments().size(); index++) {
            Fragment mFragment = fm.getFragments().get(index);
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);  //这里重新调用这个方法
            }
        }
    }
}
