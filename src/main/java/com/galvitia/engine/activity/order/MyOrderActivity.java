/*
 * Shows the user's orders in two swipeable tabs, pending payment and completed, each backed by its
 * own fragment through MyProjectPageAdapter. onCreate registers on EventBus, sets the title and
 * adds a top-right invoice management button that opens ApplyBillingActivity, while initView
 * builds the tabs. A payment-success message makes the adapter report a data change, and onDestroy
 * ends the registration.
 */
package com.galvitia.engine.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.OrderFragment;
import com.galvitia.engine.fragment.OrderYZFFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.presenter.OrderPresenter;
import com.galvitia.engine.widget.PagerSlidingTabStrip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseTopBarActivity<OrderPresenter> {

    @Override
    protected OrderPresenter createPresenter() {
        // No presenter is created; this activity makes no requests of its own.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after super.onCreate; onRefreshEvent receives string events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        setTitle("我的订单");
        // tvRight comes from the base class and is recolored before setTopRightButton gives it its
        // label and click handler.
        tvRight.setTextColor(getResources().getColor(R.color.black19));
        setTopRightButton("发票管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the invoice screen from the application context without extras.
                startActivity(new Intent(getApplicationContext(), ApplyBillingActivity.class));

            }
        });
    }

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Override
    protected void initView(Bundle savedInstanceState) {
        intView();
    }


    /**
     * Tab order fixes the page indexes: pending payment at 0 and completed at 1. Each PickerItem
     * only supplies the tab title; its type is set but not read here.
     */
    private void intView() {
        List<TabViewItem> sets = new ArrayList<>();

        //待付款
        PickerItem picker0 = new PickerItem();
        picker0.setText("待付款");
        picker0.setType("待付款");

        OrderFragment signalFragment = OrderFragment.newInstance();
        TabViewItem tab0 = new TabViewItem();
        tab0.setTitle(picker0.getText());
        tab0.setFragment(signalFragment);
        sets.add(tab0);


        //已完成
        PickerItem picker6 = new PickerItem();
        picker6.setText("已完成");
        picker6.setType("已完成");

        OrderYZFFragment Fragment6 = OrderYZFFragment.newInstance();
        TabViewItem tab6 = new TabViewItem();
        tab6.setTitle(picker6.getText());
        tab6.setFragment(Fragment6);
        sets.add(tab6);

        // Kept in a field so that onRefreshEvent can notify it later.
        pageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());

        pageAdapter.setData(sets);
        viewPager.setAdapter(pageAdapter);

        // No underline under the strip; the selected tab gets a following, rounded indicator 60
        // wide, with text size 16 in both states.
        tabs.setUnderlineHeight(0);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);//指示器長度
        tabs.setindicatorinIsRoundRect(true);//设置圆角
        tabs.setViewPager(viewPager);


    }
    private MyProjectPageAdapter pageAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String message) {
        // Only the payment-success message triggers a change notice, logged at error level first;
        // other strings are ignored.
        if (message.equals("订单支付成功")) {

            Logger.e("订单支付成功--0");
            pageAdapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
