/*
 * Builds a two-tab pager that switches between the stock-in list and the stock-out list. Each tab
 * holds a StockComFragment created from a PickerItem. The item's text becomes the tab title, and
 * its type string is what the fragment receives to choose its list. The TabViewItems go into
 * MyProjectPageAdapter, and the styled tab strip is attached to the pager last.
 */
package com.galvitia.engine.activity.platform.stock;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.StockComFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.presenter.StockPresenter;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ComStockInOutActivity extends BaseTopBarActivity<StockPresenter> {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("出入库列表");

        List<TabViewItem> tabViewPagerList = new ArrayList<>();
        // The same PickerItem feeds both the fragment, through newInstance, and the tab title,
        // through getText.
        PickerItem pickerItem = new PickerItem();
        pickerItem.setText("入库列表");
        pickerItem.setType("库存录入");
        StockComFragment projectFragment1 = StockComFragment.newInstance(pickerItem);
        TabViewItem tabViewItem1 = new TabViewItem();
        tabViewItem1.setTitle(pickerItem.getText());
        tabViewItem1.setFragment(projectFragment1);
        tabViewPagerList.add(tabViewItem1);
        PickerItem pickerItem2 = new PickerItem();
        pickerItem2.setText("出库列表");
        pickerItem2.setType("出库");
        StockComFragment projectFragment2 = StockComFragment.newInstance(pickerItem2);
        TabViewItem tabViewItem2 = new TabViewItem();
        tabViewItem2.setTitle(pickerItem2.getText());
        tabViewItem2.setFragment(projectFragment2);
        tabViewPagerList.add(tabViewItem2);

        // The fragment manager of this activity hosts the tab fragments.
        MyProjectPageAdapter myPageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        myPageAdapter.setData(tabViewPagerList);
        viewPager.setAdapter(myPageAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        // Called after the pager has its adapter, so the strip can read the page titles when it
        // binds.
        tabs.setViewPager(viewPager);
    }

    /**
     * No presenter is created; each fragment handles its own loading.
     */
    @Override
    protected StockPresenter createPresenter() {
        return null;
    }
}
