// Stand-in for MPAndroidChart's PercentFormatter: values printed with one decimal and a percent sign. Given a
// pie chart, its slice labels carry the sign only when that chart turns values into percentages.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    private final PieChart mPieChart;

    public PercentFormatter() {
        mPieChart = null;
    }

    public PercentFormatter(PieChart pieChart) {
        mPieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if (mPieChart != null && !mPieChart.isUsePercentValuesEnabled()) {
            return mFormat.format(value);
        }
        return getFormattedValue(value);
    }
}
