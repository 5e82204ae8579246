/*
 * Shows a two-tab screen for choosing orders to invoice. The first tab holds a
 * BillingSelectFragment and the second an OrderSettledFragment, and the user pages between them
 * with a ViewPager and a styled tab strip. The activity is an OrderView with an OrderPresenter,
 * but it leaves both list callbacks empty, so it displays nothing the presenter returns.
 */
package com.galvitia.engine.activity.order;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.BillingSelectFragment;
import com.galvitia.engine.fragment.OrderSettledFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.OrderDataBean;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.presenter.OrderPresenter;
import com.galvitia.engine.view.OrderView;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ApplyBillingActivity extends BaseTopBarActivity<OrderPresenter> implements OrderView {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private OrderBean detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("选择订单");
        // Tabs are added in display order: index 0 is the list of orders that can be invoiced, and
        // index 1 is the list of orders already invoiced. Each tab title is taken from its
        // PickerItem's text.
        List<TabViewItem> list = new ArrayList<>();
        PickerItem pickerItem = new PickerItem();
        pickerItem.setText("可开票订单");
        pickerItem.setType("已完成");
        BillingSelectFragment fragment1 = BillingSelectFragment.newInstance();
        TabViewItem item = new TabViewItem();
        item.setTitle(pickerItem.getText());
        item.setFragment(fragment1);
        list.add(item);
        PickerItem pickerItem2 = new PickerItem();
        pickerItem2.setText("已开票订单");
        pickerItem2.setType("出库");
        OrderSettledFragment fragment2 = OrderSettledFragment.newInstance();
        TabViewItem item2 = new TabViewItem();
        item2.setTitle(pickerItem2.getText());
        item2.setFragment(fragment2);
        list.add(item2);
        // The adapter gets the tab list before it is attached, so the pager starts with both
        // pages. It uses this activity's support fragment manager, which ties both fragments to
        // this activity.
        MyProjectPageAdapter adapter = new MyProjectPageAdapter(getSupportFragmentManager());
        adapter.setData(list);
        viewPager.setAdapter(adapter);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this, this);
    }

    /**
     * Both OrderView callbacks are intentionally empty. Any records the presenter delivers are
     * ignored on this screen.
     */
    @Override
    public void recordDetail(List<OrderDataBean.Records> content) {
    }

    @Override
    public void recordDetail2(List<ListByUseridBean> content) {

    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_apply_billing;
    }


}
