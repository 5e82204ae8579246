/*
 * Keeps one shared instance that repeatedly uploads the phone's location while a car record is
 * stored. uploadLoaction creates a TimedTaskUtil whose task calls location() and starts it with a
 * 60-second period. location() gets one fix and hands it to uploadLocation, which posts it with
 * the stored user id and car record. stopUpload clears the car record, then stops and drops the
 * task, so a later uploadLoaction builds a new one. No in-flight flag is kept here, so a slow post
 * can overlap the next tick.
 */
package com.galvitia.engine.services;

import android.content.Context;

import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.model.bean.CarLocationBean;
import com.galvitia.engine.model.requst.LocationReq;
import com.orhanobut.logger.Logger;

public class CarLocationUpload {

    private static CarLocationUpload upload;
    TimedTaskUtil taskUtil;
    CarLocationBean bean;

    /**
     * 1 * 60 = 60, passed to setPeriodTime each time uploading starts.
     */
    private int periodTime = 1 * 60;

    /**
     * The first call creates the instance inside a lock on IntentUtil.class; later calls return
     * the same object.
     */
    public static CarLocationUpload getInstance() {
        if (upload == null) {
            synchronized (IntentUtil.class) {
                if (upload == null) {
                    upload = new CarLocationUpload();
                }
            }
        }
        return upload;
    }

    public void uploadLoaction(final Context context) {
        // a fix now, then one every periodTime seconds until stopUpload
        if (taskUtil == null) {
            // The task is created only when none exists, so the context captured by the first call
            // is reused until stopUpload sets taskUtil to null.
            taskUtil = new TimedTaskUtil(new TimedTaskUtil.OnTaskListener() {
                @Override
                public void runTask() {
                    location(context);
                }
            });
        }
        // The period is set and startTask is called on every call, including when the task already
        // existed.
        taskUtil.setPeriodTime(periodTime).startTask();
    }

    public void location(final Context context) {
        final BDLocationUtil locationUtil = new BDLocationUtil(context);
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem locationItem) {
                if (locationItem != null) {
                    uploadLocation(context, locationItem);
                }
                // A null fix is skipped without logging, and the locator is stopped after the
                // first callback either way.
                locationUtil.stop();
            }
        });
        locationUtil.start();
    }

    public void uploadLocation(Context context, LocationItem locationItem) {
        bean = SPUtil.getBaseBean("car", CarLocationBean.class);
        // With no stored car record the fix is dropped, so clearing the record in stopUpload also
        // stops any tick or fix that is still pending.
        if (bean == null) return;
        LocationReq req = new LocationReq();
        req.setX(locationItem.getLongitude() + "");
        req.setY(locationItem.getLatitude() + "");
        String user_id = (String) SPUtil.getParam("user_id", "");
        req.setUserId(user_id);
        req.setCreatedBy(user_id);
        req.setVehicleRecordId(bean.getVehicleRecordId());
        req.setCarNumber(bean.getCarNumber());
        // A successful result is ignored; only a network failure is logged.
        OkGoProxy.postData("https://api.example/engine/vehicletracks", req,
                (String) SPUtil.getParam(context, "token", ""), new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
            }

            @Override
            public void netError(String msg) {
                Logger.d("位置上传错误：" + msg);
            }
        });
    }

    public void stopUpload(Context context) {
        // The record is cleared before the task stops, so a fix that is still in flight is dropped
        // by the null check in uploadLocation.
        SPUtil.saveBaseBean("car", null);
        if (taskUtil != null) {
            taskUtil.stopTask();
            taskUtil = null;
        }
    }
}
