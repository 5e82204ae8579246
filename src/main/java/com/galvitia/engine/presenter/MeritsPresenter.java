/*
 * Loads a staff member's monthly merit figures and hands each result to the MeritsView; it also
 * submits merit reports and fetches weekly-report detail and read lists. statisticsYYMMDetail
 * starts a chain that runs on to the statistics step and then the sub-project progress step. Each
 * step starts the next from its success or error callback, so one failing request does not stop
 * the later ones. Overloads without a userId take the logged-in user's id from MyApplication, and
 * every progress request takes the project id from there. getProgressCollect is a pure helper that
 * regroups a returned progress list by sub-project for display.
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
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.ProgressEntity;
import com.galvitia.engine.model.requst.MeritsReportReq;
import com.galvitia.engine.view.merits.MeritsView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MeritsPresenter extends BasePresenter<MeritsView> {
    public MeritsPresenter(BaseActivity activity, MeritsView view) {
        super(activity, view);
    }

    public MeritsPresenter(BaseActivity activity) {
        super(activity);
    }


    /**
     * This is the first step of a three-request chain: clock-in detail for the month, then
     * statistics, then sub-project progress. The later steps use the same userId.
     * Loading is shown here but hidden only when the last step completes.
     */
    public void statisticsYYMMDetail(final String userId, final String month) {
        showLoading();
        apiService.statisticsYYMMDetail(userId, month).compose(RxSchedulerHelper.<BaseArrayBean<ClockInData>>io_main()).
                safeSubscribe(new BaseObserver<BaseArrayBean<ClockInData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<ClockInData> result) {
                        // The view gets the clock-in list only when the check passes; nothing is
                        // sent to the view otherwise.
                        if (checkResult(result, false)) {
                            mView.staffMouthStaiics(result.getData());
                        }
                        // The next step is started outside the check, so even a response that
                        // fails the check moves the chain on to the statistics request.
                        myStatisticsYYMM(month, userId);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error also moves the chain on, so statistics and progress still load
                        // when the clock-in request fails; no message is shown for this error.
                        myStatisticsYYMM(month, userId);
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 本月考勤和奖惩
     *
     * @param month
     */
    public void myStatisticsYYMM(final String month, final String userId) {
        showLoading();
        apiService.myStatisticsYYMM(userId, month).compose(RxSchedulerHelper.<BaseDataBean<StatisticsStaffDetailData>>io_main()).
                safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffDetailData> result) {
                        // A response that fails the check still gives the view an empty
                        // StatisticsStaffDetailData, so the view's statistics display is updated
                        // on every response.
                        if (checkResult(result, false)) {
                            mView.staffStaiics(result.getData());
                        } else {
                            mView.staffStaiics(new StatisticsStaffDetailData());
                        }
                        // Continues with the caller's userId rather than the logged-in user,
                        // keeping all three steps about the same person.
                        afterSubprojectPogresssAudit(month, userId);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error skips the view update, but the chain still runs on to the
                        // progress step.
                        afterSubprojectPogresssAudit(month, userId);
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 本月考勤和奖惩
     *
     * @param month
     */
    public void myStatisticsYYMM(final String month) {
        showLoading();
        // Uses the logged-in user's id, and the chain goes on to the one-argument progress
        // overload, which also reads that id.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.myStatisticsYYMM(userId, month).compose(RxSchedulerHelper.<BaseDataBean<StatisticsStaffDetailData>>io_main()).
                safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffDetailData> result) {
                        if (checkResult(result, false)) {
                            mView.staffStaiics(result.getData());
                        } else {
                            mView.staffStaiics(new StatisticsStaffDetailData());
                        }
                        // The progress step runs whether or not the check passed.
                        afterSubprojectPogresssAudit(month);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        afterSubprojectPogresssAudit(month);
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 获取进度数据
     *
     * @param month
     */

    public void afterSubprojectPogresssAudit(final String month) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // The project id is read from application state, not passed in, so it must already be set
        // before any progress step runs.
        String projiectId = MyApplication.getApplication().getProjectId();
        apiService.afterSubprojectPogresssAudit(userId, projiectId, month).compose(RxSchedulerHelper.<BaseArrayBean<ProgressData>>io_main()).
                safeSubscribe(new BaseObserver<BaseArrayBean<ProgressData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<ProgressData> result) {
                        // Uses the one-argument check, unlike the earlier steps, which pass false.
                        if (checkResult(result)) {
                            mView.listProgressData(result.getData());
                        }

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error here is the end of the chain and is reported through httpError
                        // instead of starting another request.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        // Hides the loading indicator that this step and any earlier chain steps
                        // showed.
                        hideLoading();
                    }
                });
    }

    public void userSattendancesReport(String userId, String start, String end) {
        showLoading();
    }


    /**
     * Groups progress records by sub-project id into one ProgressEntity per sub-project. The
     * LinkedHashMap keeps groups in the order their ids first appear. For example, records with
     * ids [A, B, A] give two entities: A holding its two records, then B holding one. An empty
     * input gives an empty list. A null list throws NullPointerException at the for-each loop.
     */
    public List<ProgressEntity> getProgressCollect(List<ProgressData> progressData) {
        LinkedHashMap<String, List<ProgressData>> map = new LinkedHashMap<>();
        for (ProgressData data : progressData) {
            String id = data.getSubProjectId();
            // Once containsKey is true, map.get(id) returns the list stored earlier, so add never
            // acts on null; a null sub-project id is a valid LinkedHashMap key, and all such
            // records fall into one group.
            if (map.containsKey(id)) {
                map.get(id).add(data);
            } else {
                List<ProgressData> list = new ArrayList<>();
                list.add(data);
                map.put(id, list);
            }
        }
        List<ProgressEntity> entities = new ArrayList<>();
        for (String key : map.keySet()) {
            List<ProgressData> list = map.get(key);
            ProgressEntity entity = new ProgressEntity();
            // The entity's name and progress come from the first record of its group; any later
            // records in that group only go into the progress list.
            entity.setChildName(list.get(0).getSubProjectName());
            entity.setChildProgress(list.get(0).getActualProgress());
            entity.setProgressList(list);
            entities.add(entity);
        }
        return entities;
    }


    /**
     * 获取进度数据
     *
     * @param month
     */

    public void afterSubprojectPogresssAudit(final String month, String userId) {
        // Same request and callbacks as the one-argument overload, but the caller chooses the user
        // while the project id still comes from MyApplication.
        showLoading();
        String projiectId = MyApplication.getApplication().getProjectId();
        apiService.afterSubprojectPogresssAudit(userId, projiectId, month).compose(RxSchedulerHelper.<BaseArrayBean<ProgressData>>io_main()).
                safeSubscribe(new BaseObserver<BaseArrayBean<ProgressData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<ProgressData> result) {
                        if (checkResult(result)) {
                            mView.listProgressData(result.getData());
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
     * 功绩汇报
     *
     * @param req
     */
    public void meritsReport(MeritsReportReq req) {
        showLoading();
        apiService.meritsReport(req).compose(RxSchedulerHelper.<BaseResult>io_main()).
                safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Only a passing check shows the success toast and closes the activity; a
                        // failed check leaves the screen open so the report can be sent again.
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            // Calls finish on the activity passed to the constructor, so the
                            // screen closes as soon as the report is accepted.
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


    public void weeklysDetail(String weeklyId) {
        showLoading();
        apiService.weeklysDetail(weeklyId).compose(RxSchedulerHelper.<BaseDataBean<WeeklyData>>io_main()).
                safeSubscribe(new BaseObserver<BaseDataBean<WeeklyData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<WeeklyData> result) {
                        // The view receives weekly data only when the check passes.
                        if (checkResult(result, false)) {
                            mView.weeklysData(result.getData());
                        }

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error only hides the loading indicator; no error message is shown and
                        // the view is not updated.
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    ////////////////////////////周报阅读情况/////////////////////////////////////////
    public void weeklysReadList(String weeklyId) {
        // Runs without a loading indicator. Errors and completion are ignored, so the view is
        // updated only when a response passes the check.
        apiService.weeklysReadList(weeklyId).compose(RxSchedulerHelper.<BaseDataBean<WeeklyData>>io_main()).
                safeSubscribe(new BaseObserver<BaseDataBean<WeeklyData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<WeeklyData> result) {
                        if (checkResult(result, false)) {
                            mView.weeklysReadList(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

}
