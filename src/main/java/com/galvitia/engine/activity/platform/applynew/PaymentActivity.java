/*
 * Presents a payment-request screen with a submit page (PaymentApplyFragment) and a data page
 * (PaymentListFragment) under a tab strip. initView builds both TabViewItem entries from
 * PickerItem labels, installs them in the view pager through MyProjectPageAdapter, styles the
 * strip and links it last. Results from launched activities pass through the superclass and are
 * then forwarded to each attached fragment.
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
import com.galvitia.engine.fragment.apply.PaymentApplyFragment;
import com.galvitia.engine.fragment.apply.PaymentListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseTopBarActivity {
    /**
     * Filled by ButterKnife from the tabs id of the layout named in getLayoutView; this class
     * never assigns it.
     */
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("付款申请");
        List<TabViewItem> vInfo = new ArrayList<>();
        PickerItem item1 = new PickerItem();
        item1.setText("发起提交");
        item1.setType("发起提交");
        PaymentApplyFragment approveMeFragment = PaymentApplyFragment.newInstance(item1);
        TabViewItem info = new TabViewItem();
        info.setTitle(item1.getText());
        info.setFragment(approveMeFragment);
        vInfo.add(info);

        // Second page, the data list, which lands at pager index 1 because it is added after the
        // submit page.
        PickerItem item2 = new PickerItem();
        item2.setText("查看数据");
        item2.setType("查看数据");
        PaymentListFragment approveFragment = PaymentListFragment.newInstance(item2);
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
        // The selected color black19 differs from gray5A5 while both sizes stay at 16, so only
        // color marks the current tab.
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so no presenter backs this screen.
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
        // Each non-null top-level fragment gets the result with the original requestCode and
        // resultCode. Nothing filters by code here, so the pages must do the filtering.
        for (int index = 0; index < fm.getFragments().size(); index++) {
            Fragment mFragment = fm.getFragments().get(index);
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);  //这里重新调用这个方法
            }
        }
    }
}
