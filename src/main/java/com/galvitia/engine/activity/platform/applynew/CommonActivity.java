/*
 * Hosts the general approval screen with two tabbed pages, one for submitting a request and one
 * for viewing data. Both are fragments built from a PickerItem whose text also labels the tab.
 * initView collects the pages in order, hands them to a pager adapter on the support fragment
 * manager and binds the styled tab strip to the pager once the adapter is set. Activity results
 * are relayed to every fragment in that manager, so the pages can react to screens they launch.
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
import com.galvitia.engine.fragment.apply.CommonApplyFragment;
import com.galvitia.engine.fragment.apply.commonListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CommonActivity extends BaseTopBarActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("通用审批");


        // The order of adds is the page order; the data page sits at index 1.
        List<TabViewItem> mTabLists = new ArrayList<>();
        PickerItem applyItem    = new PickerItem();
        applyItem.setText("发起提交");
        applyItem.setType("发起提交");
        CommonApplyFragment applyFragment = CommonApplyFragment.newInstance(applyItem);
        TabViewItem item = new TabViewItem();
        item.setTitle(applyItem.getText());
        item.setFragment(applyFragment);
        mTabLists.add(item);

        PickerItem auditingItem = new PickerItem();
        auditingItem.setText("查看数据");
        auditingItem.setType("查看数据");
        commonListFragment auditingFragment = commonListFragment.newInstance(auditingItem);
        TabViewItem item1 = new TabViewItem();
        item1.setTitle(auditingItem.getText());
        item1.setFragment(auditingFragment);
        mTabLists.add(item1);

        MyProjectPageAdapter mAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        mAdapter.setData(mTabLists);
        viewPager.setAdapter(mAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        // Both text sizes are 16, leaving the colours as the only marker of the selected tab.
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    //设置回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager_or = getSupportFragmentManager();
        // The fragments are looked up in the same manager the adapter uses, so both tab pages can
        // be reached here after the adapter has added them.
        for (int j = 0; j < fragmentManager_or.getFragments().size(); j++) {
            Fragment fg = fragmentManager_or.getFragments().get(j);
            if (fg != null) {
                // Every fragment receives every result, so each must check requestCode and allow
                // for null data.
                fg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
