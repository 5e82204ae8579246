// Stand-in for the Baidu map SDK's LatLng (com.baidu.mapapi.model): a latitude/longitude pair in degrees.
// Written from the app's callers; the SDK is not served by any registry.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
