/*
 * Shows one month section of the forecast progress list: a month header above a container filled
 * with one ForecastProgressMonthChildView per record. Each setData call rebuilds the container
 * from scratch. The last row has its bottom spacer hidden.
 */
package com.galvitia.engine.widget.progress.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressUpData;

public class ForecastProgressMonthView extends LinearLayout {
    Context context;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Month data from the last setData call; it may be null.
     */
    ProgressMonthData data;

    public ForecastProgressMonthView(Context context) {
        super(context);
        init(context);
    }

    public ForecastProgressMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastProgressMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // item布局加载进来
        View view = LayoutInflater.from(context).inflate(R.layout.view_forecast_progress_month, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }

    public void setData(ProgressMonthData data) {
        this.data = data;
        if (data != null)
            tvMonth.setText(String.format("%s", StringUtil.textString(data.getMonth())));
        else
            tvMonth.setText("");
        // Clearing first keeps repeated setData calls from stacking old rows under new ones.
        llContent.removeAllViews();
        // A null month or an empty list leaves only the header, which is blank for null.
        // getRecords must be non-null whenever data is.
        if (this.data == null || this.data.getRecords().size() == 0)
            return;
        if (this.data != null || this.data.getRecords().size() >= 0) {
            for (int i = 0; i < this.data.getRecords().size(); i++) {
                ForecastProgressMonthChildView view = new ForecastProgressMonthChildView(context);
                view.setData(this.data.getRecords().get(i));
                // Only the final row hides its spacer, e.g. with 3 records only index 2.
                if (i == this.data.getRecords().size() - 1)
                    view.setSpaceGone();
                llContent.addView(view);
            }
        }
    }
}
