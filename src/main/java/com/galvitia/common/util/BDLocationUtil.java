/*
 * Wraps a Baidu LocationClient and turns its fixes into LocationItem callbacks. Each constructor
 * creates the client, applies one of two option sets (a single fix, or a 60000 ms scan with
 * auto-notify) and registers the inner listener. start and stop run under objLock; they clear
 * lastLocation and register or unregister that listener. The listener drops invalid fixes and
 * fixes within MinDistance of the last delivered one, and passes the rest to the caller's
 * onLocationListener. lastLocation is the state shared between the callback, start, stop and the
 * exception path.
 */
package com.galvitia.common.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.galvitia.common.model.LocationItem;

public class BDLocationUtil {
    /**
     * Caller's callback; it gets null for an invalid fix, and while it is unset no fix is
     * delivered or remembered.
     */
    private onLocationListener locationListener;
    /**
     * Last fix handed to the callback. Null means the next valid fix is delivered whatever its
     * distance.
     */
    private BDLocation lastLocation;


    // -----------定位功能------------------
    private LocationClient client = null;
    private LocationClientOption mOption;
    private LocationClientOption DIYoption;
    private BDLocationListener bdLocationListener;

    /*-----------------内存保护---------------------*/
    private Object objLock = new Object();

    /**
     * Uses the single-fix options, so after start the client reports once unless start is called
     * again.
     */
    public BDLocationUtil(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
                bdLocationListener = new BDLocationListener();
                // The listener must exist before registerListener, which does nothing while
                // bdLocationListener is null.
                registerListener();
            }
        }
    }

    /**
     * Calling this overload, with any tag, selects the periodic options that scan every 60000 ms
     * with auto-notify.
     */
    public BDLocationUtil(Context locationContext, int tag) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption2());
                bdLocationListener = new BDLocationListener();
                registerListener();
            }
        }
    }


    /**
     * Returns true only when a listener object exists to register.
     */
    private boolean registerListener() {
        boolean isSuccess = false;
        if (bdLocationListener != null) {
            client.registerLocationListener(bdLocationListener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void setOnLocationListener(BDLocationUtil.onLocationListener listener) {
        locationListener = listener;
    }

    /**
     * 注销定位服务的监听
     */
    public void unregisterListener() {
        if (bdLocationListener != null) {
            client.unRegisterLocationListener(bdLocationListener);
        }
    }

    public interface onLocationListener {
        void onLocationItem(LocationItem item);
    }

    public class BDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            try {
                // Invalid fixes are reported as null and leave lastLocation unchanged, so a later
                // valid fix is still compared with the last good one.
                if (noValidLocation(location)) {
                    if (locationListener != null) {
                        locationListener.onLocationItem(null);
                    }
                    return;
                }

                // Only a move strictly beyond MinDistance clears the memory. For example, a fix
                // 1.5 away from lastLocation is ignored, while one 3.0 away clears it and is
                // delivered below.
                if (lastLocation != null) {
                    double moveDiss = BDLocationUtil.moveDistance(lastLocation, location);
                    if (moveDiss > MinDistance) {
                        //只有移动超过最小位置变化量的位置才会进行更新
                        lastLocation = null;
                    }
                }

                // Without a callback, lastLocation is not updated, so the first valid fix after a
                // listener is set is delivered at once.
                if (locationListener != null && lastLocation == null) {
                    lastLocation = location;  //lastLocation 记忆上一次存贮的值
                    LocationItem item = new LocationItem();
                    if (lastLocation.getAddress() != null) {
                        item.setAddress(lastLocation.getAddress().address);
                    } else {
                        item.setStreet(lastLocation.getStreet());
                    }
                    // Removes every occurrence of the two literal words from the SDK description.
                    // A null description becomes an empty string.
                    String describe = lastLocation.getLocationDescribe() == null ? "" : lastLocation.getLocationDescribe().replace("在", "").replace("附近", "");
                    item.setDescribe(describe);
                    item.setProvince(lastLocation.getProvince());
                    item.setStreet(lastLocation.getStreet());
                    item.setCity(lastLocation.getCity());
                    item.setDistrict(lastLocation.getDistrict());
                    item.setLatitude(lastLocation.getLatitude());
                    item.setLongitude(lastLocation.getLongitude());

                    // The address handed to the caller is province, city, district, street and the
                    // trimmed description joined with no separators.
                    item.setAddress(lastLocation.getProvince() + lastLocation.getCity() + lastLocation.getDistrict() + lastLocation.getStreet() + describe);


                    locationListener.onLocationItem(item);
                }
            }catch (Exception e){
                // Any failure while building the item clears lastLocation, so the next valid fix
                // is delivered without the distance check.
                lastLocation = null;
            }
        }
    }

    /**
     * 获取默认的定位参数配置
     *
     * @return
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached in mOption; later calls return the same object.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度;/**
            mOption.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02;/**
            mOption.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms;/** 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效*/
            mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要;/**
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述;/**
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果;/**
            mOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果;/**
            mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程;/**
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述;/**
            mOption.setIsNeedLocationPoiList(true);//可选，设置是否需要poi结果，可以在BDLocation.getPoiList()中得到;/**
            mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集/**
            mOption.setOpenGps(true);//g可选，默认false，设置是否开启Gps定位/**
            mOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用/**
        }
        return mOption;
    }

    /**
     * 获取默认的定位参数配置
     *
     * @return
     */
    public LocationClientOption getDefaultLocationClientOption2() {
        // Shares the mOption cache with getDefaultLocationClientOption, so whichever of the two
        // runs first on an instance fixes the options both return.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度;/**
            mOption.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02;/**
            mOption.setScanSpan(60000);//可选，设置发起定位请求的间隔，int类型，单位ms;/** 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效 */
            mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要;/**
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述*/
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果;/**
            mOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果;/**
            mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程;/**
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述;/**
            mOption.setIsNeedLocationPoiList(true);//可选，设置是否需要poi结果，可以在BDLocation.getPoiList()中得到;/**
            mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集/**
            mOption.setOpenGps(true);//g可选，默认false，设置是否开启Gps定位/**
            mOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用/**


            mOption.setOpenAutoNotifyMode(60000, 5, 1);//开启自动回调模式：间隔60000ms，距离5米
        }
        return mOption;
    }

    /**
     * 开始定位
     */
    public void start() {
        synchronized (objLock) {
            // When the client is stopped, this clears the remembered fix and re-registers the
            // listener that stop removed, then starts the client.
            if (client != null && !client.isStarted()) {
                lastLocation = null;
                unregisterListener();
                registerListener();
                client.start();
            } else if (client != null && client.isStarted()) {
                // When the client is already running, this asks for one more fix. lastLocation is
                // kept, so that fix still passes the MinDistance check.
                client.requestLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                // 需要退出定位，重新进入的数据
                lastLocation = null;
                // Removing the listener here is why start must register it again before
                // restarting.
                unregisterListener();
                client.stop();
            }
        }
    }

    /**
     * 是否正在定位
     *
     * @return true 正在定位中
     */
    public boolean isStart() {
        // client is always created by the constructors, so this reflects the SDK's running state
        // directly.
        return client.isStarted();
    }


    // 定位类型: 161:网络定位结果;　61:GPS定位结果; 65:定位缓存的结果; 68:网络连接失败时，查找本地离线定位时对应的返回结果;　161:网络定位结果; 162～167:服务端定位失败;
    public static boolean noValidLocation(final BDLocation location) {
        // A fix is invalid if it is null, has type 167, is not flagged as inside China, or lies
        // outside the coordinate box. The negated comparisons also reject NaN. For example,
        // longitude 139.7 fails because it exceeds MaxLng, while (116.4, 39.9) passes.
        if (location == null || 167 == location.getLocType() || BDLocation.LOCATION_WHERE_IN_CN != location.getLocationWhere() ||
                !(location.getLongitude() <= BDLocationUtil.MaxLng) ||
                !(location.getLongitude() >= BDLocationUtil.MinLng) ||
                !(location.getLatitude() <= BDLocationUtil.MaxLat) ||
                !(location.getLatitude() >= BDLocationUtil.MinLat)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a LatLng from each fix and returns DistanceUtil's distance between them. The listener
     * compares this value with MinDistance.
     */
    public static double moveDistance(final BDLocation lastLocation, final BDLocation crtLocation) {
        LatLng lastPoint = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        LatLng crtPoint = new LatLng(crtLocation.getLatitude(), crtLocation.getLongitude());
        return DistanceUtil.getDistance(lastPoint, crtPoint);
    }

    /**
     * Same calculation for two LocationItem objects, using their stored latitude and longitude.
     */
    public static double moveDistance(final LocationItem lastLocation, final LocationItem crtLocation) {
        LatLng lastPoint = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        LatLng crtPoint = new LatLng(crtLocation.getLatitude(), crtLocation.getLongitude());
        return DistanceUtil.getDistance(lastPoint, crtPoint);
    }

    /**
     * The distance must strictly exceed this, in DistanceUtil's units, before a new fix replaces
     * the remembered one.
     */
    public static final double MinDistance = 2.0;

    // 有效坐标范围：MinLng <= lng <= MaxLng，MinLat <= lat <= MaxLat
    public static final double MaxLng = 136.0;
    public static final double MinLng = 70.0;
    public static final double MaxLat = 55.0;
    public static final double MinLat = 10.0;
}
