// Stand-in for an internal class of the Baidu map SDK (the base map behind MapSurfaceView/MapTextureView), needed
// so that the SDK class copied into the tree (mapsdkplatform/comapi/map/a/c.java) compiles. It keeps the layers
// added to the map.
package com.baidu.mapsdkplatform.comapi.map;

import com.baidu.mapsdkplatform.comapi.map.a.a;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final List<a> mLayers = new ArrayList<>();

    public synchronized void addLayer(a layer) {
        if (!mLayers.contains(layer)) {
            mLayers.add(layer);
        }
    }

    public synchronized boolean removeLayer(a layer) {
        return mLayers.remove(layer);
    }
}
