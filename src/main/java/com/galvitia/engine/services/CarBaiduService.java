/*
 * Uploads the phone's current location for a car that is in use, as a started Android service.
 * location() asks a new BDLocationUtil for one fix, stops it in the first callback, and passes a
 * non-null fix to uploadLocation. uploadLocation posts the fix together with the stored user id
 * and the stored "car" record. isLoading lets only one post be pending at a time, and both network
 * callbacks clear it. onDestroy starts the service again while a "car" record is still stored;
 * otherwise it stops taskUtil when one is set.
 */
package com.galvitia.engine.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.api.ApiService;
import com.galvitia.engine.api.BuildService;
import com.galvitia.engine.model.bean.CarLocationBean;
import com.galvitia.engine.model.requst.LocationReq;
import com.orhanobut.logger.Logger;

public class CarBaiduService extends Service {

    protected ApiService apiService;
    CarLocationBean bean;
    TimedTaskUtil taskUtil;

    private int periodTime = 1 * 60;
    /**
     * Set before a post begins and cleared by either network callback, or by the early return when
     * no car record exists.
     */
    boolean isLoading = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        uploadLoaction(this);
        // START_STICKY asks the system to recreate the service after it kills the process, so
        // uploads can resume without a new start request.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initApiService() {
        if (apiService == null) {
            apiService = BuildService.build();
        }

    }

    public void location(final Context context) {
        // Each call builds its own locator, so calls running at the same time don't share listener
        // state.
        final BDLocationUtil locationUtil = new BDLocationUtil(context);
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem locationItem) {
                if (locationItem != null) {
                    uploadLocation(context, locationItem);
                } else {
                    Logger.d("11定位失败");
                }
                // The locator is stopped inside the first callback, whether or not a fix arrived,
                // so one location() call produces at most one upload from this listener.
                locationUtil.stop();
            }
        });
        locationUtil.start();
    }

    public void uploadLocation(final Context context, LocationItem locationItem) {
        // A fix that arrives while a post is still pending is dropped rather than queued.
        if (isLoading) return;
        isLoading = true;
        bean = SPUtil.getBaseBean("car", CarLocationBean.class);
        // With no stored car record there is nothing to report, and the flag must be cleared here
        // or every later call would return at the guard above.
        if (bean == null) {
            isLoading = false;
            return;
        }
        LocationReq req = new LocationReq();
        // Coordinates are sent as strings, X as longitude and Y as latitude; a longitude of 116.4
        // becomes "116.4".
        req.setX(locationItem.getLongitude() + "");
        req.setY(locationItem.getLatitude() + "");
        // The same stored user id fills both the user field and the creator field of the request.
        String user_id = (String) SPUtil.getParam("user_id", "");
        req.setUserId(user_id);
        req.setCreatedBy(user_id);
        req.setVehicleRecordId(bean.getVehicleRecordId());
        req.setCarNumber(bean.getCarNumber());
        // The stored token goes with the post, and the callbacks run after this method has
        // returned.
        OkGoProxy.postData("https://api.example/engine/vehicletracks", req,(String) SPUtil.getParam(context, "token", ""), new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                // Clearing the flag in both callbacks reopens the guard whether the post succeeds
                // or fails.
                isLoading = false;
                Logger.d(GsonUtil.toJson(result));
            }

            @Override
            public void netError(String msg) {
                isLoading = false;
                Logger.d("位置上传错误：" + msg);
            }
        });
    }

    public void uploadLoaction(final Context context) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The car record is read again at destroy time, so the choice reflects whatever state
        // stopUpload or other code has saved since.
        bean = SPUtil.getBaseBean("car", CarLocationBean.class);
        if (bean == null) {
            if (taskUtil != null) {
                taskUtil.stopTask();
                taskUtil = null;
            }
        } else {
            // a car is still in use, so restart the service
            startService(new Intent(getApplicationContext(), CarBaiduService.class));
        }
    }
}
