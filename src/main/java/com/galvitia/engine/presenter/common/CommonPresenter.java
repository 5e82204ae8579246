/*
 * Sends approval, expense, cancel and reminder requests to the backend and routes each reply back
 * to the screen that started it. Most request methods follow the same pattern: show the loading
 * indicator, call apiService, move the reply onto the main thread with
 * RxSchedulerHelper.io_main(), and handle it in a BaseObserver whose doOnCompleted hides the
 * indicator. Submit, edit, cancel and reminder calls end by toasting success and finishing the
 * host activity, while detail and list calls hand data to the CommonView. The two position helpers
 * at the end make no network call and map a dictionary value to a list index.
 */
package com.galvitia.engine.presenter.common;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonListData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.view.common.CommonView;

import java.util.List;

/**
 * The one-argument constructor passes no view to BasePresenter, so the methods that call mView
 * (listCommonRecords, commonDetail, commonYonggongDetail) should be used with a presenter built
 * through the two-argument constructor.
 */
public class CommonPresenter extends BasePresenter<CommonView> {

    public CommonPresenter(BaseActivity activity, CommonView mView) {
        super(activity, mView);
    }

    public CommonPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Submits a new general request and acts only when checkResult accepts the reply; a rejected
     * reply leaves the screen open so the user can correct and resend.
     */
    public void commonApply(CommonReq model) {
        showLoading();
        apiService.commonApply(model)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Closes ReClockInApprovalActivity through ActivityManager before this
                            // activity finishes, so that screen is not left behind once the
                            // submission succeeds.
                            ActivityManager.getInstance().finishActivity(ReClockInApprovalActivity.class);
                            // Uses the toastSuccess(2) variant, whereas the edit, cancel and
                            // reminder calls use the no-argument toastSuccess().
                            activity.toastSuccess(2);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // The error path reports through httpError only; hiding the indicator is
                        // left to doOnCompleted.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Saves changes to an existing request. Unlike commonApply it does not close
     * ReClockInApprovalActivity and uses the plain success toast.
     */
    public void commonEdit(CommonReq model) {
        showLoading();
        apiService.commonEdit(model)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * Expense version of commonApply with the same success sequence, including closing
     * ReClockInApprovalActivity and the toastSuccess(2) variant.
     */
    public void commonExpensesApply(CommonReq model) {
        showLoading();
        apiService.commonExpensesApply(model)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            ActivityManager.getInstance().finishActivity(ReClockInApprovalActivity.class);
                            activity.toastSuccess(2);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Expense version of commonEdit: on an accepted reply it toasts success and finishes the
     * activity, without touching other screens.
     */
    public void commonExpensesEdit(CommonReq model) {
        showLoading();
        apiService.commonExpensesEdit(model)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads one page of records for the current user and tenant and passes the record list to
     * mView.getCommonList. It shows no loading indicator, so it can run behind an already visible
     * list.
     */
    public void listCommonRecords(String type, String search, int pageNo, String projectId) {
        // User id and company id come from the stored login info at call time rather than from the
        // caller, so the list always reflects whoever is logged in now.
        String userid = MyApplication.getApplication().getLoginInfo().getId();
        String tenantId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Argument order differs from this method's signature: type, tenantId, projectId, userid,
        // search, pageNo, then a fixed page size of 20. Callers page by changing pageNo only.
        apiService.listCommonRecords(type, tenantId, projectId, userid, search, pageNo, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CommonListData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<CommonListData> result) {
                        // A null data object is skipped so getRecords is never called on it; in
                        // that case the view receives no callback at all for this page.
                        if (checkResult(result) && result.getData() != null) {
                            mView.getCommonList(result.getData().getRecords());
                        }
                    }

                    // Nothing happens on error or completion; because this request never showed
                    // the loading indicator, neither handler has one to hide.
                    @Override
                    public void doOnError(String errorMsg, int code) {

                    }

                    @Override
                    public void doOnCompleted() {

                    }


                });
    }

    /**
     * Fetches one record by id and passes its data to mView.getDetail once checkResult accepts the
     * reply.
     */
    public void commonDetail(String id) {
        showLoading();
        apiService.commonDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CommonData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<CommonData> result) {
                        if (checkResult(result)) {
                            mView.getDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as commonDetail against a different endpoint, and it reports through the same
     * getDetail callback, so the view cannot tell which of the two filled it.
     */
    public void commonYonggongDetail(String id) {
        showLoading();
        apiService.commonYonggongDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CommonData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<CommonData> result) {
                        if (checkResult(result)) {
                            mView.getDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels the record with the given id; an accepted reply toasts success and closes the
     * current screen.
     */
    public void CommonRecordsCancel(String id) {
        showLoading();
        apiService.CommonRecordsCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * On error this hides the loading indicator and, like the other requests, calls httpError so
     * the error message is shown.
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Success handling matches the cancel and edit calls: a plain toast, then
                        // the activity finishes.
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Linear search comparing type to each entry's name; returns the first matching index. A null
     * type throws on type.equals, while null names in the list are simply not matched.
     */
    public int getTypePostionByName(String type, List<DictionaryData> typeList) {
        for (int i = 0; i < typeList.size(); i++) {
            if (type.equals(typeList.get(i).getName())) {
                return i;
            }
        }
        // No match falls back to 0, which cannot be told apart from a match at the first entry:
        // with names [A, B], both "A" and "Z" return 0, while "B" returns 1. An empty list also
        // returns 0.
        return 0;
    }

    /**
     * Same search as getTypePostionByName but compares against each entry's id, with the same
     * fallback of 0 when nothing matches or the list is empty.
     */
    public int getTypePostion(String type, List<DictionaryData> typeList) {
        for (int i = 0; i < typeList.size(); i++) {
            if (type.equals(typeList.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

}
