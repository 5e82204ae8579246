package com.galvitia.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Navigation (bottom) bar metrics, used to keep bottom buttons above on-screen keys.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * True when an on-screen navigation bar takes part of the display: the real display is taller
     * (or wider) than the area the app may use.
     */
    public static boolean hasNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return realSize.y > usable.heightPixels || realSize.x > usable.widthPixels;
    }

    /**
     * The system's navigation bar height (dimen navigation_bar_height), 0 if there is none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The height actually taken by the navigation bar: real display height minus usable height.
     */
    public static int getNavigationBarHeight2(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, realSize.y - usable.heightPixels);
    }
}
