package com.galvitia.engine.widget.fooatbutton;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers for the floating menu and the views that size themselves to the screen.
 */
public class UiUtils {

    /**
     * Screen width in pixels, e.g. 1080 on a 1080x2340 phone.
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Screen height in pixels of the app's display area (system bars not counted where the
     * platform leaves them out), e.g. 2340 on a 1080x2340 phone.
     */
    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
