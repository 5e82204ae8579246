/*
 * Pie chart formatter that prints values as percentages with one decimal and grouping commas,
 * while slice labels become a no-expense placeholder when the constructor's total is zero.
 */
package com.galvitia.engine.model;

import com.galvitia.common.util.StringUtil;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class DefaultValueFormate extends ValueFormatter {

    public DecimalFormat mFormat;
    float totalPay;

    public DefaultValueFormate() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public DefaultValueFormate(float totalPay) {
        this();
        this.totalPay = totalPay;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }


    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // The no-argument constructor leaves totalPay at 0, so such an instance always returns the
        // placeholder label.
        return totalPay == 0 ? "暂无支出\n" : (StringUtil.strToDoubleStr("" + value) + " %");
    }

}
