/*
 * Presenter for staff attendance that loads the clock-in state, submits up to four punches and
 * keeps a ticking clock on screen. clockinDetail fetches ClockInData for the current project and
 * user at a given location. setTimeViewData seeds the shared time field from the server's current
 * time and advances it on a timer. The am/pm clock-in and clock-out methods stamp their punch with
 * that time and the location, then call clockinDetail again so the view refreshes. clockinType,
 * listClockIn and isUpdateShow work out which punch is next and how the record list is shown,
 * based on the attendance rule's cardNum.
 */
package com.galvitia.engine.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.clockin.AttendanceData;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.view.StaffClockView;

import java.util.ArrayList;
import java.util.List;

public class StaffClockPresenter extends BasePresenter<StaffClockView> {

    /**
     * Binds the view that receives clock-in details through getClockInDetail.
     */
    public StaffClockPresenter(BaseActivity activity, StaffClockView view) {
        super(activity, view);
    }

    /**
     * Binds only the activity; punch methods still call clockinDetail, which reports through
     * mView.
     */
    public StaffClockPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 获取打卡详情
     */
    public void clockinDetail(String latitude, String longitude) {
        // Project id comes from MyApplication and user id from the login info. Latitude and
        // longitude are strings, so callers convert coordinates before calling.
        showLoading();
        String projectId = MyApplication.getApplication().getProjectId();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.clockin(projectId, userId, latitude, longitude)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ClockInData>>(){

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // Errors only hide loading; no error message is shown here.
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ClockInData> result) {
                        // The view receives the data only when checkResult accepts it, and loading
                        // is then cleared in doOnCompleted.
                        if (checkResult(result)) {
                            mView.getClockInDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Current time shared by the on-screen clock and the punch methods. setTimeViewData seeds it
     * from ClockInData.getCurrentTime(), and each timer tick adds 1000. The punch methods format
     * it as the punch time, so it holds its default 0 until setTimeViewData has run.
     */
    public long time;

    /**
     * Morning clock-in. It fills start1 and start1Place on the given request, or on a new
     * AttendanceData when req is null, and adds the user and company ids from the login info.
     */
    public void amClockIn(AttendanceData req, LocationItem locationItem) {
        if (req == null) {
            req = new AttendanceData();
        }
        req.setStart1(DateUtil.longToDate(time, "yyyy-MM-dd HH:mm:ss"));
        // Place is stored as one comma-joined string of latitude, longitude and description. For
        // example, 31.2, 121.5 and Gate A give 31.2,121.5,Gate A.
        req.setStart1Place(locationItem.getLatitude() + "," + locationItem.getLongitude() + "," + locationItem.getDescribe());
        req.setUserId(MyApplication.getApplication().getLoginInfo().getId());
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());

        showLoading();
        apiService.amClockIn(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if(checkResult(result)){
                            // The colock_in flag is set to true only here and cleared only by
                            // pmClockOut; amClockOut and pmClockIn leave it unchanged.
                            SPUtil.saveParam("colock_in",true);
                            activity.toastSuccess();
                            // Reloads the detail with the same location, so the view shows the new
                            // punch and the next punch type.
                            clockinDetail(locationItem.getLatitude() + "", locationItem.getLongitude() + "");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Morning clock-out. It follows the same steps as amClockIn but writes end1 and end1Place, and
     * it does not touch the colock_in flag.
     */
    public void amClockOut(AttendanceData req, LocationItem locationItem) {
        if (req == null) {
            req = new AttendanceData();
        }
        // The punch time is the ticking time field formatted as yyyy-MM-dd HH:mm:ss, not the
        // device clock.
        req.setEnd1(DateUtil.longToDate(time, "yyyy-MM-dd HH:mm:ss"));
        req.setEnd1Place(locationItem.getLatitude() + "," + locationItem.getLongitude() + "," + locationItem.getDescribe());
        req.setUserId(MyApplication.getApplication().getLoginInfo().getId());
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());

        showLoading();
        apiService.amClockOut(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            clockinDetail(locationItem.getLatitude() + "", locationItem.getLongitude() + "");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Afternoon clock-in. It writes start2 and start2Place; clockinType asks for it only when
     * cardNum is not 2.
     */
    public void pmClockIn(AttendanceData req, LocationItem locationItem) {
        if (req == null) {
            req = new AttendanceData();
        }
        req.setStart2(DateUtil.longToDate(time, "yyyy-MM-dd HH:mm:ss"));
        req.setStart2Place(locationItem.getLatitude() + "," + locationItem.getLongitude() + "," + locationItem.getDescribe());
        req.setUserId(MyApplication.getApplication().getLoginInfo().getId());
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());

        showLoading();
        apiService.pmClockIn(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            clockinDetail(locationItem.getLatitude() + "", locationItem.getLongitude() + "");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Final clock-out. It writes end2 and end2Place, which clockinType checks last under every
     * rule.
     */
    public void pmClockOut(AttendanceData req, LocationItem locationItem) {
        if (req == null) {
            req = new AttendanceData();
        }
        req.setEnd2(DateUtil.longToDate(time, "yyyy-MM-dd HH:mm:ss"));
        req.setEnd2Place(locationItem.getLatitude() + "," + locationItem.getLongitude() + "," + locationItem.getDescribe());
        req.setUserId(MyApplication.getApplication().getLoginInfo().getId());
        req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        showLoading();
        apiService.pmClockOut(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            // Clears the flag set by amClockIn once the end2 punch succeeds.
                            SPUtil.saveParam("colock_in",false);

                            activity.toastSuccess();
                            clockinDetail(locationItem.getLatitude() + "", locationItem.getLongitude() + "");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Timer behind the on-screen clock; it is null when no timer is running.
     */
    TimedTaskUtil taskUtil;

    public void setTimeViewData(ClockInData data, TextView tvTime) {
        // Any earlier timer is stopped first, because two live timers would each add 1000 per tick
        // and the shown time would run ahead.
        stopTimeTask();
        time = data.getCurrentTime();
        taskUtil = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        // Nothing happens until time is positive, so a response without a current
                        // time leaves the text untouched.
                        if(time<=0){
                            return;
                        }
                        // Time advances by 1000 before formatting. With a delay of 0, the first
                        // tick already shows one step past the server time.
                        time += 1000;
                        String currentTime = DateUtil.longToDate(time, "HH:mm");
                        // The label follows the next punch from clockinType. The value -1, meaning
                        // all punches are done, matches no case, so the text keeps its last value.
                        switch (clockinType(data)) {
                            case 0:
                                setTextViewBg(currentTime, "上班", data, tvTime);
                                break;
                            case 1:
                                setTextViewBg(currentTime, "上午下班", data, tvTime);
                                break;
                            case 2:
                                setTextViewBg(currentTime, "下午上班", data, tvTime);
                                break;
                            case 3:
                                setTextViewBg(currentTime, "下班", data, tvTime);
                                break;
                        }
                    }
                })
                .setDelayTime(0)
                .setPeriodTime(1)
                .startTask();
    }

    /**
     * Off-site data (isNormal false) gets the no_da_ka background and a 外勤 line above the punch
     * label. Otherwise the bg_shi_jian background shows just the label and the time, with each
     * part separated by a blank line.
     */
    private void setTextViewBg(String currentTime, String startWork, ClockInData data, TextView tvTime) {
        if (!data.isNormal()) {
            tvTime.setBackground(activity.getResources().getDrawable(R.mipmap.no_da_ka));
            tvTime.setText("外勤" + "\n\n" + startWork + "打卡" + "\n\n" + currentTime);
        } else {
            tvTime.setBackground(activity.getResources().getDrawable(R.mipmap.bg_shi_jian));
            tvTime.setText(startWork + "打卡\n\n" + currentTime);
        }
    }

    /**
     * Stops and drops the timer and does nothing when none is running, so callers can invoke it
     * when leaving the screen without checking first.
     */
    public void stopTimeTask() {
        if (taskUtil != null) {
            taskUtil.stopTask();
            taskUtil = null;
        }
    }

    /**
     * Returns an empty list until start1 is recorded. After that it holds two items (types 0 and
     * 3) when the rule's cardNum is 2, and otherwise four (types 0 to 3).
     */
    public List<ClockInItemEntity> listClockIn(ClockInData detail) {
        List<ClockInItemEntity> list = new ArrayList<>();
        if (detail.getAttendance() != null && !TextUtils.isEmpty(detail.getAttendance().getStart1())) {
            if (detail.getRule().getCardNum() == 2) {
                list.add(getClockInEntity(detail, 0, true));
                list.add(getClockInEntity(detail, 3, true));
            } else {
                list.add(getClockInEntity(detail, 0, false));
                list.add(getClockInEntity(detail, 1, false));
                list.add(getClockInEntity(detail, 2, false));
                list.add(getClockInEntity(detail, 3, false));
            }
        }
        return list;
    }

    private ClockInItemEntity getClockInEntity(ClockInData detail, int type, boolean isTwo) {
        return new ClockInItemEntity();
    }

    private String getPlace(String str) {
        try {
            if (str.endsWith(",")) {
                return "";
            }
            if (str.contains(",")) {
                return str.split(",")[2];
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * @param isLater     是否是晚于（上下班）
     * @return 0：全勤 1：迟到 2：早退
     */
    private int checkClock(String clockInTime, String clock, boolean isLater) {
        int clockint;
        int clockrule;
        try {
            String mclockInTime = DateUtil.formatDate(clockInTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            clockint = StringUtil.str2Int(mclockInTime.replaceAll(":", ""));
            clockrule = StringUtil.str2Int(clock.replaceAll(":", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        if (isLater) {
            if (clockint > clockrule) {
                return 1;
            } else {
                return 0;
            }
        } else {
            if (clockint < clockrule) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * 0=上班，1=上午下班，2=下午上班
     * 3=下班，-1=已全部打卡
     */
    public int clockinType(ClockInData detail) {
        // Example: with any cardNum other than 2, start1 and end1 set and start2 empty, the result
        // is 2. With cardNum 2, only end2 matters once start1 is set, so start1 set and end2 empty
        // give 3.
        if (detail.getAttendance() != null && !TextUtils.isEmpty(detail.getAttendance().getStart1())) {
            if (detail.getRule().getCardNum() == 2) {
                if (TextUtils.isEmpty(detail.getAttendance().getEnd2())) {
                    return 3;
                }
            } else {
                if (TextUtils.isEmpty(detail.getAttendance().getEnd1())) {
                    return 1;
                }
                if (TextUtils.isEmpty(detail.getAttendance().getStart2())) {
                    return 2;
                }
                if (TextUtils.isEmpty(detail.getAttendance().getEnd2())) {
                    return 3;
                }
            }
        } else {
            // No attendance, or no start1, means the first punch is still due.
            return 0;
        }
        // Reached once every punch the rule requires has been filled.
        return -1;
    }

    /**
     * Decides whether the item at postion is the latest filled punch. It returns true for the last
     * item when that item has a time, for an earlier item when it has a time and the next one does
     * not, and for any postion beyond the list. Example: four items with only the first two times
     * set give true at 1 and false at 0, 2 and 3.
     */
    public boolean isUpdateShow(int postion, List<ClockInItemEntity> clockInList) {
        if (postion == clockInList.size() - 1) {
            return !TextUtils.isEmpty(clockInList.get(postion).getClockInTime());
        } else if (postion < clockInList.size() - 1) {
            if (TextUtils.isEmpty(clockInList.get(postion).getClockInTime())) {
                return false;
            }
            return TextUtils.isEmpty(clockInList.get(postion + 1).getClockInTime());
        } else {
            return true;
        }
    }
}
