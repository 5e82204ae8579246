/*
 * Sends staff-related requests through apiService and passes the checked results either to the
 * StaffView or to the host activity. Each network method builds one call, applies
 * RxSchedulerHelper.io_main() to it, and subscribes a BaseObserver whose doOnNext, doOnError and
 * doOnCompleted decide what the view or activity receives. Company-scoped calls read the company
 * id from the logged-in user held by MyApplication. Write operations close the activity on
 * success, and several post the string event "更新人员列表" on the default EventBus so that subscribed
 * list screens can reload.
 */
package com.galvitia.engine.presenter;

import android.text.TextUtils;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.platform.staff.StaffDetailActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.model.requst.ProjectStaffReq;
import com.galvitia.engine.view.StaffView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 人员
 */
public class StaffPresenter extends BasePresenter<StaffView> {

    /**
     * Binds the presenter to the host activity and to the view that the callbacks below report to
     * through mView.
     */
    public StaffPresenter(BaseActivity activity, StaffView view) {
        super(activity, view);
    }

    public StaffPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 项目人员列表
     */
    public void projectStaff(String projectId, String whereStr, int page, String recordId) {
        // Requests page `page` of the project's staff, 20 per page, filtered by whereStr and
        // recordId. Unlike most methods here it does not call showLoading first, though
        // doOnCompleted still calls hideLoading.
        apiService.projectStaff(projectId, recordId, whereStr, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        // A failed request reports null, so the view can tell an error apart from
                        // a response that carried no usable staff, which is reported as an empty
                        // list below.
                        mView.getProjectStaff(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffData> result) {
                        // Uses the two-argument checkResult with false. When the check fails, the
                        // view still gets an empty, non-null list.
                        if (checkResult(result, false)) {
                            mView.getProjectStaff(result.getData());
                        } else {
                            mView.getProjectStaff(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 项目人员列表
     */
    public void allStaff(String whereStr) {
        // Scopes the query to the company of the logged-in user. The response goes to the same
        // getProjectStaff callback as projectStaff: null on error and an empty list when
        // checkResult fails.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.allStaff(companyId, whereStr)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        mView.getProjectStaff(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffData> result) {
                        // Here checkResult takes one argument, whereas projectStaff passes false
                        // as a second argument.
                        if (checkResult(result)) {
                            mView.getProjectStaff(result.getData());
                        } else {
                            mView.getProjectStaff(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    /**
     * 项目规则分组
     */
    public void listRuleGroup(String teamId) {
        // Shows loading before the call. hideLoading then runs on error, on next and on
        // completion, so the indicator is dismissed whichever callback arrives.
        showLoading();
        apiService.listRuleGroup(teamId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffGroupData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffGroupData> result) {
                        hideLoading();
                        // The view is updated only when checkResult passes. On failure or error
                        // listRuleGroup is never called, so the view keeps what it showed before.
                        if (checkResult(result)) {
                            mView.listRuleGroup(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 人员详情
     */
    public void staffDetail(String userId) {
        // Follows the same shape as listRuleGroup: loading is shown, and staffDetail reaches the
        // view only when the response passes checkResult.
        showLoading();
        apiService.staffDetail(userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StaffData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.staffDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 获取考勤分组名字
     */
    public String getMyGroupName(List<StaffGroupData> groupList, String ruleId) {
        // Looks up a group name by id. ruleId is parsed with StringUtil.str2Int and compared with
        // each group's id, and the first match wins. For example, ruleId "12" checked against
        // groups with ids 5 and 12 returns the second group's name. A null or empty list, or an
        // empty ruleId, returns an empty string without parsing.
        if (groupList == null || groupList.size() == 0 || TextUtils.isEmpty(ruleId)) {
            return "";
        }
        for (StaffGroupData dataBean : groupList) {
            if (StringUtil.str2Int(ruleId) == dataBean.getId()) {
                return dataBean.getName();
            }
        }
        // No group matched the parsed id, so the caller gets an empty string rather than null.
        return "";
    }

    /**
     * 人员退出
     */
    public void staffExit(String projectId, String userId) {
        // Removes the user from the project. On success the activity shows a success toast and
        // closes; an error pushes null to getProjectStaff as well as hiding loading.
        showLoading();
        apiService.staffExit(projectId, userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                        mView.getProjectStaff(null);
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
     * 员工列表
     */
    public void listStaffCompany(String whereStr, int page, String deptId) {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Loads page `page` of the company's staff within deptId, 20 per page. The response wraps
        // a page object, so the list comes from getData().getRecords().
        apiService.listStaffCompany(deptId, companyId, whereStr, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StaffManageData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        // Unlike projectStaff, errors are also passed to httpError before the view
                        // receives null.
                        httpError(errorMsg);
                        mView.getProjectStaff(null);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StaffManageData> result) {
                        // The null check on getData() keeps getRecords() from being called on a
                        // missing page. Either failure reports an empty list.
                        if (checkResult(result, false) && result.getData() != null) {
                            mView.getProjectStaff(result.getData().getRecords());
                        } else {
                            mView.getProjectStaff(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    /**
     * 新增员工
     */
    public void companyStaffAdd(AddStaffReq staffReq) {
        showLoading();
        // Submits a new staff record. Success toasts and finishes the activity, while any failure
        // only dismisses loading and leaves the screen open.
        apiService.companyStaffAdd(staffReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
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
     * 编辑员工
     */
    public void companyStaffEdit(AddStaffReq staffReq) {
        showLoading();
        apiService.companyStaffEdit(staffReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // After a successful edit, new MainPresenter and PermissionPresenter
                        // instances reload user info, verification info and permissions. The
                        // list-refresh event is posted before finish() closes the screen.
                        if (checkResult(result)) {
                            new MainPresenter(activity).userInfo();
                            new MainPresenter(activity).verifyInfo();
                            new PermissionPresenter(activity).userPermissions();
                            activity.toastSuccess(2);
                            EventBus.getDefault().post("更新人员列表");
                            activity.finish();
                        }
                    }

                    // doOnCompleted is empty here, so loading is dismissed only by doOnNext or
                    // doOnError.
                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 员工扫码申请入职
     */
    public void saomaJoin(AddStaffReq staffReq) {
        showLoading();
        // Mirrors companyStaffEdit step for step: on success it reloads user info, verification
        // info and permissions, shows toast 2, posts the list-refresh event and finishes.
        apiService.saomaJoin(staffReq)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            new MainPresenter(activity).userInfo();
                            new MainPresenter(activity).verifyInfo();
                            new PermissionPresenter(activity).userPermissions();
                            activity.toastSuccess(2);
                            EventBus.getDefault().post("更新人员列表");
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }


    /**
     * 员工离职
     */
    public void companyStaffExit(String deleteuserId) {
        showLoading();
        // Ends the given user's membership in the company. What follows success depends on whether
        // that user is the one logged in.
        apiService.companyStaffExit(deleteuserId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                        mView.getProjectStaff(null);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            String id = MyApplication.getApplication().getLoginInfo().getId();
                            // Compares the id against the logged-in user's id. Removing yourself
                            // finishes every activity, clears the stored token and then calls
                            // loginOut. Removing someone else closes only StaffDetailActivity and
                            // posts the list-refresh event.
                            if (id.equals(deleteuserId)) {
                                // 删除自己，退出登陆
                                ActivityManager.getInstance().finishAllActivity();
                                MyApplication.getApplication().setToken("");
                                new UserPresenter(activity).loginOut();
                            } else {
                                ActivityManager.getInstance().finishActivity(StaffDetailActivity.class);
                                EventBus.getDefault().post("更新人员列表");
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
     * 通过手机号获取人员详情
     */
    public void staffDetailByPhone(String phone) {
        showLoading();
        // Works like staffDetail but is keyed by phone number. The result goes to the same
        // staffDetail view callback.
        apiService.staffDetailByPhone(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StaffData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.staffDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 操作项目人员
     */
    public void operateProjectStaff(ProjectStaffReq puDto) {
        // Applies a project staff change without showing loading. doOnError does nothing, so on
        // failure the screen stays open, and only a response that passes checkResult toasts and
        // closes the activity.
        apiService.operateProjectStaff(puDto)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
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
     * 团队员工离职
     */
    public void companyExit(String userId) {
        showLoading();
        // Calls the same companyStaffExit endpoint as companyStaffExit, but success always ends
        // the session. Every activity is finished and loginOut runs, with no comparison of user
        // ids and no token reset here.
        apiService.companyStaffExit(userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                        mView.getProjectStaff(null);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            String id = MyApplication.getApplication().getLoginInfo().getId();
                            ActivityManager.getInstance().finishAllActivity();
                            new UserPresenter(activity).loginOut();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * 获取部门下员工和部门
     */
    public void getUserFromDept(String deptId, String whereStr, String companyFlag) {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Fetches both the staff and the departments under deptId for the current company, passing
        // companyFlag through unchanged. The view receives the data on success and null when
        // checkResult fails, while errors only go to httpError.
        apiService.getUserFromDept(companyId, deptId, whereStr, companyFlag)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StaffManageNewData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StaffManageNewData> result) {
                        if (checkResult(result)) {
                            mView.staffAndDept(result.getData());
                        } else {
                            mView.staffAndDept(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
