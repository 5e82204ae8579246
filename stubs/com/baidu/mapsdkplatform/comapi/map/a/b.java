// Stand-in for an internal interface of the Baidu map SDK: what a trace overlay tells its trace layer (redraw me,
// clear me). Needed by the SDK class copied into the tree (mapsdkplatform/comapi/map/a/c.java).
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public interface b {

    void a(TraceOverlay overlay);

    void b(TraceOverlay overlay);
}
