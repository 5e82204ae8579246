package com.galvitia.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Saves what the screen shows to the gallery.
 */
public class ScreenShot {

    private ScreenShot() {
    }

    /**
     * Draws the activity's window content into a bitmap and stores it through BitmapUtils.saveBitmap
     * under a time-stamped name.
     */
    public static void shoot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        BitmapUtils.saveBitmap("screenshot_" + System.currentTimeMillis() + ".jpg", bitmap, activity);
    }
}
