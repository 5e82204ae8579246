// Stand-in for an internal class of the Baidu map SDK (the trace layer), needed so that the SDK class copied into
// the tree (mapsdkplatform/comapi/map/a/c.java) compiles. It keeps what is to be drawn: whether it is shown,
// whether traces animate, and the trace drawing parameters.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.af;

import java.util.ArrayList;
import java.util.List;

public class a {

    private boolean mShow;
    private boolean mAnimation;
    private int mAnimationTime;
    private final List<af> mTraces = new ArrayList<>();

    public synchronized void SetOverlayShow(boolean show) {
        mShow = show;
    }

    /** Sets whether the traces animate, and over how many milliseconds. */
    public synchronized void a(boolean animation, int animationTime) {
        mAnimation = animation;
        mAnimationTime = animationTime;
    }

    /** Adds a trace to draw. */
    public synchronized void a(af trace) {
        mTraces.add(trace);
    }

    public synchronized void clear() {
        mTraces.clear();
    }
}
