/*
 * Shows one progress update record in a month's forecast list: index, task name, update time, who
 * updated it with a short-name badge, and a percentage bar with its label. Tapping the detail link
 * opens ProgressForecastDetailActivity for the record. setData must run before any tap, because
 * the click handler reads data.
 */
package com.galvitia.engine.widget.progress.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.progress.forecast.ProgressForecastDetailActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.progress.ProgressUpData;

public class ForecastProgressMonthChildView extends LinearLayout {
    Context context;
    /**
     * Record set by setData and read by the click handler for its id.
     */
    ProgressUpData data;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_icon)
    TextView ivIcon;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.space)
    View space;

    public ForecastProgressMonthChildView(Context context) {
        super(context);
        init(context);
    }

    public ForecastProgressMonthChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastProgressMonthChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // item布局加载进来
        View view = LayoutInflater.from(context).inflate(R.layout.view_forecast_progress_month_child, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // inflate with a root returns that root, so the annotated fields are bound from this
        // view's children.
        ButterKnife.bind(view);
    }

    public void setData(ProgressUpData data) {
        this.data = data;
        tvIndex.setText(StringUtil.textString(data.getIndex()));
        tvTaskName.setText(StringUtil.textString(data.getName()));
        tvTime.setText(String.format("更新时间：%s", StringUtil.textString(data.getRecordTime())));
        tvText.setText(String.format("由%s更新", StringUtil.textString(data.getCreatedBy())));
        // The badge text is derived from the updater's name through DataHelper.getShortName.
        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedBy())));
        // The same progress string feeds the bar, after integer conversion, and the label, with a
        // percent sign added.
        progress.setProgress(StringUtil.str2Int(data.getProgress()));
        tvProgress.setText(StringUtil.textString(data.getProgress()) + "%");
    }

    /**
     * INVISIBLE hides the spacer but keeps its room in the layout.
     */
    public void setSpaceGone() {
        space.setVisibility(INVISIBLE);
    }

    @OnClick(R.id.tv_look_detail)
    public void onClick() {
        // Passes a false flag and the record id as extras to the detail screen.
        IntentUtil.getInstance()
                .putBoolean(false)
                .putString(data.getRecordId())
                .goActivity(context, ProgressForecastDetailActivity.class);

    }
}
