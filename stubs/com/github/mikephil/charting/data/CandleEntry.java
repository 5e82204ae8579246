// Stand-in for MPAndroidChart's CandleEntry. The app only tests for it (instanceof) in its markers.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
