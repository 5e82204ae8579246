/*
 * Drives the seal-request screens: each network method shows the loading indicator, runs one
 * apiService call through RxSchedulerHelper.io_main(), and checks the reply with checkResult
 * before it passes data to the OfficalsealsView or closes the activity. Loading the form is a
 * two-step chain: listFileType delivers the file types and then starts listOfficialsealType, whose
 * completion hides the indicator. Submitting, editing, cancelling and sending a reminder each end,
 * on success, with a success toast and by finishing the current activity. A new submission also
 * closes any open OfficialsealsApprovalActivity. getTypePostion maps a dictionary id back to its
 * index in a list.
 */
package com.galvitia.engine.presenter.company;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.officalseals.OfficalsealsData;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.OfficialsealsReq;
import com.galvitia.engine.view.OfficalsealsView;

import java.util.List;

/**
 * 用印申请
 */
public class OfficialsealsPresenter extends BasePresenter<OfficalsealsView> {

    public OfficialsealsPresenter(BaseActivity activity, OfficalsealsView view) {
        super(activity, view);
    }

    public OfficialsealsPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * First of two chained loads. When checkResult passes, the file types go to the view and
     * listOfficialsealType is started at once, so the indicator shown here stays up until that
     * second request completes.
     */
    public void listFileType() {
        showLoading();
        apiService.listFileType()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        if (checkResult(result)) {
                            List<DictionaryData> types = result.getData();
                            mView.listFileType(types);
                            // The chained call shows the indicator again and hides it in its own
                            // doOnCompleted, so one hide covers both requests on the success path.
                            listOfficialsealType();
                        } else {
                            // A failed check ends the chain here, and no second request will hide
                            // the indicator, so it is hidden now.
                            hideLoading();
                        }
                    }

                    // Left empty so the indicator is not hidden between the two chained requests;
                    // the chained call or the branch above hides it.
                    @Override
                    public void doOnCompleted() {

                    }
                });

    }

    /**
     * Also works when called on its own. It hides the indicator on completion whether or not
     * checkResult passed, and the view only receives a list when the check passes.
     */
    public void listOfficialsealType() {
        showLoading();
        apiService.listOfficialsealType()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        if (checkResult(result)) {
                            List<DictionaryData> types = result.getData();
                            mView.listOfficialsealType(types);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Creates a new seal request. On success it closes any OfficialsealsApprovalActivity tracked
     * by ActivityManager, then toasts and finishes the current activity. officialsealApplyEdit
     * skips the first of these three steps.
     */
    public void officialsealApply(OfficialsealsReq req) {
        showLoading();
        apiService.officialsealApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Runs before the current activity finishes, so both screens are gone
                            // by the time this callback returns.
                            ActivityManager.getInstance().finishActivity(OfficialsealsApprovalActivity.class);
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
     * Sends the same request type as officialsealApply to the edit endpoint, and leaves any
     * approval screen open.
     */
    public void officialsealApplyEdit(OfficialsealsReq req) {
        showLoading();
        apiService.officialsealApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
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
     * The detail reaches the view only when checkResult passes; in every other case the view is
     * not called.
     */
    public void officialsealDetail(String id) {
        showLoading();
        apiService.officialsealsDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<OfficalsealsData>>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<OfficalsealsData> result) {
                        if (checkResult(result)) {
                            mView.getOfficalsealsDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    /**
     * Cancels by id. On success the current screen closes, so callers should not expect a view
     * update afterwards.
     */
    public void officialsealCancel(String id) {
        showLoading();
        apiService.officialsealCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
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
     * Sends a reminder for a request. It uses the same endpoint and the same success handling as
     * the PersonquitsPresenter method of this name.
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                    // Failures are passed to httpError, like the other calls.
                    httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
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
     * 根据id获取type的下标
     */
    public int getTypePostion(String typeId, List<DictionaryData> typeList) {
        // Scans the list in order and compares typeId with each entry's id. The first match wins,
        // so duplicate ids resolve to the earliest index. typeId must not be null, because equals
        // is called on it. For example, with ids ["a","b"] and typeId "b" the result is 1.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeId.equals(typeList.get(i).getId())) {
                return i;
            }
        }
        // With no match, or with an empty list, the result is 0. A caller cannot tell this apart
        // from a real match at index 0.
        return 0;
    }
}
