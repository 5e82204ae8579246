/*
 * Shows an overtime-request screen as two tab pages: OverWorkApplyFragment for submitting and
 * OverWorkListFragment for viewing data. initView pairs each fragment with a title in a
 * TabViewItem and gives the list to MyProjectPageAdapter on the view pager. It then styles and
 * attaches the tab strip.
 */
package com.galvitia.engine.activity.platform.applynew;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.apply.OverWorkApplyFragment;
import com.galvitia.engine.fragment.apply.OverWorkListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OverWorkActivity extends BaseTopBarActivity {
    /**
     * ButterKnife binds this field and viewPager from ids in activity_stock_in_out; both stay null
     * until that binding has run.
     */
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("加班申请");
        List<TabViewItem> vInfo = new ArrayList<>();
        // Text and type hold the same label; the fragment receives the whole item, while the tab
        // shows only its text.
        PickerItem item1 = new PickerItem();
        item1.setText("发起提交");
        item1.setType("发起提交");
        OverWorkApplyFragment approveMeFragment = OverWorkApplyFragment.newInstance(item1);
        TabViewItem info = new TabViewItem();
        info.setTitle(item1.getText());
        info.setFragment(approveMeFragment);
        vInfo.add(info);

        PickerItem item2 = new PickerItem();
        item2.setText("查看数据");
        item2.setType("查看数据");
        OverWorkListFragment approveFragment = OverWorkListFragment.newInstance(item2);
        TabViewItem info2 = new TabViewItem();
        info2.setTitle(item2.getText());
        info2.setFragment(approveFragment);
        vInfo.add(info2);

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
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        // setViewPager comes after setAdapter, so the strip is tied to a pager that already has
        // both pages.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        // Reuses activity_stock_in_out, which must define the tabs and view_pager ids bound above.
        return R.layout.activity_stock_in_out;
    }

}
