// Stand-in for MPAndroidChart's DataSet base: a labelled list of entries with colours and value-text settings,
// shared by the bar, line and pie data sets below.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {

    private static final int DEFAULT_COLOR = 0xFF8CEAFF;

    private List<E> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private List<Integer> mValueTextColors = new ArrayList<>();
    private ValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;

    public DataSet(List<E> values, String label) {
        mValues = values == null ? new ArrayList<E>() : values;
        mLabel = label;
        mColors.add(DEFAULT_COLOR);
        mValueTextColors.add(0xFF000000);
    }

    public void setValues(List<E> values) {
        mValues = values == null ? new ArrayList<E>() : values;
    }

    public List<E> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public E getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors == null || colors.isEmpty() ? new ArrayList<Integer>() : colors;
        if (mColors.isEmpty()) {
            mColors.add(DEFAULT_COLOR);
        }
    }

    /** Colour for the entry at index; the list repeats when there are more entries than colours. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public int getColor() {
        return mColors.get(0);
    }

    public void setValueTextColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            mValueTextColors = colors;
        }
    }

    public void setValueTextColor(int color) {
        mValueTextColors = new ArrayList<>();
        mValueTextColors.add(color);
    }

    public int getValueTextColor(int index) {
        return mValueTextColors.get(index % mValueTextColors.size());
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        // This stub returns null until a formatter is set, whereas MPAndroidChart returns its
        // default formatter when none is set.
        return mValueFormatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public float getYMin() {
        // This stub recomputes the range from the entries on each call, whereas MPAndroidChart
        // caches it and needs notifyDataSetChanged after entries change.
        float min = Float.MAX_VALUE;
        for (E e : mValues) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (E e : mValues) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (E e : mValues) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (E e : mValues) {
            max = Math.max(max, e.getX());
        }
        return max;
    }
}
