/*
 * Converts dp to pixels and reads the screen width from the display metrics.
 */
package com.galvitia.common.util;

import android.content.Context;

/**
 * Window metrics.
 */
public class WindowUtil {

    private WindowUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the truncating cast rounds to nearest: 1.5 dp at density 3 is 4.5,
        // giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
