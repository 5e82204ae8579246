// Stand-in for an internal view of the Baidu map SDK, needed so that mapsdkplatform/comapi/map/a/c.java in the
// tree compiles: a texture view with a base map to which layers are added.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.TextureView;

import com.baidu.mapsdkplatform.comapi.map.a.a;
import com.baidu.mapsdkplatform.comapi.map.c;

public class MapTextureView extends TextureView {

    private final c mBaseMap = new c();

    public MapTextureView(Context context) {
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
