// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient locates. The stand-in client
// uses the scan span (repeat interval) and the auto-notify interval; the other settings are kept as given.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    String mCoorType = "gcj02";
    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mIsNeedLocationDescribe;
    boolean mNeedDeviceDirect;
    boolean mLocationNotify;
    boolean mIgnoreKillProcess = true;
    boolean mIsNeedLocationPoiList;
    boolean mIgnoreCacheException;
    boolean mOpenGps;
    boolean mIsNeedAltitude;
    int mAutoNotifyMinTimeInterval;
    int mAutoNotifyMinDistance;
    int mAutoNotifyMode;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Interval in ms between fixes; 0 (or under 1000) means one fix per start or request. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        mIsNeedAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        mIsNeedLocationDescribe = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        mNeedDeviceDirect = need;
    }

    public void setLocationNotify(boolean notify) {
        mLocationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        mIgnoreKillProcess = ignore;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        mIsNeedLocationPoiList = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        mIgnoreCacheException = ignore;
    }

    public void setOpenGps(boolean open) {
        mOpenGps = open;
    }

    public void setIsNeedAltitude(boolean need) {
        mIsNeedAltitude = need;
    }

    /** Repeats fixes on its own: at most every minTimeInterval ms (and, on a device, after minDistance metres). */
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int mode) {
        mAutoNotifyMinTimeInterval = minTimeInterval;
        mAutoNotifyMinDistance = minDistance;
        mAutoNotifyMode = mode;
    }
}
