package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.model.entity.CashOffsetEntity;

/**
 * Read-only row of an expense approval listing one imprest offset. It is the approval mode of
 * ImprestView (same layout) with the row number in front of the text.
 */
public class ImprestApprovalView extends ImprestView {

    private CashOffsetEntity approvalData;
    private int num;

    public ImprestApprovalView(Context context) {
        super(context);
    }

    public ImprestApprovalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setApprovalData(CashOffsetEntity data) {
        approvalData = data;
        super.setApprovalData(data);
        showText();
    }

    /**
     * Row number from 1, e.g. 2 gives "2、" before the offset text.
     */
    public void setData(int num) {
        this.num = num;
        showText();
    }

    private void showText() {
        if (approvalData == null || num <= 0) {
            return;
        }
        tvInfo.setText(String.format("%s、%s%s", num, StringUtil.textString(approvalData.getContent()),
                StringUtil.strToDoubleStr(approvalData.getDixiaoMoney())));
    }
}
