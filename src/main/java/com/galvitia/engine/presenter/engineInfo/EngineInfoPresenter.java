/*
 * Fetches engine-info and industry lists for the logged-in user's company and hands each accepted
 * result to the EngineInfoView. Both methods read the company id from the application's login info
 * and call apiService with an empty string and 0 as the last two arguments. A response reaches the
 * view only when checkResult accepts it. If the response is rejected or the request fails, the
 * view gets no call. listIndustry calls showLoading before its request, and each callback path
 * ends in hideLoading.
 */
package com.galvitia.engine.presenter.engineInfo;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.engineInfo.EngineInfoData;
import com.galvitia.engine.model.data.engineInfo.IndustryData;
import com.galvitia.engine.view.enginInfo.EngineInfoView;

public class EngineInfoPresenter extends BasePresenter<EngineInfoView> {



    public EngineInfoPresenter(BaseActivity activity, EngineInfoView contractView) {
        super(activity, contractView);
    }


    public void listEngineInfo(int page) {
        // The company id is read again on every call, so the query follows whatever login info the
        // application holds at that moment.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listEngineInfo(companyId, "", 0)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<EngineInfoData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<EngineInfoData> result) {
                        hideLoading();
                        // If checkResult rejects the response, the view is not called at all, so
                        // it keeps whatever list it showed before.
                        if (checkResult(result)) {
                            mView.listEnginInfo(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    public void listIndustry() {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // doOnNext here does not call hideLoading, so the loading state started here is cleared by
        // doOnError or doOnCompleted.
        showLoading();
        apiService.listIndustry(companyId, "", 0)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<IndustryData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<IndustryData> result) {
                        // Same rule as the engine-info list: the view only hears about responses
                        // that checkResult accepts.
                        if (checkResult(result)) {
                            mView.listIndustry(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

}
