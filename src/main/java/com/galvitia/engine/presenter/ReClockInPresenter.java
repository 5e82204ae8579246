/*
 * Loads the default values of a ReClockIn form for the logged-in user and company and hands them
 * to ReClockInView.getDefaultData. A loading indicator stays open during the request, and errors
 * go through httpError.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.clockin.ReClockInDetailData;
import com.galvitia.engine.view.ReClockInView;

public class ReClockInPresenter extends BasePresenter<ReClockInView> {
    public ReClockInPresenter(BaseActivity baseActivity, ReClockInView reClockInView) {
        super(baseActivity, reClockInView);
    }

    public ReClockInPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 获取表单信息
     */
    public void reClockDefaultData() {
        // Both ids are read from MyApplication's login info each time this runs. The user's id is
        // sent as the expensorId argument.
        String expensorId = MyApplication.getApplication().getLoginInfo().getId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        showLoading();
        apiService.reClockDefaultData(expensorId, companyId).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ReClockInDetailData>>() {
            @Override
            public void doOnNext(BaseDataBean<ReClockInDetailData> result) {
                // The data goes to the view without a null check once checkResult accepts the
                // reply.
                if (checkResult(result)) {
                    mView.getDefaultData(result.getData());
                }

            }

            @Override
            public void doOnError(String message, int code) {
                httpError(message);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }
}
