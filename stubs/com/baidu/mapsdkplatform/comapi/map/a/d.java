// Stand-in for an internal class of the Baidu map SDK: the trace layer's answer to its overlays - a redraw draws
// the overlay again, a clear removes it. Needed by mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class d implements b {

    private final c mManager;

    d(c manager) {
        mManager = manager;
    }

    @Override
    public void a(TraceOverlay overlay) {
        mManager.c(overlay);
    }

    @Override
    public void b(TraceOverlay overlay) {
        mManager.b(overlay);
    }
}
