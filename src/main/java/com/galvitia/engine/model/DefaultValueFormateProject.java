/*
 * Pie chart formatter printing values as one-decimal percentages, whose slice labels put the
 * entry's own label before the percentage, or a no-data placeholder when the total given is zero.
 */
package com.galvitia.engine.model;

import com.galvitia.common.util.StringUtil;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class DefaultValueFormateProject extends ValueFormatter {

    public DecimalFormat mFormat;
    float totalPay;

    public DefaultValueFormateProject() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public DefaultValueFormateProject(float totalPay) {
        this();
        this.totalPay = totalPay;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }


    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // pieEntry is read only when totalPay is nonzero; the placeholder ends with a newline, and
        // the no-argument constructor always yields it.
        return totalPay == 0 ? "暂无占比数据\n" : (pieEntry.getLabel() + " " + StringUtil.strToDoubleStr("" + value) + " %");
    }

}
