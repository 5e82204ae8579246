// Stand-in for the Baidu map SDK's Overlay: something drawn on the map (marker or polyline), in zIndex order.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

    BaiduMap mMap;
    int mZIndex;

    public void setZIndex(int zIndex) {
        mZIndex = zIndex;
        redraw();
    }

    /** Takes this overlay off its map. */
    public void remove() {
        if (mMap != null) {
            mMap.remove(this);
        }
    }

    void redraw() {
        if (mMap != null) {
            mMap.redraw();
        }
    }

    abstract void draw(Canvas canvas, Projection projection);
}
