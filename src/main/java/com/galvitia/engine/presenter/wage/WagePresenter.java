/*
 * Loads the logged-in user's payslips a page at a time, loads one payslip's detail, and deletes a
 * payslip. Each action is an API call composed with RxSchedulerHelper.io_main() and answered in a
 * BaseObserver. List and detail results go to the bound WageView. A successful delete instead
 * shows a success toast, sets the application's needUpdate flag to 1 and finishes the activity.
 */
package com.galvitia.engine.presenter.wage;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.data.wage.WageData;
import com.galvitia.engine.model.data.wage.WageListData;
import com.galvitia.engine.view.WageView;

import java.util.ArrayList;

/**
 * Presenter of the payslips (工资条): the user's payslips by year, one payslip, deleting one.
 */
public class WagePresenter extends BasePresenter<WageView> {

    public WagePresenter(BaseActivity activity, WageView view) {
        super(activity, view);
    }

    public WagePresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 工资条列表（20 条一页）：the view always gets a list, empty on failure.
     */
    public void listWage(int page) {
        // The login info is dereferenced without a check, so a user must be logged in before this
        // runs.
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        // The page size is fixed at 20, and page is passed through as given.
        apiService.listWage(info.getCompanyId(), info.getId(), 20, page)
                .compose(RxSchedulerHelper.<BaseArrayBean<WageListData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<WageListData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<WageListData> result) {
                        // An unchecked result or null data falls through to an empty list, so the
                        // view is still called once for this request.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listWage(result.getData());
                        } else {
                            mView.listWage(new ArrayList<WageListData>());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        // After the error is reported, the view gets the same empty list as the
                        // failed branch of doOnNext.
                        mView.listWage(new ArrayList<WageListData>());
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 工资条详情
     */
    public void wageDetail(String id) {
        // The loading indicator shown here is hidden in doOnCompleted below.
        showLoading();
        apiService.wageDetail(id)
                .compose(RxSchedulerHelper.<BaseDataBean<WageData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WageData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<WageData> result) {
                        // Unlike listWage, an unchecked result or null data does not call the view
                        // at all.
                        if (checkResult(result) && result.getData() != null) {
                            mView.wageDetail(result.getData());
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
     * 删除工资条：the detail closes and the list reloads when shown again.
     */
    public void wageDelete(String id) {
        showLoading();
        apiService.wageDelete(id)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // The success toast comes first, then the shared flag is set, so
                            // needUpdate is already 1 before finish() closes this screen.
                            activity.toastSuccess();
                            MyApplication.getApplication().needUpdate = 1;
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
}
