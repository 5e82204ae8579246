/*
 * Builds a two-tab re-clock-in request screen: the first tab holds the submission fragment and the
 * second the list fragment. Each tab is made from a PickerItem whose text is also its tab title.
 * The tabs are collected as TabViewItem entries in list order, given to a page adapter on the view
 * pager, and the tab strip is styled and then bound to that pager. No presenter is created for
 * this screen.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.apply.ReClockInApplyFragment;
import com.galvitia.engine.fragment.apply.ReClockInListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 补卡申请
 */
public class ReClockInActivity extends BaseTopBarActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("补卡申请");
        List<TabViewItem> list = new ArrayList<>();
        PickerItem pickerItem = new PickerItem();
        pickerItem.setText("发起提交");
        pickerItem.setType("发起提交");
        // The fragment gets the same PickerItem whose text becomes the tab title, so the title and
        // the item passed to the fragment always match.
        ReClockInApplyFragment applyFragment =
                ReClockInApplyFragment.newInstance(pickerItem);
        TabViewItem tabViewItem = new TabViewItem();
        tabViewItem.setTitle(pickerItem.getText());
        tabViewItem.setFragment(applyFragment);
        list.add(tabViewItem);

        PickerItem pickerItem2 = new PickerItem();
        pickerItem2.setText("查看数据");
        pickerItem2.setType("查看数据");
        ReClockInListFragment reClockInListFragment = ReClockInListFragment.newInstance(pickerItem2);
        TabViewItem tabViewItem2 = new TabViewItem();
        tabViewItem2.setTitle(pickerItem2.getText());
        tabViewItem2.setFragment(reClockInListFragment);
        list.add(tabViewItem2);

        MyProjectPageAdapter myProjectPageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        // Pages appear in list order, so the submit tab is page 0 and the data tab is page 1.
        myProjectPageAdapter.setData(list);
        viewPager.setAdapter(myProjectPageAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        // Selected and unselected labels share size 16, so only the two colours set above tell the
        // selected tab apart.
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because nothing on this screen calls a presenter; the two fragments carry
        // the work.
        return null;
    }

    @Override
    protected int getLayoutView() {
        // Shares a layout named for stock in/out; whatever layout is used must provide the tabs
        // and view_pager ids bound above.
        return R.layout.activity_stock_in_out;
    }
}
