/*
 * Hosts the outing request screen as two tabs, a submit page and a data page, each a fragment made
 * from a PickerItem whose text becomes the tab title. The pages go into a list in order, and the
 * list goes to a pager adapter on the support fragment manager. The tab strip is then styled and
 * bound to the pager after the adapter is set.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.apply.GoOutApplyFragment;
import com.galvitia.engine.fragment.apply.GoOutListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class GoOutActivity extends BaseTopBarActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutView() {
        // The layout has to contain views with ids tabs and view_pager, which both fields bind to.
        return R.layout.activity_stock_in_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("外出申请");


        // Index 0 (submit) is the page shown first; index 1 holds the data list.
        List<TabViewItem> mTabLists = new ArrayList<>();
        PickerItem applyItem    = new PickerItem();
        applyItem.setText("发起提交");
        applyItem.setType("发起提交");
        GoOutApplyFragment applyFragment = GoOutApplyFragment.newInstance(applyItem);
        TabViewItem item = new TabViewItem();
        item.setTitle(applyItem.getText());
        item.setFragment(applyFragment);
        mTabLists.add(item);

        PickerItem auditingItem = new PickerItem();
        auditingItem.setText("查看数据");
        auditingItem.setType("查看数据");
        GoOutListFragment auditingFragment = GoOutListFragment.newInstance(auditingItem);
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
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        // Binding comes last so the strip attaches to a pager whose adapter already holds both
        // pages.
        tabs.setViewPager(viewPager);
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; all content comes from the two fragments.
        return null;
    }
}
