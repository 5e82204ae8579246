/*
 * Shows one statistics page, StatisticsClockInMyFragment, for the ClockInData passed in the
 * intent, with a year-month picker in the toolbar. initView formats the record's current time with
 * yyyy-MM, shows it in tvRight and stores it on the record before the fragment is created, so the
 * fragment starts with that month. Choosing another month updates tvRight, the time field and the
 * record, then posts an EventBusTimeEntry on the default EventBus for subscribers. The pager holds
 * a single page and has no tab strip, so tvRight is never hidden.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.content.Intent;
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
import com.galvitia.engine.fragment.StatisticsClockInMyFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.model.entity.eventbus.EventBusTimeEntry;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.widget.calendar.YearMonthPopupWindow;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyStatisticsActivity extends BaseNoTopBarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Record from the intent; it is given to the fragment and updated with each chosen month.
     */
    ClockInData detail;
    String time = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initTop may run first because its month listener reads detail only when clicked. initTab
        // needs detail and must follow the assignment.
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
                                // tvRight is set, then read back trimmed, so the time field, the
                                // event and detail agree. The record is updated before the post,
                                // so any EventBusTimeEntry subscriber already sees the new month
                                // on the record.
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
        viewItem = new TabViewItem();
        viewItem.setTitle("我的");
        viewItem.setFragment(StatisticsClockInMyFragment.newInstance(detail));
        list.add(viewItem);

        // The adapter gets a one-item list, so the pager shows exactly one page.
        MyProjectPageAdapter adapter = new MyProjectPageAdapter(getSupportFragmentManager());
        adapter.setData(list);
        viewPager.setAdapter(adapter);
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
     * No presenter is built, and nothing in this activity calls one.
     */
    @Override
    protected StatisticsPresenter createPresenter() {
        return null;
    }
}
