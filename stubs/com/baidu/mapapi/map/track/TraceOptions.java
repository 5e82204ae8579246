// Stand-in for the Baidu map SDK's TraceOptions: the description from which a trace overlay is made.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private final int mColor = 0xFF1E88E5;
    private final int mWidth = 10;
    private final int mAnimationTime = 0;

    public TraceOverlay getOverlay() {
        return new TraceOverlay(new ArrayList<>(mPoints), mColor, mWidth, mAnimationTime);
    }
}
