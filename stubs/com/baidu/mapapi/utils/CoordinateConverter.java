// Stand-in for the Baidu map SDK's CoordinateConverter: converts a point from another coordinate system to the
// map's own (BD-09). COMMON is GCJ-02, the system of most other Chinese map services; the conversion is the
// published GCJ-02 to BD-09 formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        COMMON
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType mFrom = CoordType.COMMON;
    private LatLng mCoord;

    public CoordinateConverter from(CoordType type) {
        mFrom = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        mCoord = latLng;
        return this;
    }

    /** The set point converted to BD-09, or null when no point was set. */
    public LatLng convert() {
        if (mCoord == null || mFrom == null) {
            return null;
        }
        double x = mCoord.longitude;
        double y = mCoord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
