/*
 * One wage entry row inside a month group. It shows the entry's provide time and, when the entry's
 * state is "0", an icon; any other state shows the hint 停止展示 and hides the icon. Tapping the
 * content opens WageDetailActivity with the entry id, but only for state "0". setData must run
 * before a tap, and the state must be non-null because equals is called on it.
 */
package com.galvitia.engine.widget.wage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.wage.WageDetailActivity;
import com.galvitia.engine.model.data.wage.WageListData;

public class WageMonthChildView extends LinearLayout {
    Context context;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * The entry bound by setData and read again on click.
     */
    WageListData.wageMonth data;

    public WageMonthChildView(Context context) {
        super(context);
        init(context);
    }

    public WageMonthChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WageMonthChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View _view = LayoutInflater.from(context).inflate(R.layout.view_wage_month, this);
        _view.layout(0, 0, _view.getMeasuredWidth(), _view.getMeasuredHeight());
        // The inflate call returns this view, so the annotated fields of this class are bound to
        // the row's own views.
        ButterKnife.bind(_view);
    }

    public void setData(WageListData.wageMonth entity) {
        // Child rows always show the spacer view from the layout.
        viewSpace.setVisibility(View.VISIBLE);
        data = entity;
        tvMonth.setText(StringUtil.textString(entity.getProvideTime()));
        if (data.getState().equals("0")) {
            tvHint.setText("");
            ivIcon.setVisibility(View.VISIBLE);

        } else {
            tvHint.setText("停止展示");
            ivIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_content)
    public void onViewClicked() {
        if (data.getState().equals("0")) {
            IntentUtil.getInstance()
                    .putString(data.getId())
                    .goActivity(context, WageDetailActivity.class);
        }
    }
}
