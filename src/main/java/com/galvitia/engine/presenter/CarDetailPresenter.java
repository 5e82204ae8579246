/*
 * Drives a car-record detail screen. Each public method shows the loading indicator, sends one
 * apiService request through the RxSchedulerHelper.io_main() transformer and handles the reply in
 * an anonymous BaseObserver. The two read methods pass their results to CarDetailView. The two
 * action methods toast and close the hosting activity once checkResult accepts the response. Every
 * method hides the indicator in both doOnError and doOnCompleted, so whichever end callback runs
 * dismisses it.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.car.CarTrackData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.view.CarDetailView;

public class CarDetailPresenter extends BasePresenter<CarDetailView> {
    public CarDetailPresenter(BaseActivity activity, CarDetailView view) {
        super(activity, view);
    }

    /**
     * Loads the track points of one record between startTime and endTime, which are passed through
     * unchanged as strings. listTrack gets null both on a transport error and when checkResult
     * rejects the response, so the view must accept null as a valid argument.
     */
    public void carTrack(String id, String startTime, String endTime) {
        showLoading();
        apiService.carTrack(id, startTime, endTime)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CarTrackData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        mView.listTrack(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<CarTrackData> data) {
                        if (checkResult(data)) {
                            mView.listTrack(data.getData());
                        } else {
                            mView.listTrack(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Unlike carTrack, a failed or rejected response leaves the view alone. recordDetail is called
     * only when checkResult passes, and the error path only hides the indicator.
     */
    public void vehicleRecordDetail(String id) {
        showLoading();
        apiService.vehicleRecordDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CarUseRecordDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CarUseRecordDetailData> data) {
                        if (checkResult(data)) {
                            mView.recordDetail(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });

    }

    /**
     * Cancels the record with recordId. On acceptance the hosting activity shows a success toast
     * and finishes, and no view callback is made. An error only hides the indicator, so the screen
     * stays open.
     */
    public void vehicleCancel(String recordId) {
        showLoading();
        apiService.vehicleCancel(recordId).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult data) {
                        if (checkResult(data)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the CuibanReq as given and handles success the same way as vehicleCancel: a toast,
     * then the activity finishes.
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        apiService.expensessCuiBan(req).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult data) {
                        if (checkResult(data)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }
                });
    }
}
