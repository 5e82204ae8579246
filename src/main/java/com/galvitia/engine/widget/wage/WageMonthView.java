/*
 * A collapsible month group. Its header shows '<index>月', and below it sits one WageMonthChildView
 * per wage entry of that month. A null or empty list shows 停止展示 with no icon and adds no rows.
 * Tapping the month, hint or icon toggles the row container and turns the icon 90 degrees while it
 * is open.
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

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.wage.WageListData;

import java.util.List;

public class WageMonthView extends LinearLayout {
    Context context;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    List<WageListData.wageMonth> data;

    public WageMonthView(Context context) {
        super(context);
        init(context);
    }

    public WageMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WageMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View _view = LayoutInflater.from(context).inflate(R.layout.view_wage_month, this);
        _view.layout(0, 0, _view.getMeasuredWidth(), _view.getMeasuredHeight());
        // Binds this view's annotated fields. inflate returns this view because it is the root.
        ButterKnife.bind(_view);
    }

    public void setData(String index, List<WageListData.wageMonth> entity) {
        // The layout is the same one WageMonthChildView inflates; its ll_month part is hidden in
        // the group header.
        llMonth.setVisibility(View.GONE);
        data = entity;
        tvMonth.setText(String.format("%s月", StringUtil.textString(index)));
        if (entity != null && entity.size() > 0) {
            tvHint.setText("");
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            tvHint.setText("停止展示");
            ivIcon.setVisibility(View.GONE);
        }

        // Old rows are cleared first, so calling setData again replaces the rows instead of
        // appending to them.
        llContent.removeAllViews();

        if (data == null || data.size() == 0) {
            return;
        }

        if (data != null || data.size() >= 0) {
            // Each entry gets its own child row, in list order.
            for (int i = 0; i < data.size(); i++) {
                WageMonthChildView view = new WageMonthChildView(context);
                view.setData(data.get(i));
                llContent.addView(view);
            }
        }
    }

    @OnClick({R.id.tv_month, R.id.tv_hint, R.id.iv_icon})
    public void onViewClicked() {
        // The open state is read from the container's visibility rather than a field, so the first
        // tap depends on the layout's initial visibility.
        if (llContent.getVisibility() == View.VISIBLE) {
            ivIcon.setRotation(0);
            llContent.setVisibility(View.GONE);
        } else {
            ivIcon.setRotation(90);
            llContent.setVisibility(View.VISIBLE);
        }
    }
}
