/*
 * Entry screen for writing a work report, offering month, week and day variants. initView creates
 * one MeritsEntity and seeds it with the current year-month. Each icon's onClick passes that
 * entity as a serializable extra to the matching report activity. The week variant first opens a
 * MeritsPopupWindow and only navigates once the popup hands back a start and end time.
 */
package com.galvitia.engine.activity.manage.merits;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.MeritsEntity;
import com.galvitia.engine.widget.calendar.MeritsPopupWindow;
import com.gyf.immersionbar.ImmersionBar;

public class WorkReportChooseActivity extends BaseTopBarActivity {


    /**
     * Created in initView, so it is null until that has run; onClick depends on this order.
     */
    MeritsEntity entity;

    @BindView(R.id.top_view)
    View topView;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_work_report_choose;
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("");
        entity=new MeritsEntity();
        // Reformats the system date from a day-level yyyy-MM-dd string to yyyy-MM, keeping only
        // the year and month.
        entity.setYearMonth(DateUtil.formatDate(DateUtil.getSystemDate(),"yyyy-MM-dd","yyyy-MM"));
    }
    /**
     * Makes the status bar transparent and uses topView as its spacer, with dark status icons and
     * a white navigation bar. The toolbar's back arrow is routed to onBackResult.
     */
    private void initTop() {


        ImmersionBar.with(this)
                .statusBarView(topView)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }



    @OnClick({R.id.iv_worklog_month, R.id.iv_worklog_week, R.id.iv_worklog_day})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_worklog_month:
                // The month and day reports receive the entity with only the year-month set.
                IntentUtil.getInstance().putSerializable(entity).goActivity(activity, MeritsReportMonthActivity.class);
                break;
            case R.id.iv_worklog_week:
                // Navigation happens inside the popup callback, so closing the popup without
                // choosing a range leaves this screen in place.
                new MeritsPopupWindow(this).builder().setListener(new MeritsPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String startTime, String endTime) {

                        // Writes to the same shared entity, so the chosen times stay set on it for
                        // any later month or day choice made from this screen.
                        entity.setEndTime(endTime);
                        entity.setStartTime(startTime);
                        IntentUtil.getInstance().putSerializable(entity).goActivity(activity, MeritsReportActivity.class);
                    }
                }).show();
                break;
            case R.id.iv_worklog_day:
                IntentUtil.getInstance().putSerializable(entity).goActivity(activity, MeritsReportDayActivity.class);


                break;
            default:
                break;
        }
    }
}
