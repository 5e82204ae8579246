// Stand-in for com.ypx.imagepicker.utils.PViewSizeUtils (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.utils;

import android.content.Context;

/**
 * Size conversions.
 */
public final class PViewSizeUtils {

    private PViewSizeUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
