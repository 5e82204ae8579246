// Stand-in for an internal view of the Baidu map SDK, needed so that mapsdkplatform/comapi/map/a/c.java in the
// tree compiles: a surface with a base map to which layers are added.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.SurfaceView;

import com.baidu.mapsdkplatform.comapi.map.a.a;
import com.baidu.mapsdkplatform.comapi.map.c;

public class MapSurfaceView extends SurfaceView {

    private final c mBaseMap = new c();

    public MapSurfaceView(Context context) {
        super(context);
    }

    public c getBaseMap() {
        return mBaseMap;
    }

    public void addOverlay(a layer) {
        mBaseMap.addLayer(layer);
    }

    public boolean removeOverlay(a layer) {
        return mBaseMap.removeLayer(layer);
    }
}
