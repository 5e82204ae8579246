/*
 * Builds the two-tab purchase request screen. The first tab is local purchase, using
 * PurchaseLocalFragment with type "0". The second is company purchase, using PurchaseComFragment
 * with type "1". Each fragment is created from a PickerItem whose text also becomes its tab title.
 * Both tabs go into one list, which is handed to MyProjectPageAdapter, set on the ViewPager and
 * then bound to the styled tab strip.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.PurchaseComFragment;
import com.galvitia.engine.fragment.PurchaseLocalFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 采购申请
 */

public class PurchaseApplyActivity extends BaseTopBarActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购申请");
        // Pans the window instead of resizing it when the soft keyboard opens, so input fields
        // inside the fragments stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Tabs are appended in order, so local purchase is added first and company purchase
        // second.
        List<TabViewItem> tabViewItems = new ArrayList<>();
        PickerItem pickerDangdi = new PickerItem();
        pickerDangdi.setText("当地采购");
        pickerDangdi.setType("0");
        PurchaseLocalFragment dangdiFragment = PurchaseLocalFragment.newInstance(pickerDangdi);
        TabViewItem tabviewDangdi = new TabViewItem();
        tabviewDangdi.setTitle(pickerDangdi.getText());
        tabviewDangdi.setFragment(dangdiFragment);
        tabViewItems.add(tabviewDangdi);

        PickerItem pickerGongsi = new PickerItem();
        pickerGongsi.setText("公司采购");
        pickerGongsi.setType("1");
        PurchaseComFragment gongsiFragment = PurchaseComFragment.newInstance(pickerGongsi);
        TabViewItem tabviewgongsi = new TabViewItem();
        tabviewgongsi.setTitle(pickerGongsi.getText());
        tabviewgongsi.setFragment(gongsiFragment);
        tabViewItems.add(tabviewgongsi);

        // The support fragment manager is passed so the adapter can host the two fragments built
        // above.
        MyProjectPageAdapter pageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        pageAdapter.setData(tabViewItems);
        viewPager.setAdapter(pageAdapter);

        // Tabs stretch to fill the strip width, and the underline is hidden with a height of 0.
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(0);
        tabs.setTextColor(getResources().getColor(R.color.black19));
        tabs.setSelectedTextColor(getResources().getColor(R.color.blue015));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        // Bound last, after the pager already has its adapter and pages.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter<ProjectView> createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_apply;
    }
}
