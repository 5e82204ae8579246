/*
 * Asks the server for the Android version record and passes it to the bound AboutView. The loading
 * indicator is shown before the request and hidden when the request completes. An error goes to
 * httpError instead. A response that fails checkResult never reaches the view.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.UpgradeData;
import com.galvitia.engine.view.AboutView;

public class AboutPresenter extends BasePresenter<AboutView> {

    public AboutPresenter(BaseActivity activity, AboutView view) {
        super(activity, view);
    }

    public AboutPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * 获取当前版本
     */
    public void updateVersion() {
        showLoading();
        // The platform is sent as the fixed string "android", so this presenter only ever asks
        // about the Android build.
        apiService.version("android")
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UpgradeData>>() {
                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<UpgradeData> result) {
                        // Unwraps the UpgradeData and hands it to getVersion only after
                        // checkResult accepts the response.
                        if (checkResult(result)) {
                            UpgradeData data = result.getData();
                            mView.getVersion(data);
                        }
                    }


                });
    }

}
