package com.galvitia.engine.model;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart formatter for amounts in yuan: two decimals with thousands separators, e.g. 1234.5 gives
 * "1,234.50".
 */
public class MoneyValueFormate extends ValueFormatter {

    private DecimalFormat mFormat;

    public MoneyValueFormate() {
        mFormat = new DecimalFormat("###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
