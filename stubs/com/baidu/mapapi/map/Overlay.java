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

    void redraw() {
        if (mMap != null) {
            mMap.redraw();
        }
    }

    abstract void draw(Canvas canvas, Projection projection);
}
