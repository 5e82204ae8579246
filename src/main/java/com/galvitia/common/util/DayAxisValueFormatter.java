/*
 * Chart axis formatter that truncates an axis value to an int and looks up its label in a given
 * map, giving an empty label when there is no entry.
 */
package com.galvitia.common.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DayAxisValueFormatter extends ValueFormatter {

    HashMap<Integer,String> mMap ;

    /**
     * A null map leaves mMap null, so every label comes out empty.
     */
    public DayAxisValueFormatter(HashMap<Integer,String> map) {
        if (map != null) {
            this.mMap = map;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast drops the fraction, so a value of 2.9 looks up key 2.
        int index = (int)value;
        SimpleDateFormat format = new SimpleDateFormat("M/d");
        format.format(new Date((long)value));

        if(mMap != null && mMap.keySet().contains(index)){
            return mMap.get(index);
        }else {
            return "";
        }
    }
}
