/*
 * Shows one goods requisition detail line: the name, model, unit, brand and quantity from a
 * PurchaseEntity, under a header that carries the line count.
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
import com.galvitia.engine.model.entity.PurchaseEntity;

public class GoodsApprivalDetailView extends LinearLayout {

    Context      context;
    /**
     * Kept from the last setApprovalPurchaseData call; nothing else in this file reads it.
     */
    PurchaseEntity detailData;

    TextView                           tvName, tvModel, tvNum, tvUnit, tvBrand, tvCount;

    public GoodsApprivalDetailView(Context context) {
        super(context);
        init(context);
    }

    public GoodsApprivalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsApprivalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_approval_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvName = view.findViewById(R.id.tv_name);
        tvModel = view.findViewById(R.id.tv_model);
        tvNum = view.findViewById(R.id.tv_num);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvBrand = view.findViewById(R.id.tv_brand);
        tvCount = view.findViewById(R.id.tv_count);
    }

    /**
     * Called after inflation. detailCount goes only into the header, so passing 3 shows a label
     * ending in （3）. Each entity field passes through StringUtil.textString before display, and
     * the quantity comes from getOperNumber.
     */
    public void setApprovalPurchaseData(int detailCount, PurchaseEntity detailData) {
        this.detailData = detailData;
        tvNum.setText(String.format("领用明细（%s）", detailCount));

        tvName.setText(StringUtil.textString(detailData.getName()));
        tvModel.setText(StringUtil.textString(detailData.getModel()));
        tvUnit.setText(StringUtil.textString(detailData.getUnit()));
        tvBrand.setText(StringUtil.textString(detailData.getBrand()));
        tvCount.setText(StringUtil.textString(detailData.getOperNumber()));
    }
}
