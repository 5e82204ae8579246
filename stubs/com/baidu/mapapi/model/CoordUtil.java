// Stand-in for the Baidu map SDK's CoordUtil: converts between latitude/longitude and flat (spherical Mercator)
// map coordinates in metres, held in a GeoPoint as (northing, easting).
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordUtil {

    private static final double EARTH_RADIUS = 6378137.0;
    private static final double MAX_LATITUDE = 85.05112878;

    public static GeoPoint ll2mc(LatLng latLng) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.latitude));
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        double x = EARTH_RADIUS * Math.toRadians(latLng.longitude);
        return new GeoPoint(y, x);
    }

    public static LatLng mc2ll(GeoPoint point) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.getY() / EARTH_RADIUS)) - Math.PI / 2);
        double lng = Math.toDegrees(point.getX() / EARTH_RADIUS);
        return new LatLng(lat, lng);
    }
}
