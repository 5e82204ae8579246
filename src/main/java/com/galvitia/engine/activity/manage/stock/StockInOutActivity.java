/*
 * Sets up a two-tab pager for the inbound and outbound stock lists, each tab a StockFragment built
 * from a PickerItem. The item's text is used as the tab title and its type is handed to the
 * fragment through newInstance. The tabs are collected as TabViewItem entries in order, given to
 * the page adapter, and the styled tab strip is then bound to the pager.
 */
package com.galvitia.engine.activity.manage.stock;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.StockFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.presenter.StockPresenter;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class StockInOutActivity extends BaseTopBarActivity<StockPresenter> {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle bundle) {
        setTitle("出入库列表");
        List<TabViewItem> fragment = new ArrayList<>();

        PickerItem item = new PickerItem();
        item.setText("入库列表");
        // This type value is what the fragment receives to set it apart from the outbound tab,
        // which gets "出库".
        item.setType("库存录入");
        StockFragment fragment1 = StockFragment.newInstance(item);

        TabViewItem tabViewItem = new TabViewItem();
        tabViewItem.setTitle(item.getText());
        tabViewItem.setFragment(fragment1);
        fragment.add(tabViewItem);

        // A new PickerItem is created instead of editing the first one, so the first fragment,
        // which was given the earlier object, keeps its own text and type.
        item = new PickerItem();
        item.setText("出库列表");
        item.setType("出库");
        StockFragment fragment2 = StockFragment.newInstance(item);

        tabViewItem = new TabViewItem();
        tabViewItem.setTitle(item.getText());
        tabViewItem.setFragment(fragment2);
        fragment.add(tabViewItem);

        MyProjectPageAdapter adapter = new MyProjectPageAdapter(getSupportFragmentManager());
        adapter.setData(fragment);
        viewPager.setAdapter(adapter);

        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        // Binding comes last, after the adapter is set and the styling is applied, so the strip
        // builds its tabs from the filled pager.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected StockPresenter createPresenter() {
        // This screen makes no requests of its own; all loading happens inside the two fragments.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_out;
    }
}
