// Stand-in for the Baidu map SDK's MarkerOptions: position, image and placement of a marker to add.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    LatLng mPosition;
    BitmapDescriptor mIcon;
    int mYOffset;
    int mZIndex;
    boolean mDraggable;
    boolean mFlat;
    Point mFixedScreenPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /** Raises the image by this many pixels above its point. */
    public MarkerOptions yOffset(int yOffset) {
        mYOffset = yOffset;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        mFlat = flat;
        return this;
    }

    /** Keeps the marker at this screen point while the map moves under it. */
    public MarkerOptions fixedScreenPosition(Point point) {
        mFixedScreenPosition = point;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(this);
    }
}
