// Stand-in for an internal class of the Baidu map SDK: the background task that draws a newly added trace.
// Needed by mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class e implements Runnable {

    private final c mManager;
    private final TraceOverlay mOverlay;

    e(c manager, TraceOverlay overlay) {
        mManager = manager;
        mOverlay = overlay;
    }

    @Override
    public void run() {
        mManager.c(mOverlay);
    }
}
