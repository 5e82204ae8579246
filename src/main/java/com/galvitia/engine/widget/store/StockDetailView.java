/*
 * Shows one product of a stock transfer and checks the quantity typed for it. setData keeps the
 * StockDetailData, fills the text fields and prefills the input from a saved operNumber.
 * getDetailData later reads the input, checks it against zero and the stock, writes it back into
 * the same object and returns it, or shows a toast and returns null. The input takes decimal
 * numbers.
 */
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
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockDetailData;

import java.math.BigDecimal;

/**
 * One product row of a stock transfer: the product's details and stock, and an input for how much
 * of it to transfer.
 */
public class StockDetailView extends LinearLayout {

    Context context;
    /**
     * Row data from the last setData; getDetailData returns null while it is unset.
     */
    StockDetailData detailData;

    TextView tvNum, tvName, tvModel, tvBrand, tvUnit, tvStock;
    EditText etCount;

    public StockDetailView(Context context) {
        super(context);
        init(context);
    }

    public StockDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_stock_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvNum = view.findViewById(R.id.tv_num);
        tvName = view.findViewById(R.id.tv_name);
        tvModel = view.findViewById(R.id.tv_model);
        tvBrand = view.findViewById(R.id.tv_brand);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvStock = view.findViewById(R.id.tv_stock);
        etCount = view.findViewById(R.id.et_count);
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditTextUtil.setEditTextLengthLimit(etCount, 10);
    }

    /**
     * @param num row number shown in the header, e.g. 2 gives "调拨明细（2）"
     */
    public void setData(StockDetailData data, int num) {
        this.detailData = data;
        tvNum.setText(String.format("调拨明细（%s）", num));
        tvName.setText(StringUtil.textString(data.getName()));
        tvModel.setText(StringUtil.textString(data.getModel()));
        tvBrand.setText(StringUtil.textString(data.getBrand()));
        tvUnit.setText(StringUtil.textString(data.getUnit()));
        tvStock.setText(StringUtil.strToDoubleStr(data.getStock()));
        // An empty operNumber leaves the input untouched, so nothing is prefilled for a fresh row.
        if (!StringUtil.isEmpty(data.getOperNumber())) {
            etCount.setText(data.getOperNumber());
        }
    }

    /**
     * The row's product with operNumber set to the quantity typed in. Returns null, after telling
     * the user why, when the quantity is missing, not above zero, or more than the stock.
     */
    public StockDetailData getDetailData() {
        if (detailData == null) {
            return null;
        }
        String name = StringUtil.textString(detailData.getName());
        String count = etCount.getText().toString().trim();
        // A trailing dot is dropped so "5." counts as 5, and a lone "." becomes empty and is
        // reported as missing.
        if (count.endsWith(".")) {
            count = count.substring(0, count.length() - 1);
        }
        if (StringUtil.isEmpty(count)) {
            MyToast.normalWithoutIconSquare(String.format("请输入%s的调拨数量", name));
            return null;
        }
        BigDecimal value;
        // Text that BigDecimal cannot read as one number is reported as a format error instead of
        // throwing.
        try {
            value = new BigDecimal(count);
        } catch (NumberFormatException e) {
            MyToast.normalWithoutIconSquare(String.format("%s的调拨数量格式不正确", name));
            return null;
        }
        // compareTo ignores scale, so "0.00" is refused just like "0".
        if (value.compareTo(BigDecimal.ZERO) <= 0) {
            MyToast.normalWithoutIconSquare(String.format("%s的调拨数量需大于0", name));
            return null;
        }
        // Stock arrives as text and goes through StringUtil.strToDouble before an exact
        // comparison: count 12.5 against stock 10 is refused, while 10.00 passes.
        BigDecimal stock = BigDecimal.valueOf(StringUtil.strToDouble(detailData.getStock()));
        if (value.compareTo(stock) > 0) {
            MyToast.normalWithoutIconSquare(String.format("%s的调拨数量不能大于库存", name));
            return null;
        }
        // The trimmed text, minus any trailing dot, is stored as typed and not normalised, so "05"
        // stays "05".
        detailData.setOperNumber(count);
        return detailData;
    }
}
