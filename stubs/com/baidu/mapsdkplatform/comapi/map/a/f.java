// Stand-in for an internal class of the Baidu map SDK: the background task run after a trace is cleared. It runs
// on the same single background thread as the drawing tasks, after any drawing queued before the clear, and
// clears the layer again so such a drawing does not bring the trace back. Needed by
// mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class f implements Runnable {

    private final c mManager;
    private final TraceOverlay mOverlay;

    f(c manager, TraceOverlay overlay) {
        mManager = manager;
        mOverlay = overlay;
    }

    @Override
    public void run() {
        if (mOverlay != null) {
            mManager.b();
        }
    }
}
