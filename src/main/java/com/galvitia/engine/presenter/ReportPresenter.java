/*
 * Loads weekly and monthly report lists and hands each result to the ReportView. Every method asks
 * for the given page with a page size of 20. On a network error, a failed check or null data, each
 * passes an empty list instead, so the view always receives a non-null list. None of these methods
 * shows or hides loading.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.report.ReportData;
import com.galvitia.engine.model.data.report.ReportMonthData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.view.ReportView;

import java.util.ArrayList;

public class ReportPresenter extends BasePresenter<ReportView> {
    public ReportPresenter(BaseActivity activity, ReportView mView) {
        super(activity, mView);
    }

    public ReportPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * 周报列表
     */
    public void listWeeklys(final int pageNum) {
        // Login info is read when the call is made, so a user must be logged in. In this request
        // the company id comes before the user id.
        UserInfoData userInfoData = MyApplication.getApplication().getLoginInfo();
        apiService.listWeeklys(userInfoData.getCompanyId(), userInfoData.getId(), pageNum, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ReportData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        // An error, like a failed check below, still sends an empty list so the
                        // view can stop waiting.
                        mView.listReport(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ReportData> resReportData) {
                        // The records come from getRecords on the paged wrapper. A missing data
                        // object falls through to the empty list.
                        if (checkResult(resReportData)&&resReportData.getData()!=null) {
                            mView.listReport(resReportData.getData().getRecords());
                        } else {
                            mView.listReport(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }


    /**
     * 周报列表1
     */
    public void listWeeklys1(final int pageNum, String name) {
        // Variant that takes a name filter and the current project id. Here the user id is passed
        // before the company id, and the response is a plain array, not a paged object.
        UserInfoData userInfoData = MyApplication.getApplication().getLoginInfo();
        apiService.listWeeklys1(userInfoData.getId(), userInfoData.getCompanyId(),
                MyApplication.getApplication().getProjectId(),pageNum, 20, name)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ReportData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.listReport1(new ArrayList<ReportData>());
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ReportData> resReportData) {
                        if (checkResult(resReportData) && resReportData.getData() != null) {
                            mView.listReport1(resReportData.getData());
                        } else {
                            mView.listReport1(new ArrayList<ReportData>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }


    /**
     * 月报列表
     */
    public void listWeeklysMonth(final int pageNum, String userId) {
        MyApplication.getApplication().getLoginInfo();
        // Asks for monthly reports for the userId argument rather than the logged-in user's id,
        // limited to the current project.
        apiService.listWeeklysMonth(pageNum, 20, userId,
                MyApplication.getApplication().getProjectId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ReportMonthData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.listReportMonth(new ArrayList<ReportMonthData>());
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ReportMonthData> resReportData) {
                        if (checkResult(resReportData) && resReportData.getData() != null) {
                            mView.listReportMonth(resReportData.getData());
                        } else {
                            mView.listReportMonth(new ArrayList<ReportMonthData>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }


}
