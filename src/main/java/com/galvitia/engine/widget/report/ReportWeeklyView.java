/*
 * Shows a report's type and start date as a row. A tap opens ReportDetailAllActivity with the
 * report's id. setData must run before any tap, since the click handler reads the stored
 * WeeklyData.
 */
package com.galvitia.engine.widget.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.report.ReportDetailAllActivity;
import com.galvitia.engine.model.data.report.WeeklyData;

public class ReportWeeklyView extends LinearLayout {
    Context context;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    WeeklyData data;

    public ReportWeeklyView(Context context) {
        super(context);
        init(context);
    }

    public ReportWeeklyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReportWeeklyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_repory_weekly, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }

    /**
     * The time label is picked from the type text already set on tvType, so setting that text
     * first matters.
     */
    public void setData(WeeklyData entity) {
        data = entity;
        tvType.setText(entity.weeklyType());
        // Monthly reports show only year and month
        if (tvType.getText().toString().trim().equals("月报")) {
            // Parses the start as yyyy-MM-dd and re-formats it as yyyy-MM, dropping the day.
            tvTime.setText(DateUtil.formatDate(entity.getStart(), "yyyy-MM-dd", "yyyy-MM"));
        } else {
            // Other report types show the start string unchanged.
            tvTime.setText(entity.getStart());
        }
    }

    /**
     * Bound to the row's root layout, so a tap anywhere on the row opens the detail screen for the
     * report's id.
     */
    @OnClick(R.id.ll_main)
    public void onViewClicked() {
        IntentUtil.getInstance()
                .putString(data.getId())
                .goActivity(context, ReportDetailAllActivity.class);

    }
}
