/*
 * Shows two tabs, each holding a FileRecordListFragment for the same file id taken from the
 * launching intent, paged by a ViewPager under a styled PagerSlidingTabStrip. initView builds the
 * two TabViewItems and passes them to MyProjectPageAdapter. The strip is linked to the pager last.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.FileRecordListFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FileRecordListActivity extends BaseTopBarActivity{
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Starts as an empty string and is replaced in initView by whatever IntentUtil returns for
     * this activity.
     */
    String fileId="";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_file_record_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen uses no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This single value becomes the PickerItem value for both tabs, so both fragments query
        // the same file.
        fileId = IntentUtil.getInstance().getString(this);
        setTitle("浏览记录");
        List<TabViewItem> fragmentList = new ArrayList<>();
        // Each fragment gets a whole PickerItem, with the tab label in both text and type and the
        // file id as value; the text also becomes the tab title.
        PickerItem pickerItem = new PickerItem();
        FileRecordListFragment fileRecordListFragment = null;
        TabViewItem tabViewItem = null;
        pickerItem.setText("浏览人员");
        pickerItem.setType("浏览人员");
        pickerItem.setValue(fileId);
        fileRecordListFragment = FileRecordListFragment.newInstance(pickerItem);//浏览人员
        tabViewItem = new TabViewItem();
        tabViewItem.setTitle(pickerItem.getText());
        tabViewItem.setFragment(fileRecordListFragment);

        fragmentList.add(tabViewItem);

        // The second tab is built the same way with a fresh PickerItem and the other label, and
        // its position in fragmentList sets the tab order.
        pickerItem = new PickerItem();
        pickerItem.setText("未浏览人员");
        pickerItem.setType("未浏览人员");
        pickerItem.setValue(fileId);
        fileRecordListFragment = FileRecordListFragment.newInstance(pickerItem);//未浏览人员
        tabViewItem = new TabViewItem();
        tabViewItem.setTitle(pickerItem.getText());
        tabViewItem.setFragment(fileRecordListFragment);

        fragmentList.add(tabViewItem);

        // The adapter gets its data before it is attached to the pager.
        MyProjectPageAdapter myPagerAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        myPagerAdapter.setData(fragmentList);
        viewPager.setAdapter(myPagerAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        // Linked only after the pager has its adapter and after the styling calls above.
        tabs.setViewPager(viewPager);
    }
}
