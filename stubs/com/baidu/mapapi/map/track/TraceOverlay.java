// Stand-in for the Baidu map SDK's TraceOverlay: a trace (line through points) drawn by the trace layer, with its
// colour, width and animation time. mListener is the trace layer that redraws it.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.b;

import java.util.List;

public class TraceOverlay {

    public b mListener;

    private final List<LatLng> mPoints;
    private final int mColor;
    private final int mWidth;
    private final int mAnimationTime;

    TraceOverlay(List<LatLng> points, int color, int width, int animationTime) {
        mPoints = points;
        mColor = color;
        mWidth = width;
        mAnimationTime = animationTime;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    public int getWidth() {
        return mWidth;
    }

    /** Animation time in milliseconds; 0 for a trace drawn at once. */
    public int getAnimationTime() {
        return mAnimationTime;
    }
}
