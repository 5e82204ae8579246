/*
 * Drives the screens for leave, overtime, going-out, business-trip and related requests. Each
 * public call reads any ids it needs from the logged-in user on MyApplication, sends one
 * apiService request switched by RxSchedulerHelper.io_main, and reacts in a BaseObserver. Results
 * pass through checkResult before anything reaches the view: accepted data goes to WorkView
 * callbacks, while submit, edit and cancel calls show a success toast and finish the host activity
 * instead. Most calls bracket the request with showLoading and hideLoading, but the paged list
 * calls run silently. The three position helpers at the end map an id, name or type back to a list
 * index.
 */
package com.galvitia.engine.presenter.company;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.model.PickerItem;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.apply.ApplyListData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.OverWorkReq;
import com.galvitia.engine.view.WorkView;

import java.util.List;

/**
 * Declares no fields of its own, so each call works only through apiService, activity and mView
 * from BasePresenter. Calls may overlap, and each one's callbacks act on their own.
 */
public class WorkPresenter extends BasePresenter<WorkView> {
    /**
     * Form for screens that need results shown. The type lists, details, durations, remaining
     * balance and paged lists all report through mView.
     */
    public WorkPresenter(BaseActivity activity, WorkView mView) {
        super(activity, mView);
    }

    /**
     * Passes no WorkView to the base class. The submit, edit and cancel calls act only through
     * activity on success, while the other network calls hand their results to mView.
     */
    public WorkPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Fetches the leave types for the logged-in user's company by sending overtimeLeaveTypeList
     * the literal "leave". The company id is read from MyApplication at call time, not cached, so
     * it always follows the current login.
     */
    public void listLeaveType() {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        showLoading();
        apiService.overtimeLeaveTypeList(companyId, "leave")
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        // Only the message is forwarded to httpError. The numeric code is ignored
                        // by every error handler in this class.
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        // Only a result that checkResult accepts reaches the view.
                        // listOverTimeType feeds the same listDictionayType callback, so the data
                        // carries no marker saying which kind of list arrived.
                        if (checkResult(result)) {
                            mView.listDictionayType(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        // The indicator shown at the start is dismissed only here. Neither
                        // doOnNext nor doOnError hides it in this call.
                        hideLoading();
                    }
                });
    }

    /**
     * Same request as listLeaveType with "overtime" as the second argument. Nothing else differs,
     * including the view callback.
     */
    public void listOverTimeType() {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        showLoading();
        apiService.overtimeLeaveTypeList(companyId, "overtime")
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> result) {
                        if (checkResult(result)) {
                            mView.listDictionayType(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Submits a new overtime request built by the caller. The req is sent as given, with no local
     * check of its fields.
     */
    public void overWorkApply(OverWorkReq req) {
        showLoading();
        // Every network call in this class uses this same chain: the api observable, compose with
        // io_main, then safeSubscribe with an anonymous BaseObserver.
        apiService.overWorkApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        // Hidden before the result check, so the indicator is gone whether the
                        // server accepts or rejects the request. doOnCompleted calls hideLoading
                        // again.
                        hideLoading();
                        if (checkResult(result)) {
                            // On success two screens close. OverWorkApprovalActivity is finished
                            // by class through ActivityManager, then the success toast is shown,
                            // and only after that is the host activity finished.
                            ActivityManager.getInstance().finishActivity(OverWorkApprovalActivity.class);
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
     * Edits an existing overtime request. Unlike overWorkApply, success closes only the host
     * activity and leaves any OverWorkApprovalActivity open.
     */
    public void overWorkApplyEdit(OverWorkReq req) {
        showLoading();
        apiService.overWorkApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // A rejected result only hides the indicator. The activity stays open and
                        // no toast is shown.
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
     * Submits a leave request. Success finishes LeaveApprovalActivity by class, shows the toast,
     * then finishes the host activity, in the same order as overWorkApply.
     */
    public void leaveApply(OverWorkReq req) {
        showLoading();
        apiService.leaveApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            ActivityManager.getInstance().finishActivity(LeaveApprovalActivity.class);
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
     * Edit counterpart of leaveApply. Success finishes only the host activity, and a rejected
     * result leaves it open.
     */
    public void leaveApplyEdit(OverWorkReq req) {
        showLoading();
        apiService.leaveApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Loads one leave request by id and passes its WorkData to mView.workDetail. The id goes to
     * the server unchecked, and the overtime, going-out and business-trip detail calls share this
     * view callback.
     */
    public void leaveDetail(String id) {
        showLoading();
        apiService.leaveDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WorkData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<WorkData> result) {
                        // hideLoading is not called here, only in doOnCompleted, so the view is
                        // filled while the indicator is still up.
                        if (checkResult(result)) {
                            mView.workDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * Overtime version of leaveDetail, with the same workDetail callback and the same loading
     * handling.
     */
    public void overWorkDetail(String id) {
        showLoading();
        apiService.overWorkDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WorkData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<WorkData> result) {
                        if (checkResult(result)) {
                            mView.workDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Asks the server for the overtime length between two dates for the logged-in user, whose id
     * is sent as the third argument. The dates pass through as strings, with no parsing or
     * ordering check here, so a start after the end goes to the server unchanged.
     */
    public void overWorkDuration(String startDate, String endDate) {
        showLoading();
        apiService.overWorkDuration(startDate, endDate, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            // The returned text goes to overWorkTime. leaveDuration,
                            // leaveGoOutDuration and businesstripsDuration all report through this
                            // same callback, so the view must know which one it asked for.
                            mView.overWorkTime(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Leave duration for the logged-in user. It follows the same flow as overWorkDuration and
     * differs only in the endpoint.
     */
    public void leaveDuration(String startDate, String endDate) {
        showLoading();
        apiService.leaveDuration(startDate, endDate, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            mView.overWorkTime(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Going-out duration, with the same argument order and the same overWorkTime callback as the
     * other duration calls.
     */
    public void leaveGoOutDuration(String startDate, String endDate) {
        showLoading();
        apiService.leaveGoOutDuration(startDate, endDate, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            mView.overWorkTime(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Requests the remaining balance for the logged-in user, sending the company id and then the
     * user id. Both are read from the login info at call time, and the text is handed to
     * mView.getremain.
     */
    public void getremain() {
        showLoading();
        apiService.getremain(MyApplication.getApplication().getLoginInfo().getCompanyId(), MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            mView.getremain(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels a leave request by id. Success shows a toast and closes the host activity, while no
     * other screen is closed and no view callback runs.
     */
    public void leaveCancel(String id) {
        showLoading();
        apiService.leaveCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Submits a going-out request. On success it finishes LeaveApprovalActivity, the same activity
     * class that leaveApply closes, before toasting and finishing the host activity.
     */
    public void outsidesApply(OverWorkReq req) {
        showLoading();
        apiService.outsidesApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            ActivityManager.getInstance().finishActivity(LeaveApprovalActivity.class);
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
     * Edit counterpart of outsidesApply. Success finishes only the host activity.
     */
    public void outsidesApplyEdit(OverWorkReq req) {
        showLoading();
        apiService.outsidesApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Loads one going-out request by id and reports it through workDetail, like the leave and
     * overtime detail calls.
     */
    public void outsidesDetail(String id) {
        showLoading();
        apiService.outsidesDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WorkData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<WorkData> result) {
                        if (checkResult(result)) {
                            mView.workDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels a going-out request by id. The success path is the same as leaveCancel: toast, then
     * finish the host activity.
     */
    public void outsidesCancel(String id) {
        showLoading();
        apiService.outsidesCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Submits a business-trip request. On success it also finishes LeaveApprovalActivity by class
     * before toasting and closing the host activity.
     */
    public void businesstripsApply(OverWorkReq req) {
        showLoading();
        apiService.businesstripsApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            ActivityManager.getInstance().finishActivity(LeaveApprovalActivity.class);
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
     * Edit counterpart of businesstripsApply. Success finishes only the host activity.
     */
    public void businesstripsApplyEdit(OverWorkReq req) {
        showLoading();
        apiService.businesstripsApplyEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Loads one business-trip request by id and passes its WorkData to workDetail.
     */
    public void businesstripsDetail(String id) {
        showLoading();
        apiService.businesstripsDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WorkData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<WorkData> result) {
                        if (checkResult(result)) {
                            mView.workDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels a business-trip request by id, with the same success path as the other cancel calls.
     */
    public void businesstripsCancel(String id) {
        showLoading();
        apiService.businesstripsCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Business-trip duration for the logged-in user. Its result also arrives through overWorkTime.
     */
    public void businesstripsDuration(String startDate, String endDate) {
        showLoading();
        apiService.businesstripsDuration(startDate, endDate, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            mView.overWorkTime(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends a caller-built CuibanReq. Success shows a toast and finishes the host activity without
     * closing any other screen.
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        // On failure this handler dismisses the indicator and passes the message
                        // to httpError, like the other calls here.
                        hideLoading();
                        httpError(msg);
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
     * Cancels an overtime request by id, with the same success path as the other cancel calls.
     */
    public void overWorkCancel(String id) {
        showLoading();
        apiService.overWorkCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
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
     * Returns the index of the first DictionaryData whose id equals id, scanning in list order. A
     * miss also returns 0, so 0 means either a match at the front or no match at all. Example: ids
     * [a, b, c] give 1 for b and 0 for z, and an empty list gives 0. A null id throws
     * NullPointerException at id.equals, while items with null ids simply never match.
     */
    public int getTypePostion(String id, List<DictionaryData> businessTripList) {
        for (int i = 0; i < businessTripList.size(); i++) {
            if (id.equals(businessTripList.get(i).getId()))
                return i;
        }
        return 0;
    }

    /**
     * Same lookup keyed on the name instead of the id. The first equal name wins, later duplicates
     * are never reached, and no match gives 0.
     */
    public int getTypePostionByName(String name, List<DictionaryData> businessTripList) {
        for (int i = 0; i < businessTripList.size(); i++) {
            if (name.equals(businessTripList.get(i).getName()))
                return i;
        }
        return 0;
    }

    /**
     * Compares id with each PickerItem's type rather than any other field. The first match wins
     * and a miss gives 0, as in getTypePostion. Example: types [x, y] with id y give 1.
     */
    public int getPickPostion(String id, List<PickerItem> businessTripList) {
        for (int i = 0; i < businessTripList.size(); i++) {
            if (id.equals(businessTripList.get(i).getType()))
                return i;
        }
        return 0;
    }


    /**
     * Loads one page of the user's business-trip requests filtered by content. The user id is read
     * from the login info at call time and sent first, and page is passed on as given, with no
     * bounds check.
     */
    public void listMyBusinesstrip(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The list calls never call showLoading or hideLoading. Their error and completion
        // handlers are empty, so a failed request gives the view no callback at all. The fixed 20
        // is always passed right after page.
        apiService.listMyBusinesstrip(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        // The null check on getData guards the getRecords call. A result with no
                        // data, like one that checkResult rejects, leaves the view untouched, so
                        // an empty page produces no callback.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Going-out list page with the same arguments and handling as listMyBusinesstrip. Its records
     * also reach mView.listMyBusinesstrip, so the view receives every list kind through that one
     * callback.
     */
    public void listMyOutside(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyOutside(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Leave list page. Its records go to the same listMyBusinesstrip callback.
     */
    public void listMyLeave(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyLeave(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Overtime list page, with the same flow and callback as the other list calls.
     */
    public void listMyOvertime(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyOvertime(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Page of the user's ReClock requests, with the same flow and callback.
     */
    public void listMyReClock(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyReClock(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Page of Expensereturn requests, with the same flow and callback.
     */
    public void listMyExpensereturn(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyExpensereturn(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Page of Payment requests, with the same flow and callback.
     */
    public void listMyPayment(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyPayment(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Page of Baoxiao requests narrowed by type. The type string is forwarded unchanged and is
     * otherwise handled like the other list calls.
     */
    public void listMyBaoxiao(String type, String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // type goes last, after the fixed 20, unlike the content-first order of the method's own
        // parameters.
        apiService.listMyBaoxiao(userId, content, page, 20, type)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Page of Officialseals requests, with the same flow and callback.
     */
    public void listMyOfficialseals(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMyOfficialseals(userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Goods list page. The project id comes from MyApplication.getProjectId at call time, not from
     * the caller, and is sent before the user id.
     */
    public void listMyGoods(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String projectId = MyApplication.getApplication().getProjectId();
        apiService.listMyGoods(projectId, userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Like listMyGoods, but the caller supplies projectId, so it can list a project other than the
     * one MyApplication holds. The user id still comes from the login info.
     */
    public void listTemporaryWorkers(String projectId, String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listTemporaryWorkers(projectId, userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Goods-back list page. It reads the project id from MyApplication like listMyGoods, and its
     * records also reach listMyBusinesstrip.
     */
    public void listMyGoodsBack(String content, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String projectId = MyApplication.getApplication().getProjectId();
        apiService.listMyGoodsBack(projectId, userId, content, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ApplyListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseDataBean<ApplyListData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listMyBusinesstrip(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }
}
