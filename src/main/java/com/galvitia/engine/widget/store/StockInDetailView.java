package com.galvitia.engine.widget.store;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.purchase.BillDetailData;

import java.math.BigDecimal;

/**
 * One product row of a stock-in bill: the product's details, the quantity applied for, and the
 * quantity to take into stock, which can be changed while the bill is not yet in stock.
 */
public class StockInDetailView extends LinearLayout {

    Context context;
    BillDetailData purchase;
    boolean editable;

    TextView tvNum, tvName, tvModel, tvBrand, tvUnit, tvApplyCount;
    EditText etCount;

    public StockInDetailView(Context context) {
        super(context);
        init(context);
    }

    public StockInDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockInDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_stock_in_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvNum = view.findViewById(R.id.tv_num);
        tvName = view.findViewById(R.id.tv_name);
        tvModel = view.findViewById(R.id.tv_model);
        tvBrand = view.findViewById(R.id.tv_brand);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvApplyCount = view.findViewById(R.id.tv_apply_count);
        etCount = view.findViewById(R.id.et_count);
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);
    }

    /**
     * Row without a number in its header.
     *
     * @param editable true while the bill is not yet in stock, so the quantity can be changed
     */
    public void setData(BillDetailData data, boolean editable) {
        tvNum.setVisibility(GONE);
        show(data, editable);
    }

    /**
     * @param index position in the bill from 0; the header shows it from 1, e.g. 0 gives
     *              "入库明细（1）"
     */
    public void setData(BillDetailData data, boolean editable, int index) {
        tvNum.setVisibility(VISIBLE);
        tvNum.setText(String.format("入库明细（%s）", index + 1));
        show(data, editable);
    }

    private void show(BillDetailData data, boolean editable) {
        this.purchase = data;
        this.editable = editable;
        tvName.setText(StringUtil.textString(data.getName()));
        tvModel.setText(StringUtil.textString(data.getModel()));
        tvBrand.setText(StringUtil.textString(data.getBrand()));
        tvUnit.setText(StringUtil.textString(data.getUnit()));
        tvApplyCount.setText(StringUtil.strToDoubleStr(data.getOrderNo()));
        etCount.setText(StringUtil.textString(data.getOperNumber()));
        etCount.setEnabled(editable);
    }

    /**
     * The row's product with operNumber set to the quantity in the input. Null when no row data
     * is set, or when an editable row's quantity is empty, not a number, or not above zero, so such
     * rows are left out of the confirmation.
     */
    public BillDetailData getPurchase() {
        if (purchase == null) {
            return null;
        }
        if (!editable) {
            return purchase;
        }
        String count = etCount.getText().toString().trim();
        if (count.endsWith(".")) {
            count = count.substring(0, count.length() - 1);
        }
        if (StringUtil.isEmpty(count)) {
            return null;
        }
        try {
            if (new BigDecimal(count).compareTo(BigDecimal.ZERO) <= 0) {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        purchase.setOperNumber(count);
        return purchase;
    }
}
