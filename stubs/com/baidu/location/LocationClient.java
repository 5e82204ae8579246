// Stand-in for the Baidu location SDK's LocationClient. The device position comes from a setting: system property
// "galvitia.location" = "lat,lng[,province,city,district,street,description]" (default: central Beijing). start()
// and requestLocation() deliver a fix to the registered listeners on the main thread; with a scan span (or
// auto-notify interval) of 1000 ms or more the fix is delivered again at that interval until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static final String SETTING = "galvitia.location";
    private static final String DEFAULT_LOCATION = "39.9087,116.3975";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            deliver();
            int interval = repeatInterval();
            if (interval >= 1000) {
                mMainHandler.postDelayed(this, interval);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mMainHandler.post(mDeliver);
    }

    /** Asks for a fresh fix now; ignored while stopped. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted) {
                    deliver();
                }
            }
        });
        return 0;
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mDeliver);
    }

    private int repeatInterval() {
        int interval = mOption.mScanSpan;
        if (mOption.mAutoNotifyMinTimeInterval >= 1000) {
            interval = interval >= 1000 ? Math.min(interval, mOption.mAutoNotifyMinTimeInterval)
                    : mOption.mAutoNotifyMinTimeInterval;
        }
        return interval;
    }

    private void deliver() {
        BDLocation location = readSetting();
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * Unlike the real SDK, which locates the device through its positioning service, every fix is
     * built from the setting; a lat or lng that does not parse replaces both with the default,
     * while the address parts still come from the setting.
     */
    private static BDLocation readSetting() {
        String value = System.getProperty(SETTING);
        if (value == null || value.trim().isEmpty()) {
            value = DEFAULT_LOCATION;
        }
        String[] parts = value.split(",", -1);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts.length > 1 ? parts[1].trim() : "");
        } catch (NumberFormatException e) {
            String[] fallback = DEFAULT_LOCATION.split(",");
            lat = Double.parseDouble(fallback[0]);
            lng = Double.parseDouble(fallback[1]);
        }
        String province = part(parts, 2);
        String city = part(parts, 3);
        String district = part(parts, 4);
        String street = part(parts, 5);
        String describe = part(parts, 6);
        boolean inChina = lat >= 3.8 && lat <= 53.6 && lng >= 73.5 && lng <= 135.1;
        // Every fix is reported as a satellite fix, whereas the real SDK reports the type of
        // source that produced it.
        return new BDLocation(lat, lng, BDLocation.TypeGpsLocation, inChina ? BDLocation.LOCATION_WHERE_IN_CN : 0,
                province, city, district, street, describe);
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }
}
