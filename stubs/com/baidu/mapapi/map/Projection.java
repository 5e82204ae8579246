// Stand-in for the Baidu map SDK's Projection: converts between map points and screen pixels for the map's
// current centre, zoom and size (Web Mercator, 256-pixel tiles at zoom 0, scaled by screen density).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final double mCenterX;
    private final double mCenterY;
    private final double mWorldSize;
    private final int mWidth;
    private final int mHeight;

    Projection(MapStatus status, int width, int height, float density) {
        mWorldSize = 256.0 * density * Math.pow(2.0, status.zoom);
        mCenterX = worldX(status.target.longitude);
        mCenterY = worldY(status.target.latitude);
        mWidth = width;
        mHeight = height;
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = (worldX(latLng.longitude) - mCenterX) * mWorldSize + mWidth / 2.0;
        double y = (worldY(latLng.latitude) - mCenterY) * mWorldSize + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * This method is package-private and takes two floats, whereas the SDK's Projection has a
     * public fromScreenLocation(Point), so app code cannot call it on this stub.
     */
    LatLng fromScreenLocation(float px, float py) {
        double wx = mCenterX + (px - mWidth / 2.0) / mWorldSize;
        double wy = mCenterY + (py - mHeight / 2.0) / mWorldSize;
        double lng = wx * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
