/*
 * Runs the cash application and cash revert flows: applying for, editing, viewing, cancelling and
 * urging expenses, and listing, viewing, applying for, editing and cancelling reverts. Each method
 * shows the loading indicator and calls apiService through RxSchedulerHelper.io_main(). It sends
 * any failure to httpError and calls hideLoading in doOnCompleted. Write actions toast and finish
 * the activity once checkResult accepts, while detail and list calls hand their payload to
 * CashView. cashApply and cashRevertApply first ask ActivityManager to finish CashApprovalActivity
 * or ComCashRevertActivity.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.activity.platform.apply.ComCashRevertActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.CashApplyData;
import com.galvitia.engine.model.data.CashRevertData;
import com.galvitia.engine.model.data.ExpensesReturn;
import com.galvitia.engine.model.requst.CashApplyReq;
import com.galvitia.engine.model.requst.CashRevertReq;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.view.CashView;

public class CashPresenter extends BasePresenter<CashView> {

    public CashPresenter(BaseActivity activity, CashView view) {
        super(activity, view);
    }

    /**
     * Passes no view. This form fits the submit, edit, cancel and urge methods only, because
     * cashApplyDetail, listCashRevert and cashRevertDetail call mView.
     */
    public CashPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Submits a new application. On acceptance it has ActivityManager finish CashApprovalActivity,
     * then toasts and finishes the current activity. A rejected response leaves both in place.
     */
    public void cashApply(CashApplyReq req) {
        showLoading();
        apiService.cashApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult data) {
                        if (checkResult(data)) {
                            // This runs before the toast and before the current activity's finish,
                            // so the approval screen is closed first.
                            ActivityManager.getInstance().finishActivity(CashApprovalActivity.class);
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
     * Same flow as cashApply, but only the current activity is finished; CashApprovalActivity is
     * not touched.
     */
    public void cashApplyEdit(CashApplyReq req) {
        showLoading();
        apiService.cashApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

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
                });
    }

    /**
     * Loads one application for display. When checkResult rejects it or the call fails, cashDetail
     * is not called.
     */
    public void cashApplyDetail(String id) {
        showLoading();
        apiService.cashApplyDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CashApplyData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CashApplyData> data) {
                        if (checkResult(data)) {
                            mView.cashDetail(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels an expense. As in the submit methods above, an error goes through httpError, which
     * also hides the indicator.
     */
    public void expensessCancel(String id) {
        showLoading();
        apiService.expensessCancel(id)
                .compose(RxSchedulerHelper.io_main())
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
                        httpError(errorMsg);
                    }
                });
    }

    /**
     * Urges an expense with the same request type as CarDetailPresenter's expensessCuiBan. Here,
     * though, errors go through httpError rather than only hiding the indicator.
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
                        httpError(errorMsg);
                    }
                });
    }

    /**
     * 获取费用回执下拉列表
     */
    public void listCashRevert() {
        showLoading();
        // The company id and the signed-in user id are sent in that order. The list reaches
        // getCashRevertList only when checkResult passes.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        String id = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listCashRevert(companyId, id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CashRevertData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<CashRevertData> data) {
                        if (checkResult(data)) {
                            mView.getCashRevertList(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }
                });
    }

    /**
     * Loads one revert as an ExpensesReturn and passes it to cashRevertDetail if checkResult
     * accepts.
     */
    public void cashRevertDetail(String id) {
        showLoading();
        apiService.cashRevertDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ExpensesReturn>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ExpensesReturn> data) {
                        if (checkResult(data)) {
                            mView.cashRevertDetail(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * The response carries a Boolean, but only checkResult decides success; the Boolean itself is
     * never read here. On success, ActivityManager finishes ComCashRevertActivity before the
     * current activity is finished.
     */
    public void cashRevertApply(CashRevertReq req) {
        showLoading();
        apiService.cashRevertApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<Boolean>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<Boolean> data) {
                        if (checkResult(data)) {
                            ActivityManager.getInstance().finishActivity(ComCashRevertActivity.class);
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
     * The edit counterpart of cashRevertApply. The response is the same Boolean wrapper, but only
     * the current activity is finished.
     */
    public void cashRevertApplyEdit(CashRevertReq req) {
        showLoading();
        apiService.cashRevertApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<Boolean>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<Boolean> data) {
                        if (checkResult(data)) {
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
     * Cancels a cash revert. The activity finishes only when checkResult passes; an error goes
     * through httpError.
     */
    public void cashRevertCancel(String id) {
        showLoading();
        // Sends only the revert id. A rejected response keeps the screen open without any view
        // callback.
        apiService.cashRevertCancel(id)
                .compose(RxSchedulerHelper.io_main())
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
                        httpError(errorMsg);
                    }
                });
    }
}
