/*
 * Drives the resignation, leave and overtime request screens through the PersonquitsView. Each
 * network method shows the loading indicator, runs one apiService call through
 * RxSchedulerHelper.io_main(), and checks the reply with checkResult. It then either hands data to
 * the view or shows a success toast and finishes the activity. Both type-list loads put a
 * name-only placeholder at index 0, and both index helpers fall back to 0. Used with those lists,
 * an unmatched id therefore selects the placeholder. The two duration queries send the logged-in
 * user's id and report through overWorkTime, and the two detail queries report through workDetail.
 * New resignation and leave requests also close their matching approval activity; edits, cancels
 * and reminders do not.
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
import com.galvitia.engine.activity.msg.approval.PersonquitsApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.OverWorkReq;
import com.galvitia.engine.model.requst.PersonquitsReq;
import com.galvitia.engine.view.PersonquitsView;

import java.util.List;

public class PersonquitsPresenter extends BasePresenter<PersonquitsView> {

    public PersonquitsPresenter(BaseActivity activity, PersonquitsView view) {
        super(activity, view);
    }

    public PersonquitsPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Loads the leave types and prepends a placeholder row before passing the list to
     * listDictionayType.
     */
    public void listLeaveType() {
        showLoading();
        apiService.listLeaveType()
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
                            // The placeholder is given only a display name. Putting it at index 0
                            // moves every server entry up by one: a server list [A, B] becomes
                            // [placeholder, A, B], and B sits at index 2 when it is looked up
                            // through getTypePostion.
                            DictionaryData dictionaryData = new DictionaryData();
                            dictionaryData.setName("请选择请假类型");
                            // The list returned by getData is changed in place, so it must be
                            // modifiable.
                            types.add(0, dictionaryData);
                            mView.listDictionayType(types);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Mirrors listLeaveType with overtime types and a different placeholder name. Both methods
     * deliver through the same listDictionayType callback, so the view knows which list arrived
     * only by which method it called.
     */
    public void listOverTimeType() {
        showLoading();
        apiService.listOverTimeType()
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
                            DictionaryData dictionaryData = new DictionaryData();
                            dictionaryData.setName("请选择加班类型");
                            types.add(0, dictionaryData);
                            mView.listDictionayType(types);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Submits a new resignation. On success it closes any PersonquitsApprovalActivity tracked by
     * ActivityManager before toasting and finishing the current activity.
     */
    public void personquitsApply(PersonquitsReq req) {
        showLoading();
        apiService.personquitsApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            ActivityManager.getInstance().finishActivity(PersonquitsApprovalActivity.class);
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
     * Sends to the edit endpoint and leaves any approval screen open, unlike personquitsApply.
     */
    public void personquitsApplyEdit(PersonquitsReq req) {
        showLoading();
        apiService.personquitsApplyEdit(req)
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
     * Submits a leave request built as an OverWorkReq. On success it closes any
     * LeaveApprovalActivity tracked by ActivityManager, then toasts and finishes the current
     * activity.
     */
    public void leaveApply(OverWorkReq req) {
        showLoading();
        apiService.leaveApply(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);

                    }

                    @Override
                    public void doOnNext(BaseResult result) {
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
     * Takes the same OverWorkReq as leaveApply but sends it to the edit endpoint, and only toasts
     * and finishes on success.
     */
    public void leaveApplyEdit(OverWorkReq req) {
        showLoading();
        apiService.leaveApplyEdit(req)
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
     * Leave details arrive as WorkData through workDetail, the same callback personquitsDetail
     * uses. A view that shows both kinds must track which request it made.
     */
    public void leaveDetail(String id) {
        showLoading();
        apiService.leaveDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WorkData>>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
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
     * Resignation details share WorkData and the workDetail callback with leaveDetail; only the
     * endpoint differs.
     */
    public void personquitsDetail(String id) {
        showLoading();
        apiService.personquitsDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<WorkData>>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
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
     * Passes start and end on unchanged, together with the current user's id. getLoginInfo must
     * return a value when this is called, because its id is read while the request is being built,
     * after showLoading has already run.
     */
    public void overWorkDuration(String start, String end) {
        showLoading();
        apiService.overWorkDuration(start, end, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            // The duration string from the server goes straight to the view,
                            // without any parsing here.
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
     * Works like overWorkDuration against the leave endpoint. Its result also goes to
     * overWorkTime, so one view callback receives both kinds of duration.
     */
    public void leaveDuration(String start, String end) {
        showLoading();
        apiService.leaveDuration(start, end, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        httpError(errorMsg);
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
     * Cancels a leave request by its detail id. On success the screen closes, and nothing is sent
     * to the view.
     */
    public void leaveCancel(String detailId) {
        showLoading();
        apiService.leaveCancel(detailId)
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
     * Sends a reminder through the same endpoint that OfficialsealsPresenter uses. On success it
     * toasts and finishes the current activity.
     */
    public void expensessCuiBan(CuibanReq req) {
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int err) {
                        // Failures pass the message to httpError, as the other calls do.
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
     * Cancels a resignation by its detail id. It has the same success handling as leaveCancel,
     * which leaves no view update to wait for.
     */
    public void personquitsCancel(String detailId) {
        showLoading();
        apiService.personquitsCancel(detailId)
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
     * 根据id获取type的下标
     */
    public int getTypePostion(String typeId, List<DictionaryData> typeList) {
        // Compares typeId with each entry's id and returns the first match. With the placeholder
        // lists above, server entry k is found at index k+1. typeId must not be null, because
        // equals is called on it.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeId.equals(typeList.get(i).getId())) {
                return i;
            }
        }
        // With no match, or with an empty list, the result is 0. For lists from listLeaveType or
        // listOverTimeType, that index is the placeholder row.
        return 0;
    }

    /**
     * 根据id获取类型 的下标
     */
    public int getPickPostion(String typeId, List<PickerItem> typeList) {
        // Same scan as getTypePostion, but it matches on each PickerItem's type rather than an id.
        // For example, with types ["1","2","3"] and typeId "3" the result is 2.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeId.equals(typeList.get(i).getType())) {
                return i;
            }
        }
        // With no match, or with an empty list, the result falls back to the first item, 0.
        return 0;
    }

}
