// Stand-in for the Baidu map SDK's BaiduMap: the state of one map view - centre and zoom, overlays, the device
// location mark - and its listeners (loaded, tap, status change). There are no map tiles: the view draws a plain
// background with the overlays in their projected places.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Status change reasons passed to onMapStatusChangeStart. */
    private static final int REASON_GESTURE = 1;
    private static final int REASON_API = 3;

    private final MapView mView;
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MyLocationData mMyLocation;
    private boolean mMyLocationEnabled;
    private boolean mLoaded;
    private OnMapLoadedCallback mLoadedCallback;
    private OnMapClickListener mClickListener;
    private OnMapStatusChangeListener mStatusListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    Context getContext() {
        return mView.getContext();
    }

    void redraw() {
        mView.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        redraw();
        return overlay;
    }

    void remove(Overlay overlay) {
        overlay.mMap = null;
        mOverlays.remove(overlay);
        redraw();
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        redraw();
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mStatus), REASON_API);
    }

    /**
     * Applies the change at once and fires the start, change and finish callbacks immediately,
     * unlike the real SDK, which moves the map over an animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mStatus), REASON_API);
    }

    private void changeStatus(MapStatus status, int reason) {
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(mStatus);
            mStatusListener.onMapStatusChangeStart(mStatus, reason);
        }
        mStatus = status;
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChange(mStatus);
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocation = data;
        redraw();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        redraw();
    }

    /** The projection for the current status, or null while the map has no size yet. */
    public Projection getProjection() {
        if (mView.getWidth() == 0 || mView.getHeight() == 0) {
            return null;
        }
        return new Projection(mStatus, mView.getWidth(), mView.getHeight(),
                mView.getResources().getDisplayMetrics().density);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    void onLoaded() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        if (mLoadedCallback != null) {
            mLoadedCallback.onMapLoaded();
        }
    }

    void onTap(float x, float y) {
        Projection projection = getProjection();
        if (projection != null && mClickListener != null) {
            mClickListener.onMapClick(projection.fromScreenLocation(x, y));
        }
    }

    /** Moves the map by a drag of (dx, dy) pixels; finished says whether the finger was lifted. */
    void onDrag(float dx, float dy, boolean finished) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        if (!finished) {
            LatLng target = projection.fromScreenLocation(mView.getWidth() / 2f - dx, mView.getHeight() / 2f - dy);
            if (mStatusListener != null) {
                mStatusListener.onMapStatusChangeStart(mStatus);
                mStatusListener.onMapStatusChangeStart(mStatus, REASON_GESTURE);
            }
            mStatus = new MapStatus(target, mStatus.zoom);
            if (mStatusListener != null) {
                mStatusListener.onMapStatusChange(mStatus);
            }
            redraw();
        } else if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        List<Overlay> sorted = new ArrayList<>(mOverlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.mZIndex < b.mZIndex ? -1 : (a.mZIndex == b.mZIndex ? 0 : 1);
            }
        });
        for (Overlay overlay : sorted) {
            overlay.draw(canvas, projection);
        }
        if (mMyLocationEnabled && mMyLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(mMyLocation.latitude, mMyLocation.longitude));
            float density = mView.getResources().getDisplayMetrics().density;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x332196F3);
            // The halo has a fixed 16 dp radius whatever the accuracy in the location data, where
            // the real SDK sizes its accuracy circle from that value.
            canvas.drawCircle(p.x, p.y, 16 * density, paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }
}
