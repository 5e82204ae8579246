// Stand-in for MPAndroidChart's ValueFormatter: turns chart values into the text drawn for axis labels,
// bar/line values and pie slice labels. The charts call getFormattedValue for axes and values and
// getPieLabel for pie slices; the app's subclasses override either.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
