// Stand-in for the Baidu map SDK's LatLngBounds: the box around a set of points, grown point by point through
// its Builder.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public static final class Builder {

        private double mMinLat = Double.NaN;
        private double mMaxLat = Double.NaN;
        private double mMinLng = Double.NaN;
        private double mMaxLng = Double.NaN;

        public Builder include(LatLng point) {
            if (point == null) {
                return this;
            }
            if (Double.isNaN(mMinLat)) {
                mMinLat = point.latitude;
                mMaxLat = point.latitude;
                mMinLng = point.longitude;
                mMaxLng = point.longitude;
            } else {
                mMinLat = Math.min(mMinLat, point.latitude);
                mMaxLat = Math.max(mMaxLat, point.latitude);
                mMinLng = Math.min(mMinLng, point.longitude);
                mMaxLng = Math.max(mMaxLng, point.longitude);
            }
            return this;
        }
    }
}
