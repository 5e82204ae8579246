/*
 * A single progress-report row inside a month group. It shows the creator, the record date, a type
 * count and a colored status badge chosen from the record's result code. Fields and the row click
 * are bound with ButterKnife in init. setData must run before a click, because clicking opens
 * ProgressDetailActivity with this record's id.
 */
package com.galvitia.engine.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.progress.ProgressDetailActivity;
import com.galvitia.engine.model.data.progress.ProgressListData;

/**
 * 进度上报
 * 月份列表
 * 日期
 */
public class ProgressMonthChildView extends LinearLayout {

    Context context;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    ProgressListData data;
    @BindView(R.id.space)
    View space;


    public ProgressMonthChildView(Context context) {
        super(context);
        init(context);
    }

    public ProgressMonthChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgressMonthChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_month_child, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // view is this row, since inflate returns the root it attached to. This call therefore
        // binds the annotated fields and the @OnClick method of this class.
        ButterKnife.bind(view);
    }


    public void setData(ProgressListData data) {
        // Each setData makes the spacer visible again. To hide it, setSpaceGone must be called
        // after setData, as the month group does for its last row.
        viewSpace.setVisibility(VISIBLE);
        this.data = data;
        tvName.setText(StringUtil.textString(data.getCreatedByName()));
        tvTime.setText(StringUtil.textString(this.data.getRecordDate()));
        // The type count gets the 种 suffix, so a count of 3 shows "3种".
        tvNum.setText(String.format("%s种", StringUtil.textString(this.data.getTypeCount())));
        // getResult must be non-null. "0" is pending (blue), "1" approved (green) and "2" rejected
        // (red). Any other value, including an empty string, is shown as withdrawn (gray).
        if (data.getResult().equals("0")) {
            tvState.setBackgroundResource(R.drawable.bg_progress_state_blue);
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setText("待审批");
        } else if (data.getResult().equals("1")) {
            tvState.setBackgroundResource(R.drawable.bg_progress_state_green);
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setText("已通过");
        } else if (data.getResult().equals("2")) {
            tvState.setBackgroundResource(R.drawable.bg_progress_state_red);
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setText("已拒绝");
        } else {
            tvState.setBackgroundResource(R.drawable.bg_progress_state_gray);
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setText("已撤回");
        }
    }

    public void setSpaceGone() {
        viewSpace.setVisibility(GONE);
    }

    // "1" 时隐藏状态标签
    public void setTagState(String tag) {
        // tag must be non-null. Only "1" hides the badge and shows the space view in its place.
        // Any other value shows the badge.
        if(tag.equals("1")){
            tvState.setVisibility(GONE);
            space.setVisibility(VISIBLE);
        }else{
            tvState.setVisibility(VISIBLE);
            space.setVisibility(GONE);
        }
    }

    @OnClick(R.id.ll_progress)
    public void onViewClicked() {
        // The chain passes false and then the record id before starting ProgressDetailActivity
        // from the stored context.
        IntentUtil.getInstance().putBoolean(false)
                .putString(data.getId())
                .goActivity(context, ProgressDetailActivity.class);

    }
}
