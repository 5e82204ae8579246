/*
 * Project list screen: two tabs backed by ProjectFragment and ProjectFragment2, titled 执行中 and
 * 已完成, paged through a ViewPager linked to PagerSlidingTabStrip. initView builds both tabs and
 * registers for EventBus. initData asks any existing fragment to refresh. Count events rewrite a
 * tab title and then rebind the adapter so the strip shows the new title. The bottom bar opens the
 * project creation screen.
 */
package com.galvitia.engine.activity.platform.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
import com.galvitia.engine.fragment.ProjectFragment;
import com.galvitia.engine.fragment.ProjectFragment2;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：项目列表
 */
public class ProjectManageActivity extends BaseTopBarActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Tab list shared with the adapter. Index 0 is the in-progress tab and index 1 the completed
     * tab, which is the order onCloseEvent relies on.
     */
    private List<TabViewItem> viewItems;
    private MyProjectPageAdapter pageAdapter;
    private ProjectFragment fragment;
    private ProjectFragment2 fragment2;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_manage;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目");
        tvBottom.setText("创建项目");
        EventBus.getDefault().register(this);
        viewItems = new ArrayList<>();


        PickerItem pickerItem = new PickerItem();
        pickerItem.setText("执行中");
        pickerItem.setType("执行中");
        fragment = ProjectFragment.newInstance(pickerItem);
        TabViewItem tabViewItem = new TabViewItem();
        tabViewItem.setTitle(pickerItem.getText());
        tabViewItem.setFragment(fragment);
        viewItems.add(tabViewItem);

        PickerItem pickerItem2 = new PickerItem();
        pickerItem2.setText("已完成");
        pickerItem2.setType("已完成");
        fragment2 = ProjectFragment2.newInstance(pickerItem2);
        TabViewItem tabViewItem2 = new TabViewItem();
        tabViewItem2.setTitle(pickerItem2.getText());
        tabViewItem2.setFragment(fragment2);
        viewItems.add(tabViewItem2);
        pageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        pageAdapter.setData(viewItems);
        viewPager.setAdapter(pageAdapter);
        // Tabs stretch to fill the strip's width. The indicator follows paging, with a fixed width
        // of 60 and rounded ends.
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        // Linking the strip must come after setAdapter, because the strip reads its titles from
        // the pager's adapter.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Each fragment is refreshed only if it has already been created.
        if (fragment != null) {
            fragment.refresh();
        }
        if (fragment2 != null) {
            fragment2.refresh();
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only hosts the fragments.
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_bottom, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_bottom://创建项目
                IntentUtil.getInstance().goActivity(activity, ProjectAddActivity.class);
                break;
            case R.id.iv_right:
                break;
        }

    }


    /**
     * 收到项目数量事件时，更新对应标签标题中的数量（20：进行中，21：已完成）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(EventBusEntityNew eventBusEntityNew) {
        // Event types other than 20 and 21 are ignored.
        if (eventBusEntityNew.getType() == 20) {
            viewItems.get(0).setTitle(String.format("进行中（%s）", eventBusEntityNew.getTotal()));
            // Setting the same adapter again makes the pager and strip reread the changed title.
            // Setting it also resets the pager to the first page, so the current page is saved
            // first and restored without animation.
            pageAdapter.replaceData(viewItems);
            int currentItem = viewPager.getCurrentItem();
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(currentItem, false);
            tabs.notifyDataSetChangedNoScroll();
        } else if (eventBusEntityNew.getType() == 21) {
            viewItems.get(1).setTitle(String.format("已完成（%s）", eventBusEntityNew.getTotal()));
            pageAdapter.replaceData(viewItems);
            int currentItem = viewPager.getCurrentItem();
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(currentItem, false);
            tabs.notifyDataSetChangedNoScroll();
        }
    }
}
