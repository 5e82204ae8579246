/*
 * Presenter for the safety file and hazard check screens that sends each request through
 * apiService and reports back to the bound activity and view. Every method follows one pattern:
 * showLoading, the apiService call, compose with RxSchedulerHelper.io_main(), and then a
 * BaseObserver whose doOnNext checks the result with checkResult. Submit and edit calls confirm
 * with a toast and close the screen with activity.finish(). List and detail calls hand the
 * returned data to mView. List queries take the company id from the login info held by
 * MyApplication, and hazard lists also take the user id; all list queries use a fixed page size of
 * 20.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.safemananger.ListRecordsSafeFileData;
import com.galvitia.engine.model.data.safemananger.ListRecordsSafeProblemData;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeFileReq;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.model.data.safemananger.SafeProblemReq;
import com.galvitia.engine.view.SafeManangerView;

/**
 * 安全档案相关的逻辑层
 */
public class SafeManangerPresenter extends BasePresenter<SafeManangerView> {

    /**
     * Binds the activity and also the view that receives list, detail, refresh and approval
     * results through mView.
     */
    public SafeManangerPresenter(BaseActivity activity, SafeManangerView view) {
        super(activity, view);
    }

    /**
     * Binds only the activity. The submit and edit methods report through activity alone, using a
     * toast and finish, so they do not call the view.
     */
    public SafeManangerPresenter(BaseActivity activity) {
        super(activity);
    }

    //隐患排查提交
    public void addSecurityproblems(SafeProblemReq safeProblemReq) {
        // Submits a hazard check report. Loading is shown before the call and hidden in doOnNext
        // and again in doOnCompleted.
        showLoading();
        apiService.addSecurityproblems(safeProblemReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // Only errorMsg is passed to httpError; the numeric code is not used
                        // anywhere in this presenter.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // When checkResult accepts the result, the screen shows the default
                        // success toast and closes itself.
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

    //安全档案提交
    public void addSecurityfiles(SafeFileReq safeFileReq) {

        // Submits a new safety file. The flow matches addSecurityproblems except for the endpoint
        // and the argument 1 given to toastSuccess.
        showLoading();
        apiService.addSecurityfiles(safeFileReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess(1);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //安全档案修改
    public void editSecurityfiles(SafeFileReq safeFileReq) {
        // Saves edits to an existing safety file, using the same SafeFileReq type that creation
        // uses.
        showLoading();
        apiService.editSecurityfiles(safeFileReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // Unlike the add calls, this doOnNext does not hide loading, so the
                        // indicator stays until doOnCompleted runs.
                        if (checkResult(result)) {
                            activity.toastSuccess(2);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //查询安全档案列表
    public void listSafeFile(String projectId, int pageNum) {
        showLoading();
        // The logged-in user's company id is sent as companyId, so the list is scoped to that company.
        // Page size is fixed at 20 and pageNum is passed through unchanged, so callers page by
        // changing it.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listSafeFile(projectId, companyId, pageNum, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ListRecordsSafeFileData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ListRecordsSafeFileData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            // Only the records list of the requested page reaches the view, not
                            // the ListRecordsSafeFileData wrapper. The view therefore decides on
                            // its own whether to append or replace for a given pageNum.
                            mView.listSafeFile(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //安全档案详情
    public void safeFileDetail(String id) {
        showLoading();
        // Fetches one safety file by id and passes its SafeFileData to mView.safeFileDetail when
        // checkResult accepts it.
        apiService.safeFileDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<SafeFileData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<SafeFileData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.safeFileDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //查询隐患排查待处理列表
    public void listProblemDeal(String projectId, String content, int pageNum) {
        showLoading();
        // Company and user ids come from the login info, so the list follows whoever is logged in.
        // content is sent as given.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        String userId = MyApplication.getApplication().getLoginInfo().getId();

        // Arguments go in the order projectId, userId, companyId, content, pageNum, then the page
        // size 20. listProblemRecord sends the same set to a different endpoint.
        apiService.listProblemDeal(projectId, userId, companyId, content, pageNum, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ListRecordsSafeProblemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ListRecordsSafeProblemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            // Pending items and records from listProblemRecord both arrive through
                            // mView.listSafeProblem. A view that issues both requests has to track
                            // which one it made.
                            mView.listSafeProblem(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //查询隐患排查记录列表
    public void listProblemRecord(String projectId, String content, int pageNum) {
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        String userId = MyApplication.getApplication().getLoginInfo().getId();

        // Uses the same query shape as listProblemDeal but calls the record endpoint; content is
        // passed through as given.
        apiService.listProblemRecord(projectId, userId, companyId, content, pageNum, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ListRecordsSafeProblemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ListRecordsSafeProblemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listSafeProblem(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //查询单个隐患排查处理记录列表
    public void listProblemDealRecoard(String id) {
        showLoading();
        // The response is a BaseArrayBean, so the whole list arrives in one response with no page
        // number and goes straight to mView.listSafeProblem.
        apiService.listProblemDealRecoard(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<SafeProblemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<SafeProblemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listSafeProblem(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //隐患审批接口
    public void safeRecordApproves(String id, String rejectsCause, String status) {
        showLoading();
        // Approval calls apiService.depotheadApproves with the record id, the rejection cause and
        // the status string, all sent unchanged.
        apiService.depotheadApproves(id, rejectsCause, status)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // On success the screen stays open: it shows toastSuccess(2) and asks
                        // mView to refresh. Loading is hidden only in doOnCompleted.
                        if (checkResult(result)) {
                            activity.toastSuccess(2);
                            mView.refresh();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    //我的整改记录提交按钮
    public void addRectification(SafeFileReq data) {
        showLoading();
        // Submits a rectification with SafeFileReq as the request body. Success shows
        // toastSuccess(2) and closes the screen, like the other submit calls.
        apiService.addRectification(data)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess(2);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //整改详情
    public void recordDetail(String id) {
        showLoading();
        // Loads a rectification record by id through rectificationRecordDetail and delivers it to
        // mView.recordDetail.
        apiService.rectificationRecordDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<SafeProblemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<SafeProblemData> result) {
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

    //问题详情
    public void problemDetail(String id) {
        showLoading();
        // Returns the same SafeProblemData type as recordDetail, but from the problemDetail
        // endpoint. It is delivered through mView.problemDetail, so the view can tell the two
        // results apart.
        apiService.problemDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<SafeProblemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<SafeProblemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.problemDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }
}
