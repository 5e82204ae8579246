/*
 * Presenter for the project screens. Each public request method calls one apiService endpoint,
 * runs it through RxSchedulerHelper.io_main(), and passes the outcome to the ProjectView, the
 * hosting activity, or navigation. Most requests also send the logged-in user's company id from
 * MyApplication. The detail screen works as a chain: projectDetail loads a project, projectMoney
 * adds the payment progress and renders it, then projectStaff loads its staff, with the shared
 * detail field carrying the project between steps. initProject is the only purely local method,
 * splitting a fetched project list into two tab entries by progress, and several write methods
 * finish or reroute the activity on success.
 */
package com.galvitia.engine.presenter.project;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.model.BaseMapDateBean;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.platform.project.ProjectManageActivity;
import com.galvitia.engine.activity.platform.project.ProjectResultActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.ActualpayData;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.TabProgectEntity;
import com.galvitia.engine.model.requst.ProjectStaffReq;
import com.galvitia.engine.view.project.ProjectView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * apiService, mView, activity, showLoading, hideLoading, checkResult and httpError are not
 * declared here and come from BasePresenter, which every method below relies on.
 */
public class ProjectPresenter extends BasePresenter<ProjectView> {


    public ProjectPresenter(BaseActivity activity, ProjectView view) {
        super(activity, view);
    }

    public ProjectPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * Loads one page of the given user's projects, filtered by taskState and content, with a fixed
     * page size of 20. The view receives both the records and the server's total through
     * listProjectWithSize. An error only produces an error toast, with no hideLoading on that
     * path.
     */
    public void userProjectList(String user_id, String taskState, String content, int page) {
        apiService.userProjectList(user_id,
                MyApplication.getApplication().getLoginInfo().getCompanyId(), taskState, content, 20, page)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectListData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        activity.toastError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectListData> result) {
                    // hideLoading runs before the result is checked, so the indicator is dismissed
                    // whether or not checkResult accepts the response.
                    hideLoading();
                        if (checkResult(result)) {
                            mView.listProjectWithSize(result.getData().getRecords(), result.getData().getTotal());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                });
    }

    /**
     * Fetches every company project matching content in one call, without paging. Every ending
     * calls listProject, so the view is always given a list: a transport error and a rejected
     * result both yield an empty ArrayList instead of leaving the old data.
     */
    public void allProjectList(String content) {
        apiService.allProjectList(MyApplication.getApplication().getLoginInfo().getCompanyId(), content)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                        mView.listProject(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectItemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listProject(result.getData());
                        } else {
                            mView.listProject(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the user id, company id and content. On success the records go to listProject and a
     * rejected result gives an empty list. A transport error only dismisses loading, which leaves
     * the view's current list as it was.
     */
    public void userProjectChooseList(String user_id, String content, int page) {
        apiService.userProjectChooseList(
                user_id,
                MyApplication.getApplication().getLoginInfo().getCompanyId(),
                content
        )
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectListData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectListData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listProject(result.getData().getRecords());
                        } else {
                            mView.listProject(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                });
    }

    /**
     * Company-wide paged list filtered by type and state, with a page size of 20. Like
     * userProjectList, it reports records with the total and only toasts on error. It never calls
     * showLoading or hideLoading.
     */
    public void projectList(int page, String type, String state) {
        apiService.projectList(MyApplication.getApplication().getLoginInfo().getCompanyId(), type, state, 20, page)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectListData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        activity.toastError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectListData> result) {
                        if (checkResult(result)) {
                            mView.listProjectWithSize(result.getData().getRecords(), result.getData().getTotal());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                });
    }

    /**
     * Submits the staff assignment list as the request body. On success it shows a success toast
     * and finishes the activity. On failure it only hides loading, so the activity stays open.
     */
    public void projectUsers(List<ProjectStaffReq> req) {
        showLoading();
        apiService.projectUsers(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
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
     * Same flow as projectUsers, but against the projectAppUsers endpoint.
     */
    public void projectAppUsers(List<ProjectStaffReq> req) {
        showLoading();
        apiService.projectAppUsers(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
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
     * Clears the staff of one project by id and finishes the activity when checkResult accepts the
     * response.
     */
    public void projectUsersClear(String projectId) {
        showLoading();
        apiService.projectUsersClear(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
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
     * Splits projects into two tab entries. For example, progress values 30, 100, 99 and 120 put
     * 30 and 99 in the first list and 100 and 120 in the second. A null input returns an empty
     * map, while an empty list still yields both tabs with zero counts.
     */
    public LinkedHashMap<String, TabProgectEntity> initProject(List<ProjectItemData> dataList) {
        // LinkedHashMap keeps insertion order, so the "执行中" entry always comes before the "已完成"
        // entry when callers iterate the map.
        LinkedHashMap<String, TabProgectEntity> map = new LinkedHashMap<>();
        if (dataList != null) {
            List<ProjectItemData> zhixingzhongList = new ArrayList<>();
            List<ProjectItemData> yiwanchengList = new ArrayList<>();
            for (ProjectItemData data : dataList) {
                // The threshold is strictly below 100: exactly 100 and anything higher go to the
                // second list.
                if (data.getProgress() < 100) {
                    zhixingzhongList.add(data);
                } else {
                    yiwanchengList.add(data);
                }
            }
            String zhixingzhongCount = "";
            String yiwanchengCount = "";
            // A list size is never negative, so the suffix is always built. For three items it is
            // "（3）", with full-width brackets.
            if (zhixingzhongList.size() >= 0) {
                zhixingzhongCount = String.format("（%d）", zhixingzhongList.size());
            }
            TabProgectEntity tab1 = new TabProgectEntity();
            tab1.setTitle("执行中" + zhixingzhongCount);
            // State 0 marks the first tab and 1 the second. Each tab holds the very list built in
            // the loop above, not a copy.
            tab1.setState(0);
            tab1.setList(zhixingzhongList);
            // Both the key and the title carry the count, e.g. "执行中（3）", so a lookup by key must
            // include the count.
            map.put("执行中" + zhixingzhongCount, tab1);
            if (yiwanchengList.size() >= 0) {
                yiwanchengCount = String.format("（%d）", yiwanchengList.size());
            }
            TabProgectEntity tab2 = new TabProgectEntity();
            // This title is plain "已完成", while the map key below carries the count. For example,
            // the key is "已完成（2）" and the title is "已完成".
            tab2.setTitle("已完成");
            tab2.setState(1);
            tab2.setList(yiwanchengList);
            map.put("已完成" + yiwanchengCount, tab2);
        }
        return map;


    }

    /**
     * Starts the detail chain: it shows loading, fetches the project, and on success passes it to
     * projectMoney, which renders it and then calls projectStaff. The view therefore gets
     * getProjectAllData before getProjectStaff, and a failure at any step stops the later ones.
     * Errors here go through httpError.
     */
    public void projectDetail(String projectId) {
        showLoading();
        apiService.projectDetail(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectItemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            projectMoney(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Project shared by the chain and the write methods. projectMoney, projectStaff, projectEdit
     * and projectAdd assign it, and projectMoney's callback reads it only when the response
     * arrives, so it renders whatever object the field holds at that moment.
     */
    ProjectItemData detail;

    /**
     * Fetches the same detail as projectDetail but renders it directly, with no loading indicator
     * and without loading payment progress or staff.
     */
    public void projectDetail2(String projectId) {
        apiService.projectDetail(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectItemData> result) {
                        if (checkResult(result)) {
                            mView.getProjectAllData(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Needs a non-null bean, since its id is read at once. It stores the bean in detail, loads its
     * payment records, and copies the progress of the last record in the list into progressMoney
     * before rendering. A null or empty list leaves progressMoney unchanged, but the project is
     * still rendered and the chain still goes on to projectStaff.
     */
    public void projectMoney(ProjectItemData bean) {
        detail = bean;
        showLoading();
        apiService.projectMoney(bean.getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ActualpayData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ActualpayData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Progress arrives as text with a percent sign: "62.5%" becomes
                                // "62.5" here and then 62.5 through StringUtil.strToDouble.
                                String progress = result.getData().get(result.getData().size() - 1).getProgress().replaceAll("%", "");
                                detail.setProgressMoney(StringUtil.strToDouble(progress));
                            }
                            mView.getProjectAllData(detail);
                            // This call is reached only when checkResult accepts the payment
                            // response, so staff loading depends on that request succeeding.
                            projectStaff(detail);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Records bean in detail, loads staff for its id and passes the list to getProjectStaff. A
     * failure only dismisses loading.
     */
    public void projectStaff(ProjectItemData bean) {
        detail = bean;
        showLoading();
        apiService.projectStaff(bean.getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.getProjectStaff(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * Saves edits to a project. On success it calls toastSuccess(2) and finishes the activity.
     */
    public void projectEdit(ProjectItemData req) {
        detail = req;
        showLoading();
        apiService.projectEdit(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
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

    /**
     * Creates a project. On success it toasts, posts the String "添加合同刷新页面" as the event payload on
     * the default EventBus, and then navigates depending on whether the server returned an id.
     */
    public void projectAdd(ProjectItemData req) {
        detail = req;
        showLoading();
        apiService.projectAdd(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ProjectItemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            EventBus.getDefault().post("添加合同刷新页面");
                            // With a non-empty id, it opens ProjectResultActivity through
                            // goActivityKill, carrying the id under the "projectId" extra.
                            // Otherwise it calls ActivityManager.finishActivity for
                            // ProjectManageActivity and then opens that class again.
                            if (!StringUtil.isEmpty(result.getData().getId()))
                                IntentUtil.getInstance().putString("projectId", result.getData().getId()).goActivityKill(activity, ProjectResultActivity.class);
                            else {
                                ActivityManager.getInstance().finishActivity(ProjectManageActivity.class);
                                IntentUtil.getInstance().goActivityKill(activity, ProjectManageActivity.class);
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
     * Deletes a project. On success it toasts, finishes and reopens ProjectManageActivity, and
     * clears the saved project if the deleted id matches the app's current one. Loading is
     * dismissed in doOnCompleted, while errors go through httpError.
     */
    public void deleteProject(String projectId) {
        showLoading();
        apiService.deleteProject(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            ActivityManager.getInstance().finishActivity(ProjectManageActivity.class);
                            IntentUtil.getInstance().goActivityKill(activity, ProjectManageActivity.class);
                            // projectId is the method argument captured by the callback; equals is
                            // called on it, so it must be non-null here.
                            if (projectId.equals(MyApplication.getApplication().getProjectId())) {
                                // The saved-project key is the stored "user_acount" value plus
                                // "project"; account "u1" gives "u1project". Null is saved under
                                // that key, and then the String "更新首页项目名" is posted on EventBus.
                                String user_id = (String) SPUtil.getParam("user_acount", "");
                                SPUtil.saveBaseBean(user_id + "project", null);
                                EventBus.getDefault().post("更新首页项目名");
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
     * Searches company projects by name, also sending the logged-in user's id as the last
     * argument. Accepted results go to listProject, and a rejected result leaves the view
     * unchanged.
     */
    public void allProjectList2(String name) {
        showLoading();
        apiService.allProjectList2(MyApplication.getApplication().getLoginInfo().getCompanyId(), name, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectItemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listProject(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * Same flow as allProjectList2, but filtered by projectNo and type instead of a name.
     */
    public void projectListByconfig(String projectNo, String type) {
        showLoading();
        apiService.projectListByconfig(MyApplication.getApplication().getLoginInfo().getCompanyId(), projectNo, type, MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ProjectItemData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ProjectItemData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.listProject(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads company board figures for the time range, year and project. Results are rendered
     * through getBoardData, and errors go through httpError.
     */
    public void boardData(String startTime, String endTime, String year, String projectId) {
        showLoading();
        apiService.boardData(MyApplication.getApplication().getLoginInfo().getCompanyId(), startTime, endTime, year, projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CompanyBoardData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CompanyBoardData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.getBoardData(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads monthly figures for the same filters, wrapped in BaseMapDateBean, and passes them to
     * getMonthShouZHiData; errors go through httpError.
     */
    public void boardMonth(String startTime, String endTime, String year, String projectId) {
        showLoading();
        apiService.boardMonth(MyApplication.getApplication().getLoginInfo().getCompanyId(), startTime, endTime, year, projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseMapDateBean<MonthShouZhiData>>() {
                    @Override
                    public void doOnError(String errorMsg, int status) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseMapDateBean<MonthShouZhiData> result) {
                        hideLoading();
                        if (checkResult(result)) {
                            mView.getMonthShouZHiData(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


}
