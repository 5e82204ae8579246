/*
 * Fetches per-staff statistics and track records from apiService and hands them to a
 * StatisticsView. Each public method follows the same chain: it may show the loading indicator,
 * calls one apiService endpoint, composes it with RxSchedulerHelper.io_main, and subscribes a
 * BaseObserver. That observer's doOnNext forwards the payload to mView only after checkResult
 * accepts it, while doOnError and doOnCompleted hide the indicator. Several methods report through
 * the same listStaffStaiics callback, so the callback alone does not tell the view which request
 * produced the list. The class declares no fields, so it keeps no state between calls; activity,
 * mView and apiService are inherited.
 */
package com.galvitia.engine.presenter.company;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.view.StatisticsView;

/**
 * 描述 统计
 */
public class StatisticsClockInPresenter extends BasePresenter<StatisticsView> {

    public StatisticsClockInPresenter(BaseActivity activity, StatisticsView baseView) {
        super(activity, baseView);
    }

    //查询员工月统计记录
    public void statisticsYYMM(String time) {
        // The indicator shown here is hidden in doOnError or in doOnCompleted, whichever the
        // stream reaches.
        showLoading();
        apiService.statisticsYYMM("", time)
                .compose(RxSchedulerHelper.<BaseDataBean<StatisticsStaffData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        // Only the indicator is hidden on error; the view gets no callback, so it
                        // keeps whatever it last showed.
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffData> data) {
                        // Records reach the view only when checkResult passes with false as its
                        // second argument and the data wrapper is non-null; otherwise this request
                        // produces no view callback.
                        if (checkResult(data, false)) {
                            if (data.getData() != null) {
                                mView.listStaffStaiics(data.getData().getRecords());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //查询员工月统计记录
    public void statisticsYYMMNew(String ruleId, String time, int pageNum) {
        // Requests one page of 20 records for the given rule and month; pageNum is passed through
        // unchanged, so the caller drives the paging.
        apiService.statisticsYYMMNew( ruleId, time, pageNum, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<StatisticsStaffData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffData> data) {
                        if (checkResult(data, false)) {
                            if (data.getData() != null) {
                                mView.listStaffStaiics(data.getData().getRecords());
                            }
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    //查询 我 员工月统计记录
    public void myStatisticsYYMM(String time) {
        showLoading();
        // The user id is read from the current login info, so a login must be stored in
        // MyApplication before this runs.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.myStatisticsYYMM(userId, time)
                .compose(RxSchedulerHelper.<BaseDataBean<StatisticsStaffDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                        // On a failed request the view is still handed an empty
                        // StatisticsStaffDetailData, so staffStaiics is called on error as well as
                        // on success.
                        mView.staffStaiics(new StatisticsStaffDetailData());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StatisticsStaffDetailData> data) {
                        // Unlike the list requests, a rejected result is not dropped: the view
                        // receives a freshly built empty StatisticsStaffDetailData in place of the
                        // payload.
                        if (checkResult(data, false)) {
                            mView.staffStaiics(data.getData());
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



    //查询员工轨迹
    public void userstracksTrack(String userId, String time) {
        showLoading();
        apiService.userstracksTrack(userId, time)
                .compose(RxSchedulerHelper.<BaseArrayBean<StaffTrailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StaffTrailData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StaffTrailData> data) {
                        // Track points reach staffTrail only when the result passes checkResult; a
                        // rejected result leaves the view without a callback.
                        if (checkResult(data)) {
                            mView.staffTrail(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }




    //查询员工轨迹列表
    public void userstracksRealNew(String id, String time) {
        showLoading();
        apiService.userstracksRealNew(id, time)
                .compose(RxSchedulerHelper.<BaseArrayBean<StatisticsStaffDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StatisticsStaffDetailData> data) {
                        // The array payload goes to the same listStaffStaiics callback as the
                        // monthly records, but only after both the one-argument and two-argument
                        // checkResult forms pass and the payload is non-null.
                        if (checkResult(data)) {
                            if (checkResult(data, false)) {
                                if (data.getData() != null) {
                                    mView.listStaffStaiics(data.getData());
                                }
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
     * Same flow as userstracksRealNew, keyed by a rule id instead of a user id and reporting to
     * listStaffStaiics.
     */
    public void chargerClockInReal(String ruleId,  String time) {
        showLoading();
        apiService.chargerClockInReal(ruleId, time)
                .compose(RxSchedulerHelper.<BaseArrayBean<StatisticsStaffDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StatisticsStaffDetailData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StatisticsStaffDetailData> data) {
                        if (checkResult(data)) {
                            if (checkResult(data, false)) {
                                if (data.getData() != null) {
                                    mView.listStaffStaiics(data.getData());
                                }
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
     * Returns the third comma-separated field of place: "a,b,c" gives "c", and "a,b,c,d" also
     * gives "c", while a trailing comma as in "a,b," gives an empty string.
     */
    private String getPlace(String place) {
        try {
            if (place.endsWith(",")) {
                return "";
            }
            // With fewer than three fields, such as "a,b", split[2] throws and the catch leaves
            // place as passed in. A null place also ends in the catch, so null is returned.
            if (place.contains(",")) {
                String[] split = place.split(",");
                place = split[2];
            }
        } catch (Exception e) {

        }
        return place;

    }
}
