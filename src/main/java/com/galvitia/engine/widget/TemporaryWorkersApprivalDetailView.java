/*
 * Shows one temporary-labor entry in an approval view in read-only form. The constructors inflate
 * the layout and look up the text views once. setApprovalPurchaseData then fills them from a
 * YonggongData, passing each value through StringUtil.textString before display. The warning flag
 * alone decides whether the over-limit note and the limited-price row are visible.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.YonggongData;

public class TemporaryWorkersApprivalDetailView extends LinearLayout {
    TextView tvChaochuzuigao;
    TextView tvNum;
    TextView tvType;
    TextView tvArea;
    TextView tvTime;
    TextView tvCount;
    TextView tvPrice;
    TextView tvLimitedPrice;
    LinearLayout llLimitedPrice;
    TextView tvDays;

    Context context;
    /**
     * The entry last passed to setApprovalPurchaseData; the view keeps it only as a field.
     */
    YonggongData detailData;


    public TemporaryWorkersApprivalDetailView(Context context) {
        super(context);
        init(context);
    }

    public TemporaryWorkersApprivalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemporaryWorkersApprivalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The views are looked up by id once here, so setApprovalPurchaseData can run only after
     * construction and relies on every listed id being present in the layout.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_temporary_approval_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvChaochuzuigao = view.findViewById(R.id.tv_chaochuzuigao);
        tvNum = view.findViewById(R.id.tv_num);
        tvType = view.findViewById(R.id.tv_type);
        tvArea = view.findViewById(R.id.tv_area);
        tvTime = view.findViewById(R.id.tv_time);
        tvCount = view.findViewById(R.id.tv_count);
        tvPrice = view.findViewById(R.id.tv_price);
        tvLimitedPrice = view.findViewById(R.id.tv_limitedPrice);
        llLimitedPrice = view.findViewById(R.id.ll_limitedPrice);
        tvDays = view.findViewById(R.id.tv_days);
    }

    /**
     * number is the entry's position shown in the title, e.g. "用工类型（3）" for 3; the time row joins
     * start and end with " 至 ", and days get the "天" suffix.
     */
    public void setApprovalPurchaseData(int number, YonggongData data) {
        detailData = data;
        tvNum.setText(String.format("用工类型（%s）", number));
        tvType.setText(StringUtil.textString(data.getType()));
        tvArea.setText(StringUtil.textString(data.getRegion()));
        tvTime.setText(StringUtil.textString(data.getStart()) + " 至 " + StringUtil.textString(data.getEnd()));
        tvCount.setText(StringUtil.textString(data.getLaborerSum()));
        tvPrice.setText(StringUtil.textString(data.getUnitPrice()));
        tvLimitedPrice.setText(StringUtil.textString(data.getLimitedPrice()));
        // A warning of exactly "1" shows both the over-limit note and the limited-price row; any
        // other value hides both, though the limited price text is still set.
        tvChaochuzuigao.setVisibility(StringUtil.textString(data.getWarning()).equals("1") ? VISIBLE : GONE);
        llLimitedPrice.setVisibility(StringUtil.textString(data.getWarning()).equals("1") ? VISIBLE : GONE);
        tvDays.setText(String.format("%s天", StringUtil.textString(data.getDays())));
    }
}
