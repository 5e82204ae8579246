/*
 * Submits, edits, loads, withdraws and chases temporary-worker applications, and loads labour-cost
 * limits for a region, each as one apiService request with the io_main transform. Every call shows
 * loading first, hides it in doOnCompleted, reports network errors through httpError, and acts
 * only when checkResult passes. The write calls toast and finish the hosting activity on success.
 * The two reads hand data to TemporaryWorkersView through temporaryWorkersDetail or
 * getlaborcostslimitedsList.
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
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.DayLaborerHeadApplyData;
import com.galvitia.engine.model.data.YonggongData;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.DayLaborerHeadApplyReq;
import com.galvitia.engine.view.TemporaryWorkersView;

/**
 * 描述：临时工申请 相关操作
 */
public class TemporaryWorkersPresenter extends BasePresenter<TemporaryWorkersView> {
    public TemporaryWorkersPresenter(BaseActivity activity, TemporaryWorkersView view) {
        super(activity, view);
    }

    public TemporaryWorkersPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 临时工申请  提交
     */
    public void temporaryWorkersApply(DayLaborerHeadApplyReq project) {
        showLoading();
        apiService.temporaryWorkersApply(project).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)){
                            // Also closes any open CashApprovalActivity through ActivityManager
                            // before finishing this activity, so a new submission removes both
                            // screens.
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
     * Sends the edited application; unlike temporaryWorkersApply, it finishes only the current
     * activity.
     */
    public void temporaryWorkersApplyEdit(DayLaborerHeadApplyReq project) {
        showLoading();
        apiService.temporaryWorkersApplyEdit(project).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)){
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
     * @param id 详情id
     */
    public void temporaryWorkersApplyDetail(String id) {
        showLoading();
        // Loads one application by id; once checkResult passes, the data goes to the view without
        // a null check.
        apiService.temporaryWorkersApplyDetail(id).compose(RxSchedulerHelper.<BaseDataBean<DayLaborerHeadApplyData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<DayLaborerHeadApplyData>>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<DayLaborerHeadApplyData> result) {
                        if (checkResult(result)) {
                            mView.temporaryWorkersDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 临时工撤回申请发起
     */
    public void temporaryWorkersCancel(String id) {
        showLoading();
        // On success the withdrawal toasts and closes the screen.
        apiService.temporaryWorkersCancel(id).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)){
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
     *  临时工催办
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        // Sends the reminder request; the callbacks are declared in a different order here, which
        // does not change when they run.
        apiService.expensessCuiBan(req).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if(checkResult(result)){
                            activity.toastSuccess();
                            activity.finish();
                        }

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }
    /**
     *  获取用工费用限额列表
     */
    public void getlaborcostslimitedsList(String provinceCode,String city) {
        // The company id comes from the stored login info, so login info must be set before this
        // runs.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        showLoading();
        // Passes city before provinceCode, the reverse of this method's parameter order, followed
        // by the company id.
        apiService.getlaborcostslimitedsList(city,provinceCode,companyId).compose(RxSchedulerHelper.<BaseArrayBean<YonggongData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<YonggongData>>() {




                    @Override
                    public void doOnNext(BaseArrayBean<YonggongData> result) {
                        if (checkResult(result)){
                            // Limits reach the view only on a passing result; on a failed check or
                            // a network error the view is not called.
                            mView.getlaborcostslimitedsList(result.getData());
                        }

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }
                });
    }
}
