// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting.utils): a plain x/y pair in pixels,
// used for marker offsets. Written from the app's callers; the library itself is not served by any registry.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
