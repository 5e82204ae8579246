// Stand-in for the Baidu map SDK's ReverseGeoCodeOption: the point (and search radius) to describe.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng mLocation;
    int mNewVersion;
    int mRadius = 1000;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        mNewVersion = newVersion;
        return this;
    }

    /** Search radius in metres. */
    public ReverseGeoCodeOption radius(int radius) {
        mRadius = radius;
        return this;
    }
}
