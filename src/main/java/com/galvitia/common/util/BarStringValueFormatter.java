/*
 * Turns chart axis values into labels by using each value as an index into a bar data list and
 * showing that entry's type.
 */
package com.galvitia.common.util;

import com.galvitia.engine.model.data.project.ProjectBarData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarStringValueFormatter extends ValueFormatter {

    List<ProjectBarData> list;

    public BarStringValueFormatter(List<ProjectBarData> barList) {
        if (barList != null) {
            this.list = barList;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 2.7 gives index 2 and -0.5 gives index 0. Indexes
        // outside the list give an empty label.
        int index = (int) value;
        if (index < 0 || index >= list.size()) {
            return "";
        } else {
            return list.get(index).getType();
        }
    }
}
