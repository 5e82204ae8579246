package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.model.entity.PurchaseEntity;

/**
 * Read-only row of a goods-return approval. Same layout as the requisition row it extends, but
 * headed "归还明细" and showing the returned quantity.
 */
public class GoodsBackApprivalDetailView extends GoodsApprivalDetailView {

    public GoodsBackApprivalDetailView(Context context) {
        super(context);
    }

    public GoodsBackApprivalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * detailCount is the row number shown in the header, e.g. 2 gives "归还明细（2）".
     */
    @Override
    public void setApprovalPurchaseData(int detailCount, PurchaseEntity detailData) {
        super.setApprovalPurchaseData(detailCount, detailData);
        tvNum.setText(String.format("归还明细（%s）", detailCount));
        tvCount.setText(StringUtil.textString(detailData.getReturnNumber()));
    }
}
