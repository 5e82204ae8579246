// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom to apply to a map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng mTarget;
    final float mZoom;

    MapStatusUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    /** The status after applying this change to current: unset parts are kept. */
    MapStatus applyTo(MapStatus current) {
        LatLng target = mTarget != null ? mTarget : current.target;
        float zoom = Float.isNaN(mZoom) ? current.zoom : mZoom;
        return new MapStatus(target, Math.max(3f, Math.min(21f, zoom)));
    }
}
