// Stand-in for the Baidu map SDK's Marker: an image pinned to a point on the map (or to a fixed screen point).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final int mYOffset;
    private final Point mFixedScreenPosition;

    Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mIcon = options.mIcon;
        mYOffset = options.mYOffset;
        mFixedScreenPosition = options.mFixedScreenPosition;
        mZIndex = options.mZIndex;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        redraw();
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (mIcon == null || mMap == null) {
            return;
        }
        Point point = mFixedScreenPosition != null ? mFixedScreenPosition
                : mPosition == null ? null : projection.toScreenLocation(mPosition);
        if (point == null) {
            return;
        }
        Bitmap bitmap = mIcon.getBitmap(mMap.getContext());
        if (bitmap == null) {
            return;
        }
        // The image's bottom centre sits on the point, raised by the y offset.
        canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight() - mYOffset, null);
    }
}
