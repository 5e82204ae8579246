/*
 * Loads department and staff lists for a DeptStaffView and hands the results back to it. Every
 * loader follows one pattern: call showLoading, run the apiService request through the
 * RxSchedulerHelper transformer, and subscribe with a BaseObserver. The observer sends error
 * messages to httpError and forwards the payload only when checkResult passes and the data list is
 * non-null. It calls hideLoading on completion. listDept and listDeptChild both deliver
 * departments to mView.listDept, and listDeptStaff and listNoDeptStaff both deliver to
 * mView.listStaff, so the view receives each pair through one callback.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.view.DeptStaffView;

public class DeptStaffPresenter extends BasePresenter<DeptStaffView> {

    public DeptStaffPresenter(BaseActivity activity, DeptStaffView mView) {
        super(activity, mView);
    }

    public void listDept(){
        showLoading();
        // The company id is read from the logged-in user held by MyApplication, so this must run
        // after login info is set; a null login info throws here, after showLoading but before any
        // request is sent.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listDept(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DeptData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DeptData> result) {
                        // The department loaders call checkResult with a second argument of false,
                        // while the staff loaders use the one-argument form; the list is forwarded
                        // only when the check passes.
                        if (checkResult(result, false)){
                            // A null data list is skipped, so the view is not called at all for
                            // that response.
                            if (result.getData() != null){
                                mView.listDept(result.getData());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as listDept, but the request is keyed by a department id instead of the company
     * id, and the result goes to the same mView.listDept callback.
     */
    public void listDeptChild(String deptId){
        showLoading();
        apiService.listDeptChild(deptId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DeptData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DeptData> result) {
                        if (checkResult(result, false)){
                            if (result.getData() != null){
                                mView.listDept(result.getData());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the staff of one department by id and forwards them to mView.listStaff.
     */
    public void listDeptStaff(String deptId){
        showLoading();
        apiService.listDeptStaff(deptId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffData> result) {
                        if (checkResult(result)){
                            if (result.getData() != null){
                                mView.listStaff(result.getData());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * A company-scoped staff request that uses the same company id lookup as listDept and the same
     * listStaff callback as listDeptStaff.
     */
    public void listNoDeptStaff(){
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listNoDeptStaff(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffData>>() {
                    // On error this loader hides the loading indicator and reports the message
                    // through httpError, like the other loaders here.
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffData> result) {
                        if (checkResult(result)){
                            if (result.getData() != null){
                                mView.listStaff(result.getData());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
