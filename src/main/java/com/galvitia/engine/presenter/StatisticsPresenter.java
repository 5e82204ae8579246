/*
 * Loads attendance statistics and movement tracks for the StatisticsView, and turns attendance
 * state codes into display labels. Each request method shows loading, sends one apiService call
 * composed with RxSchedulerHelper.io_main(), and lets a BaseObserver hand the checked data to a
 * view callback; doOnCompleted dismisses loading. Project-level calls take their team id from the
 * project id stored in MyApplication, while the personal monthly summary uses the logged-in user's
 * id.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.view.StatisticsView;

public class StatisticsPresenter extends BasePresenter<StatisticsView> {

    public StatisticsPresenter(BaseActivity activity, StatisticsView view) {
        super(activity, view);
    }

    public StatisticsPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 项目人员统计
     */
    public void statisticsYYMM(String time) {
        showLoading();
        // The team id sent is the project id held by MyApplication, not a parameter.
        String teamId = MyApplication.getApplication().getProjectId();
        apiService.statisticsYYMM(teamId, time)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffData> result) {
                        // Only the records of the returned page go to the view. When the check
                        // fails or data is null nothing is sent, and because doOnNext does not
                        // hide loading, dismissing it is left to doOnCompleted.
                        if (checkResult(result, false) && result.getData() != null) {
                            mView.listStaffStaiics(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 员工自己详细月度统计
     */
    public void myStatisticsYYMM(String time) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.myStatisticsYYMM(userId, time)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        // On error, and again on a failed check, the view gets a new empty
                        // StatisticsStaffDetailData instead of null, so staffStaiics always
                        // receives an object.
                        mView.staffStaiics(new StatisticsStaffDetailData());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffDetailData> result) {
                        if (checkResult(result, false)) {
                            mView.staffStaiics(result.getData());
                        } else {
                            mView.staffStaiics(new StatisticsStaffDetailData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 员工每月详细信息
     */
    public void statisticsYYMMDetail(String userId, String time) {
        showLoading();
        // Fetches one user's clock-in records for the month given in time. Nothing reaches the
        // view unless checkResult passes.
        apiService.statisticsYYMMDetail(userId, time)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ClockInData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ClockInData> result) {
                        if (checkResult(result)) {
                            mView.staffMouthStaiics(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 员工轨迹
     */
    public void userstracksTrack(String userId, String dateTime) {
        showLoading();
        // Fetches the track points for userId on dateTime and hands the list to staffTrail once
        // checkResult passes.
        apiService.userstracksTrack(userId, dateTime)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffTrailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffTrailData> result) {
                        if (checkResult(result)) {
                            mView.staffTrail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 员工实时轨迹
     */
    public void userstracksReal(String time) {
        showLoading();
        String teamId = MyApplication.getApplication().getProjectId();
        apiService.userstracksReal(teamId, time)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StatisticsStaffDetailData> result) {
                        if (checkResult(result)) {
                            // The outer one-argument check and the inner two-argument check must
                            // both pass, and data must be non-null, before the list reaches
                            // listStaffStaiics.
                            if (checkResult(result, false) && result.getData() != null) {
                                mView.listStaffStaiics(result.getData());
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
     * Returns the third comma-separated field of an address: "a,b,c,d" gives "c". A value ending
     * in a comma gives an empty string, and text without commas is returned as is. When the split
     * yields fewer than three fields, as with "a,b", or when address is null, the exception is
     * swallowed and the input is returned unchanged.
     */
    private String getPlace(String address) {
        try {
            if (address.endsWith(",")) {
                return "";
            }
            if (address.contains(",")) {
                address = address.split(",")[2];
            }
        } catch (Exception e) {

        }
        return address;
    }

    /**
     * 考勤状态
     */
    public String getClockInText(int state) {
        // Maps an attendance state code to its label. Codes 1 to 5 and 7 to 9 each have their own
        // text, while 6, 0 and any other value fall through to the default label "正常".
        switch (state) {
            case 1:
                return "迟到";
            case 2:
                return "早退";
            case 3:
                return "缺卡";
            case 4:
                return "旷工";
            case 5:
                return "请假";
            case 7:
                return "休息";
            case 8:
                return "外出";
            case 9:
                return "出差";
            default:
                return "正常";
        }
    }

}
