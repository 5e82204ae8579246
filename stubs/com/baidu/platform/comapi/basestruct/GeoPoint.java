// Stand-in for the Baidu map SDK's internal GeoPoint: a point in flat map coordinates, northing first.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {

    private final double mY;
    private final double mX;

    public GeoPoint(double y, double x) {
        mY = y;
        mX = x;
    }

    public double getY() {
        return mY;
    }

    public double getX() {
        return mX;
    }
}
