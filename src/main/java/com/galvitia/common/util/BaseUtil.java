/*
 * Static string checks shared by subclasses: blank detection, numeric and case-insensitive
 * comparison, membership tests and sex-value matching.
 */
package com.galvitia.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtil {
    public Context context;
    public static final String UTF_8 = "utf-8";

    public BaseUtil() {
    }

    public BaseUtil(Context context) {
        this.context = context;
    }

    /**
     * True only for non-null text with a non-whitespace character. For example, " a " is valid but
     * "   " is not.
     */
    public static Boolean isValid(String value) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(value)) {
            String temp = value.trim();
            if (temp.length() > 0) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * True only if at least one value is given and every value is non-blank. The first null or
     * blank value stops the loop with false.
     */
    protected static boolean validStr(String... values) {
        boolean isValid = values.length > 0;
        for (String val : values) {
            if (isValid && val != null && val.length() > 0 && val.trim().length() > 0) {
                isValid = true;
            } else {
                isValid = false;
                break;
            }
        }
        return isValid;
    }


    public static boolean noValid(String value) {
        return !isValid(value);
    }


    public static boolean isNumeric(String value) {
        if (isValid(value)) {
            // Accepts unsigned digits with an optional fractional part. "12.5" matches; "-1", ".5"
            // and " 12" do not, because the match runs on the untrimmed value.
            Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");
            Matcher match = pattern.matcher(value);
            return match.matches();
        }
        return false;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().toLowerCase();
    }


    public static boolean equals(String val1, String val2) {
        // Two blank values count as equal, and one blank value never equals a non-blank one.
        // Otherwise the comparison ignores case, so "Male" equals "male".
        if (noValid(val1) || noValid(val2)) {
            return noValid(val1) && noValid(val2);
        }
        return val1.toLowerCase().equals(val2.toLowerCase());
    }

    public static boolean inStrs(String val1, String... strs) {
        boolean inStr = false;
        for (String val2 : strs) {
            // Once a match is found, the flag stays true for the rest of the loop. With no
            // candidates, the result is false.
            if (inStr == true || equals(val1, val2)) {
                inStr = true;
            } else {
                inStr = false;
            }
        }
        return inStr;
    }

    public static boolean isMale(String value) {
        // A value that StringUtil.isEmpty reports empty counts as male. Otherwise the value is
        // matched without case against the listed tokens.
        if (StringUtil.isEmpty(value)) return true;
        return inStrs(value, "男", "nan", "m", "man", "male", "1", "3", "5", "7", "9");
    }

    public static boolean isFemale(String value) {
        return inStrs(value, "女", "nv", "w", "woman", "f", "female", "0", "2", "4", "6", "8");
    }
}
