package com.galvitia.common.view.horizontalBarChartRound;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * The horizontal bar chart of the layouts (progress chart); it is used through the
 * HorizontalBarChart API.
 */
public class HorizontalBarChartRound extends HorizontalBarChart {

    public HorizontalBarChartRound(Context context) {
        super(context);
    }

    public HorizontalBarChartRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChartRound(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
