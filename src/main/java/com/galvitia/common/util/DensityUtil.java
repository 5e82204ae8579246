package com.galvitia.common.util;

import android.content.Context;

/**
 * dp/px conversions and screen size.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unrounded pixels, for the cloud document screens' animated layout bounds.
     */
    public static float dp2pxCloud(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
