// Stand-in for the Baidu map SDK's GeoCoder. There is no geocoding service here (no network): a reverse search
// answers from what it is given - the point itself, named by its coordinates, as the one place found, with no
// known city. The answer is delivered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Starts a reverse search; false when there is no point to describe. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.mLocation == null || mDestroyed) {
            return false;
        }
        LatLng location = option.mLocation;
        String name = String.format(Locale.US, "%.6f,%.6f", location.latitude, location.longitude);
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        poi.address = name;
        poi.location = location;
        List<PoiInfo> pois = new ArrayList<>();
        pois.add(poi);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = "";
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(location, name, detail, pois);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
