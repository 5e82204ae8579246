/*
 * Shows clock-in statistics for the ClockInData passed in the intent. The statistics are spread
 * over three ViewPager tabs, with a year-month picker in the toolbar. initView formats the
 * record's current time with yyyy-MM, shows it in tvRight and stores it on the record with
 * setChooseDate before any fragment is built, so every tab starts from that month. Choosing
 * another month writes it to tvRight, the time field and the record, then posts an
 * EventBusTimeEntry on the default EventBus for whoever subscribes. A page-change listener hides
 * the month picker while the first tab leads.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.ChargerClockInRealFragment;
import com.galvitia.engine.fragment.StatisticsClockInMouthFragment;
import com.galvitia.engine.fragment.StatisticsClockInMyFragment;
import com.galvitia.engine.fragment.StatisticsClockInRealFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.model.entity.eventbus.EventBusTimeEntry;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.widget.PagerSlidingTabStrip;
import com.galvitia.engine.widget.calendar.YearMonthPopupWindow;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockInManageActivity extends BaseNoTopBarActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * Record read from the intent and handed to all three tab fragments. Its chosen date is
     * updated every time a month is picked.
     */
    ClockInData detail;
    /**
     * Selected month text. It starts as the record's current time formatted with yyyy-MM, then
     * follows whatever the picker returns.
     */
    String time = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_statistics_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initTop only installs listeners, and its month listener reads detail at click time, so
        // it can run before detail is set. initTab reads detail at once and must come after the
        // assignment.
        initTop();
        detail = (ClockInData) IntentUtil.getInstance().getSerializableExtra(this);
        time = DateUtil.longToDate(detail.getCurrentTime(), "yyyy-MM");
        tvRight.setText(time);
        detail.setChooseDate(time);
        initTab();
    }

    private void initTop() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)          //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("统计");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间
                new YearMonthPopupWindow(activity)
                        .builder()
                        .setTime(tvRight.getText().toString())
                        .setListener(new YearMonthPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String str) {
                                // The picker's string goes into tvRight first and is read back
                                // trimmed, so time, the event and detail all carry the same value.
                                // detail.setChooseDate runs before the post, so the record already
                                // holds the new month when subscribers to EventBusTimeEntry on the
                                // default bus are notified.
                                tvRight.setText(str);
                                EventBusTimeEntry e = new EventBusTimeEntry();
                                time = tvRight.getText().toString().trim();
                                e.setTime(time);
                                detail.setChooseDate(time);
                                EventBus.getDefault().post(e);
                            }
                        })
                        .show();
            }
        });
    }

    private void initTab() {
        List<TabViewItem> list = new ArrayList<>();
        TabViewItem viewItem = new TabViewItem();
        viewItem.setTitle("实时统计");
        // getRule() must be non-null here. Card type 1 puts ChargerClockInRealFragment in the
        // first tab and any other value puts StatisticsClockInRealFragment there, both under the
        // same title.
        if (detail.getRule().getCardType() == 1) {
            viewItem.setFragment(ChargerClockInRealFragment.newInstance(detail));
            list.add(viewItem);
        } else {
            viewItem.setFragment(StatisticsClockInRealFragment.newInstance(detail));
            list.add(viewItem);
        }

        viewItem = new TabViewItem();
        viewItem.setTitle("月统计");
        viewItem.setFragment(StatisticsClockInMouthFragment.newInstance(detail));
        list.add(viewItem);

        viewItem = new TabViewItem();
        viewItem.setTitle("我的");
        viewItem.setFragment(StatisticsClockInMyFragment.newInstance(detail));
        list.add(viewItem);

        // List order is page order: index 0 is the real-time fragment, 1 is
        // StatisticsClockInMouthFragment and 2 is StatisticsClockInMyFragment. The page-change
        // listener below depends on index 0 being the first tab.
        MyProjectPageAdapter adapter = new MyProjectPageAdapter(getSupportFragmentManager());
        adapter.setData(list);
        viewPager.setAdapter(adapter);

        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setTypeface(null, Typeface.NORMAL);
        tabs.setIndicatorWeith(60);
        tabs.setindicatorinIsRoundRect(true);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page on screen. tvRight therefore stays hidden while
                // the first tab is showing or being dragged away from, and it appears once page 1
                // or 2 leads.
                if (position == 0) {
                    tvRight.setVisibility(View.GONE);
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
    }


    @OnClick({R.id.ll_clock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clock:
                finish();
                break;
        }
    }

    /**
     * No presenter is built, and the activity's own code never calls one.
     */
    @Override
    protected AttentRulesPresenter createPresenter() {
        return null;
    }
}
