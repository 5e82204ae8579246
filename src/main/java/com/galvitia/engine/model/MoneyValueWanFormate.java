/*
 * Chart value formatter that writes amounts in 万 or 亿 units with two decimals, then appends an
 * optional text. Each value goes through the static amountConversion, which divides by the unit,
 * rounds with formatNumber and pads the digits with zeroFill.
 */
package com.galvitia.engine.model;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyValueWanFormate extends ValueFormatter {

    private String[] mSuffix = new String[]{"", "千", "百万", "十亿", "万亿"};
    private int mMaxLength = 5;
    private DecimalFormat mFormat;
    private String mText;

    public MoneyValueWanFormate() {
        //0，表示是数字占位，有就填充，没有就不填充
        mText = "";
        mFormat = new DecimalFormat("###E00");
    }

    public MoneyValueWanFormate(String appendix) {
        this();
        mText = appendix;
    }

    @Override
    public String getFormattedValue(float value) {
        // The appendix from the constructor or setAppendix follows the unit text; it is empty by
        // default.
        return amountConversion(value) + mText;
    }


    public void setAppendix(String appendix) {
        this.mText = appendix;
    }


    public void setSuffix(String[] suf) {
        this.mSuffix = suf;
    }

    public void setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
    }


    private static final Double MILLION = 10000d;             //万
    private static final Double MILLIONS = 1000000d;          //百万
    private static final Double BILLION = 100000000d;         //亿
    private static final String MILLION_UNIT = "万";          //万
    private static final String BILLION_UNIT = "亿";          //亿

    /**
     * Values above 1,000,000 and below 100,000,000 print in 万, values of 100,000,000 and above
     * print in 亿, and everything else prints as is. The 万 bounds are exclusive, so exactly
     * 1,000,000 takes the plain branch. Example: 2,345,678 gives 234.5678, which rounds up to "234.57万".
     */
    public static String amountConversion(double price) {

        String priceStr = String.valueOf(price);
        String pricestr = "";

        if (price > MILLIONS && price < BILLION) {
            double priceStrs = price / MILLION;
            // The rounding mode depends on the raw remainder below one 万: under 5000 truncates,
            // otherwise HALF_UP. Example: 2,341,234 leaves 1234, so 234.1234 truncates to 234.12.
            priceStrs = price % MILLION < MILLION / 2 ? (formatNumber(priceStrs, 2, false)) : formatNumber(priceStrs, 2, true);
            // Only upward rounding reaches this: 99,999,999 gives 9999.9999, rounded to 10000.0
            // and printed as "1.00亿".
            if (priceStrs == MILLION) {//rounding up to 10000万 is shown as 亿
                pricestr = zeroFill(priceStrs / MILLION.doubleValue()) + BILLION_UNIT;
            } else {
                pricestr = zeroFill(priceStrs) + MILLION_UNIT;
            }
        } else if (price >= BILLION) {
            double priceStrs = price / BILLION;
            // Here the half-way test uses the remainder below one million. Example: 234,567,890
            // leaves 567,890, so 2.3456789 rounds up to "2.35亿".
            priceStrs = price % MILLIONS < MILLIONS / 2 ? formatNumber(priceStrs, 2, false).doubleValue() : formatNumber(priceStrs, 2, true).doubleValue();
            pricestr = zeroFill(priceStrs) + BILLION_UNIT;
        } else {
            // Prices up to 1,000,000, including zero and negatives, print unscaled: 1234.5 becomes
            // "1234.50".
            pricestr = zeroFill(price);
        }
        return pricestr;
    }

    public static Double formatNumber(double num, int n, boolean up) {
        // The BigDecimal holds the double's exact binary value, so rounding sees that value; DOWN
        // drops digits toward zero.
        BigDecimal bigDecimal = new BigDecimal(num);
        if (up) {
            return bigDecimal.setScale(n, RoundingMode.HALF_UP).doubleValue();
        } else {
            return bigDecimal.setScale(n, RoundingMode.DOWN).doubleValue();
        }
    }

    public static String zeroFill(double s) {
        String string = String.valueOf(s);
        if (string.indexOf(".") < 0) {
            string = string + ".00";
        } else {
            // Only a single decimal digit gets a second zero: "2.0" becomes "2.00", while longer
            // fractions stay as they are.
            if (string.substring(string.indexOf(".") + 1).length() < 2) {
                string = string + "0";
            }
        }
        return string;
    }

    public int getDecimalDigits() {
        return 0;
    }

}
