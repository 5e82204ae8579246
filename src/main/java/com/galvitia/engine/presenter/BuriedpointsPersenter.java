/*
 * Reports a tracking event number to the server, unless a stored boolean switch is off. Each
 * report carries the device brand and model, the user's phone and the app version name. The call
 * sends data only: it shows no loading indicator, and both the result and any error are ignored.
 */
package com.galvitia.engine.presenter;

import android.os.Build;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;

/**
 * 埋点
 */
public class BuriedpointsPersenter extends BasePresenter {

    public BuriedpointsPersenter(BaseActivity activity) {
        super(activity);
    }


    public void buriedpoints(String incidenNo) {
        // The preference defaults to true, so reporting stays on until false is stored under this
        // key.
        boolean isOpen= (Boolean) SPUtil.getParam("1.0", Boolean.valueOf(true));
        if(!isOpen){
            return;
        }
        // Brand and model are joined with a hyphen, so brand X and model Y are sent as "X-Y".
        String deviceModel = Build.BRAND + "-" + Build.MODEL;
        // The phone is read through getLoginInfo with no isLogin check and passed through
        // StringUtil.textString before it is sent.
        String phone = StringUtil.textString(MyApplication.getApplication().getLoginInfo().getPhone());
        String versionName = AppHelper.getVersionName(activity);
        apiService.buriedpoints(incidenNo, deviceModel, phone, versionName)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseResult result) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
