// Stand-in for MPAndroidChart's LineData: the line series of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<ILineDataSet> sets) {
        super(toLineDataSets(sets));
    }

    private static List<LineDataSet> toLineDataSets(List<ILineDataSet> sets) {
        List<LineDataSet> list = new ArrayList<>();
        if (sets != null) {
            for (ILineDataSet set : sets) {
                // Unlike MPAndroidChart, this stub drops sets that are not LineDataSet instances.
                if (set instanceof LineDataSet) {
                    list.add((LineDataSet) set);
                }
            }
        }
        return list;
    }
}
