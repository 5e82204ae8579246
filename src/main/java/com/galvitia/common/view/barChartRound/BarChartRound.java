package com.galvitia.common.view.barChartRound;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The bar chart of the layouts (project expenditure); it is used through the BarChart API.
 */
public class BarChartRound extends BarChart {

    public BarChartRound(Context context) {
        super(context);
    }

    public BarChartRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartRound(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
