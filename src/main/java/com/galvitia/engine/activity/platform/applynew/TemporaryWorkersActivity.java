/*
 * Builds a two-tab screen for temporary-worker requests: a submission fragment and a list
 * fragment, each made from a PickerItem whose text is its tab title. Both fragments also receive
 * the current project id read from the application object, so both tabs work on the same project.
 * The tab list goes into a page adapter on the view pager, and the styled tab strip is bound to
 * it. Results returned to this activity are relayed to every fragment the support fragment manager
 * holds, so fragments that start other screens still get their results.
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
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.apply.TemporaryWorkersApplyFragment;
import com.galvitia.engine.fragment.apply.TemporaryWorkersListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时工用工申请
 */
public class TemporaryWorkersActivity extends BaseTopBarActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("临时工用工");
        List<TabViewItem> list = new ArrayList<>();
        PickerItem pickerItem = new PickerItem();
        pickerItem.setText("发起提交");
        pickerItem.setType("发起提交");
        // The project id is read once, when the tabs are built. Switching projects later does not
        // reach these fragments until the activity is rebuilt.
        String projectId = StringUtil.textString(MyApplication.getApplication().getProjectId());
        TemporaryWorkersApplyFragment myApproveApplyFragment =
                TemporaryWorkersApplyFragment.newInstance(pickerItem, projectId);
        TabViewItem tabViewItem = new TabViewItem();
        tabViewItem.setTitle(pickerItem.getText());
        tabViewItem.setFragment(myApproveApplyFragment);
        list.add(tabViewItem);

        PickerItem pickerItem2 = new PickerItem();
        pickerItem2.setText("查看数据");
        pickerItem2.setType("查看数据");
        // Gets the same projectId as the submit tab, so submitted requests and listed data refer
        // to one project.
        TemporaryWorkersListFragment temporaryWorkersApproveFragment = TemporaryWorkersListFragment.newInstance(pickerItem2,projectId);
        TabViewItem tabViewItem2 = new TabViewItem();
        tabViewItem2.setTitle(pickerItem2.getText());
        tabViewItem2.setFragment(temporaryWorkersApproveFragment);
        list.add(tabViewItem2);

        MyProjectPageAdapter myProjectPageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        myProjectPageAdapter.setData(list);
        viewPager.setAdapter(myProjectPageAdapter);
        // Same tab strip styling as the re-clock-in screen: tabs expand to fill the width, and
        // only the colour marks the selected tab.
        tabs.setShouldExpand(true);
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_out;
    }


    /**
     * Every result is passed to every attached fragment without filtering, so each fragment has to
     * check requestCode itself and ignore results that are not its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getFragments() is read again on each pass. The null check skips empty entries in that
        // list.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
