/*
 * Returns an empty label for every pie slice, so pies using it draw no value text.
 */
package com.galvitia.engine.widget.mpchart;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyPercentFormatter extends ValueFormatter {


    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return "";
    }

}
