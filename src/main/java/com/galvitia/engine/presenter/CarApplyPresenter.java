/*
 * Submits vehicle-use applications and re-applications, and loads one usage record's detail for
 * CarApplyView. Each method shows a loading indicator, sends one request and hides the indicator
 * in every callback. A successful first application also closes any open CarApprovalActivity
 * before it toasts and finishes the current screen. A successful re-application only toasts and
 * finishes. A detail that passes checkResult goes to the view's recordDetail.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.model.requst.CarReq;
import com.galvitia.engine.view.CarApplyView;

public class CarApplyPresenter extends BasePresenter<CarApplyView> {


    /**
     * The only constructor takes a view, because recordDetail writes its result to mView.
     */
    public CarApplyPresenter(BaseActivity activity, CarApplyView view) {
        super(activity, view);
    }

    /**
     * 车辆使用申请
     */
    public void carUseApply(CarReq carReq) {
        showLoading();
        apiService.carUseApply(carReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A failed request only hides the indicator; this presenter shows no
                        // message of its own.
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // ActivityManager closes the approval list before this screen finishes, so
                        // it is gone from the back stack once a new application is accepted.
                        if (checkResult(result)) {
                            //将审批列表页面 结束
                            ActivityManager.getInstance().finishActivity(CarApprovalActivity.class);
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }



    /**
     * 车辆使用重新申请
     */
    public void carReApply(CarReq carReq) {
        // Same flow as carUseApply on the re-apply endpoint, but a success leaves
        // CarApprovalActivity open.
        showLoading();
        apiService.carReApply(carReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 获取详情
     */
    public void recordDetail(String id) {
        // Loads one usage record by id for display. Only a response accepted by checkResult is
        // unwrapped and handed to the view.
        showLoading();
        apiService.recordDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CarUseRecordDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // On failure the view gets no callback, so whatever it showed before stays
                        // on screen.
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CarUseRecordDetailData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.recordDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
