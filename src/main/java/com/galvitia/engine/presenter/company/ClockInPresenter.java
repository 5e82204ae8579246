/*
 * Drives an attendance clock-in screen: it fetches the day's clock-in state for the logged-in
 * company, runs a repeating ticker that redraws the clock button with a running time and the label
 * for the next punch, and submits morning and afternoon in and out punches. The tickers and the
 * four punch methods share the `time` field. A ticker started by setTimeViewData, setTimeViewData2
 * or setTimeError advances it on each tick, and each punch stamps its request with its current
 * value. After a successful punch or remark, clockSuccess toasts, vibrates and re-requests the
 * detail through clockinDetail, which passes the fresh ClockInData to the view.
 */
package com.galvitia.engine.presenter.company;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.clockin.AttendanceData;
import com.galvitia.engine.model.data.clockin.AttendanceMsg;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.view.ClockInView;

public class ClockInPresenter extends BasePresenter<ClockInView>{
    /**
     * Taken from the activity in both constructors and used only by clockSuccess for the success
     * buzz.
     */
    Vibrator vibrator;
    public ClockInPresenter(BaseActivity activity) {
        super(activity);
        vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
    }

    public ClockInPresenter(BaseActivity activity, ClockInView view) {
        super(activity, view);
        vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
    }

    /**
     * taskUtil holds the ticker started by setTimeViewData or setTimeViewData2, and taskUtil2 the
     * one started by setTimeError. Every start method stops both first, so at most one of them is
     * running.
     */
    TimedTaskUtil taskUtil;
    TimedTaskUtil taskUtil2;
    /**
     * Millisecond timestamp behind the displayed clock. It is seeded from data.getCurrentTime() or
     * System.currentTimeMillis() and grows by 1000 per tick. The punch methods format it into
     * their requests, so a punch sent before any ticker has run carries whatever value `time`
     * already holds, 0 at construction.
     */
    public long time;
    public int count;

    /**
     * Set false after the first clockinDetail call, so only the first fetch shows the loading
     * indicator. Later refreshes, such as the one from clockSuccess, update quietly.
     */
    public boolean isFirstLoad = true;
    /**
     * Requests clock-in detail for the logged-in user's company at the given coordinates and hands
     * the result to the view on the main thread.
     */
    public void clockinDetail(String userId,String latitude,String longitude){
        if(isFirstLoad)showLoading();
        isFirstLoad = false;
        String comId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.comClockin(comId,userId,latitude,longitude)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ClockInData>>() {

                    @Override
                    public void doOnNext(BaseDataBean<ClockInData> result) {
                        // A result that fails checkResult still reaches the view as null, so the
                        // view is told about the failure instead of keeping stale data.
                        if(checkResult(result)){
                            mView.getClockInDetail(result.getData());
                        }else{
                            mView.getClockInDetail(null);
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Same request as clockinDetail but it never shows the loading indicator. When the result
     * fails checkResult the view is not called at all, so the screen keeps its previous state.
     */
    public void chargeClockinDetail(String userId,String latitude,String longitude){

        String comId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.comClockin(comId,userId,latitude,longitude)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ClockInData>>() {

                    @Override
                    public void doOnNext(BaseDataBean<ClockInData> result) {
                        if(checkResult(result)){
                            mView.getClockInDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Starts a ticker that rewrites tvTime each tick with the HH:mm time and a label for the next
     * punch, chosen from the supervisor rule and the 2-punch or 4-punch stage in data.
     */
    public void setTimeViewData(final boolean isChargeClock, final ClockInData data, final TextView tvTime){
        tvTime.setVisibility(View.VISIBLE);
        // Stopping the old tickers first keeps a single task advancing `time`. Two tasks would each
        // add 1000 per tick and run the clock fast.
        stopTimeTask();stopTimeTask2();
        // The clock starts from the time carried in data, not the device clock; each tick then
        // adds 1000.
        time = data.getCurrentTime();
        taskUtil = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        // A non-positive start time stops every tick here, so tvTime keeps
                        // whatever it showed before.
                        if(time<=0)return;
                        time += 1000;
                        // Only hours and minutes are shown; for example, a start of 08:59:30 keeps
                        // showing 08:59 until the 30th tick, when it shows 09:00.
                        String shi_jian = DateUtil.longToDate(time,"HH:mm");
                        // Outside the charge-clock flow, a rule with card type 1 for a user whose
                        // isCharge() is false shows the supervisor-only message and returns before
                        // any stage label is drawn.
                        if(!isChargeClock){
                            if(data.getRule().getCardType()==1){
                                if(!data.isCharge()){
                                    tvTime.setBackground(activity.getResources().getDrawable(R.mipmap.bg_shi_jian));
                                    tvTime.setText("由考勤负责人\n打卡\n\n"+shi_jian);
                                    return;
                                }
                            }
                        }
                        // A clock count of 2 means one in and one out per day (stages 0 and 1).
                        // Any other count is handled as four punches, morning in and out then
                        // afternoon in and out (stages 0 to 3).
                        if(data.getClockCount()==2){
                            switch (data.getClock2Stage()){
                                case 0:
                                    setTextViewBg(shi_jian,"上班",data,tvTime);
                                    break;
                                case 1:
                                    setTextViewBg(shi_jian,"下班",data,tvTime);
                                    break;
                                // An unlisted stage leaves tvTime as the last tick drew it.
                                default:
                                    break;
                            }
                        }else{
                            switch (data.getClock4Stage()){
                                case 0:
                                    setTextViewBg(shi_jian,"上班",data,tvTime);
                                    break;
                                case 1:
                                    setTextViewBg(shi_jian,"上午下班",data,tvTime);
                                    break;
                                case 2:
                                    setTextViewBg(shi_jian,"下午上班",data,tvTime);
                                    break;
                                case 3:
                                    setTextViewBg(shi_jian,"下班",data,tvTime);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                })
                .setDelayTime(0)
                .setPeriodTime(1)
                .startTask();
    }

    /**
     * Draws tvTime for one stage: when data is not normal (field attendance), it uses the no_da_ka
     * background and prefixes the field label; otherwise it uses the standard background. Card
     * mode 1 adds the photo wording; for example, state "上班" in mode 1 and normal gives "上班拍照打卡",
     * a blank line, then the time.
     */
    private void setTextViewBg(final String shi_jian, String state, ClockInData data, TextView tvTime) {
        if(!data.isNormal()){
            tvTime.setBackground(activity.getResources().getDrawable(R.mipmap.no_da_ka));
            if(data.getRule().getCardMode()==1){
                tvTime.setText("外勤\n\n"+state+"拍照打卡\n\n"+shi_jian);
            }else{
                tvTime.setText("外勤\n\n"+state+"打卡\n\n"+shi_jian);
            }
        }else{
            tvTime.setBackground(activity.getResources().getDrawable(R.mipmap.bg_shi_jian));
            if(data.getRule().getCardMode()==1){
                tvTime.setText(state+"拍照打卡\n\n"+shi_jian);
            }else{
                tvTime.setText(state+"打卡\n\n"+shi_jian);
            }
        }
    }

    /**
     * Same ticker idea as setTimeViewData for the richer layout: it shows HH:mm:ss in tvTime and
     * sets the button image, state text, its colour and the photo icon on each tick. It also swaps
     * in a late label when the rule's start time compares as passed.
     */
    public void setTimeViewData2(final boolean isChargeClock, final ClockInData data, final RelativeLayout rlClockIn,
                                 final ImageView ivClockInState, final TextView tvClockInState,
                                 final TextView tvTime, final ImageView ivClockInStatePhoto){
        rlClockIn.setVisibility(View.VISIBLE);
        // Stops both tickers so only the new one advances `time` and draws into these views.
        stopTimeTask();stopTimeTask2();
        time = data.getCurrentTime();
        taskUtil = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        if(time<=0)return;
                        time += 1000;
                        // The display carries seconds, but the start-time comparisons below still
                        // use the "HH:mm" pattern.
                        String shi_jian = DateUtil.longToDate(time,"HH:mm:ss");
                        // Supervisor-only case: the error image and dim colour are shown, and the
                        // photo icon follows card mode 1, while the time keeps running.
                        if(!isChargeClock){
                            if(data.getRule().getCardType()==1){
                                if(!data.isCharge()){
                                    tvClockInState.setText("由考勤负责人\n打卡");
                                    ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
                                    tvClockInState.setTextColor(activity.getResources().getColor(R.color.white36));
                                    if(data.getRule().getCardMode()==1){
                                        ivClockInStatePhoto.setVisibility(View.VISIBLE);
                                    }else{
                                        ivClockInStatePhoto.setVisibility(View.GONE);
                                    }
                                    tvTime.setText(shi_jian);
                                    return;
                                }
                            }
                        }
                        if(data.getClockCount()==2){
                            switch (data.getClock2Stage()){
                                case 0:
                                    // The state is drawn by setTextViewBg2 before the late image
                                    // and colour are set, so these two lines override the normal
                                    // button look. Swapping the order would let setTextViewBg2
                                    // overwrite them.
                                    if(DateUtil.timeFormatCompare(data.getRule().getStart1(),shi_jian,"HH:mm")==3){
                                        setTextViewBg2(shi_jian,"迟到",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                        ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_chidao));
                                        tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                                    }else{
                                        setTextViewBg2(shi_jian,"上班",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                    }
                                    break;
                                case 1:
                                    setTextViewBg2(shi_jian,"下班",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                    break;
                                default:
                                    break;
                            }
                        }else{
                            // In the four-punch flow, the morning-in stage compares against
                            // getStart1() and the afternoon-in stage against getStart2(); the out
                            // stages never show a late label.
                            switch (data.getClock4Stage()){
                                case 0:
                                    if(DateUtil.timeFormatCompare(data.getRule().getStart1(),shi_jian,"HH:mm")==3){
                                        setTextViewBg2(shi_jian,"上午\n迟到",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                        ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_chidao));
                                        tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                                    }else{
                                        setTextViewBg2(shi_jian,"上班",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                    }
                                    break;
                                case 1:
                                    setTextViewBg2(shi_jian,"上午下班",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                    break;
                                case 2:
                                    if(DateUtil.timeFormatCompare(data.getRule().getStart2(),shi_jian,"HH:mm")==3){
                                        setTextViewBg2(shi_jian,"下午\n迟到",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                        ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_chidao));
                                        tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                                    }else{
                                        setTextViewBg2(shi_jian,"下午上班",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                    }
                                    break;
                                case 3:
                                    setTextViewBg2(shi_jian,"下班",data,tvTime,tvClockInState,ivClockInState,ivClockInStatePhoto);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                })
                .setDelayTime(0)
                .setPeriodTime(1)
                .startTask();
    }
    /**
     * Shows a "cannot clock in" state with a running clock in the error style. It runs on
     * taskUtil2, so stopTimeTask2 is the call that ends it.
     */
    public void setTimeError(final TextView tvClockInState,final TextView tvTime,final ImageView ivClockInState){
        stopTimeTask();stopTimeTask2();
        // Seeded from the device clock because there is no ClockInData here; punch methods still
        // read this value.
        time =System.currentTimeMillis();
        taskUtil2 = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        if(time<=0)return;
                        time += 1000;
                        // The shown time comes straight from System.currentTimeMillis() each tick,
                        // while `time` advances separately by 1000.
                        String shi_jian = DateUtil.longToDate(System.currentTimeMillis(),"HH:mm");
                        tvTime.setText(shi_jian);
                        tvClockInState.setText("无法打卡");
                        ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
                        tvClockInState.setTextColor(activity.getResources().getColor(R.color.white36));
                    }
                })
                .setDelayTime(0)
                .setPeriodTime(1)
                .startTask();
    }
    /**
     * Sets the button image, state text and colour, photo icon and time for one stage. Field
     * attendance allowed by isCanClock gets the field image; field attendance that is not allowed
     * gets the error image and a rule message; normal attendance gets the standard image. Card
     * mode 1 replaces the state text with the tap-to-photo prompt and shows the photo icon.
     */
    private void setTextViewBg2(final String shi_jian, String state, ClockInData data, TextView tvTime,
                                TextView tvClockInState,ImageView ivClockInState,ImageView ivClockInStatePhoto) {
        if(!data.isNormal()){
            if(data.isCanClock()){
                ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_waiqin));
                tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                if(data.getRule().getCardMode()==1){
                    tvClockInState.setText("点击拍照");
                    ivClockInStatePhoto.setVisibility(View.VISIBLE);
                    tvTime.setText(shi_jian);
                }else{
                    tvClockInState.setText("外勤\n"+state+"打卡");
                    ivClockInStatePhoto.setVisibility(View.GONE);
                    tvTime.setText(shi_jian);
                }
            }else{
                ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
                tvClockInState.setTextColor(activity.getResources().getColor(R.color.white36));
                tvClockInState.setText("考勤规则\n禁止外勤打卡");
                ivClockInStatePhoto.setVisibility(View.GONE);
                tvTime.setText(shi_jian);
            }
        }else{
            ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin));
            tvClockInState.setTextColor(activity.getResources().getColor(R.color.white36));
            if(data.getRule().getCardMode()==1){
                tvClockInState.setText("点击拍照");
                ivClockInStatePhoto.setVisibility(View.VISIBLE);
                tvTime.setText(shi_jian);
            }else{
                tvClockInState.setText(state+"打卡");
                ivClockInStatePhoto.setVisibility(View.GONE);
                tvTime.setText(shi_jian);
            }
        }
    }
    /**
     * Stops and clears the ticker so a repeated call does nothing and a later start creates a
     * fresh task.
     */
    public void stopTimeTask(){
        if(taskUtil!=null){
            taskUtil.stopTask();
            taskUtil = null;
        }
    }
    public void stopTimeTask2(){
        if(taskUtil2!=null){
            taskUtil2.stopTask();
            taskUtil2 = null;
        }
    }

    /**
     * Sends the morning clock-in: fills the Start1 fields of req from `time`, the location and the
     * photo url, then posts it.
     */
    public void amClockIn(final String userId,
                          AttendanceData req,boolean isNormal,
                          final LocationItem location,String url, String reason){
        // A null req is replaced by a new AttendanceData, so callers may pass only what they have
        // already filled.
        if(req==null)req= new AttendanceData();
        // Uses the running `time`, not the device clock; for example, a ticker started at 08:59:30
        // that has run 40 ticks stamps 09:00:10.
        req.setStart1(DateUtil.longToDate(time,"yyyy-MM-dd HH:mm:ss"));
        // Stored as "latitude,longitude,describe"; for example, 30.5, 114.3 and "Gate A" become
        // "30.5,114.3,Gate A".
        req.setStart1Place(location.getLatitude()+","+location.getLongitude()+","+location.getDescribe());
        req.setStart1Photo(url);
        // Province and city are joined with no separator.
        req.setStart1Addr(location.getProvince()+location.getCity());
        req.setUserId(userId);
        req.setProjectId("");
        String comId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        req.setCompanyId(comId);
        req.setNormal(isNormal);
        req.setReason(reason);
        // hideLoading is called from the error, next and completed callbacks, so the indicator is
        // cleared on each path.
        showLoading();
        apiService.amClockIn(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if(checkResult(result)){
                            // Records a clock-in under "colock_in"; the clock-out methods store
                            // false under the same key.
                            SPUtil.saveParam("colock_in",true);
                            clockSuccess(userId,location);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Morning clock-out: same flow as amClockIn but it fills the End1 fields and stores false
     * under "colock_in" on success.
     */
    public void amClockOut(final String userId,
                           AttendanceData req,boolean isNormal,
                           final LocationItem location, String url, String reason){
        if(req==null)req= new AttendanceData();
        req.setEnd1(DateUtil.longToDate(time,"yyyy-MM-dd HH:mm:ss"));
        req.setEnd1Place(location.getLatitude()+","+location.getLongitude()+","+location.getDescribe());
        req.setEnd1Photo(url);
        req.setEnd1Addr(location.getProvince()+location.getCity());
        req.setUserId(userId);
        req.setProjectId("");
        String comId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        req.setCompanyId(comId);
        req.setNormal(isNormal);
        req.setReason(reason);
        showLoading();
        apiService.amClockOut(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if(checkResult(result)){
                            SPUtil.saveParam("colock_in",false);
                            clockSuccess(userId,location);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Afternoon clock-in: fills the Start2 fields and, like amClockIn, stores true under
     * "colock_in" on success.
     */
    public void pmClockIn(final String userId,
                          AttendanceData req,boolean isNormal,
                          final LocationItem location,String url, String reason){
        if(req==null)req= new AttendanceData();
        req.setStart2(DateUtil.longToDate(time,"yyyy-MM-dd HH:mm:ss"));
        req.setStart2Place(location.getLatitude()+","+location.getLongitude()+","+location.getDescribe());
        req.setStart2Photo(url);
        req.setUserId(userId);
        req.setProjectId("");
        req.setStart2Addr(location.getProvince()+location.getCity());
        req.setNormal(isNormal);
        String comId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        req.setCompanyId(comId);
        req.setReason(reason);
        showLoading();
        apiService.pmClockIn(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if(checkResult(result)){
                            SPUtil.saveParam("colock_in",true);
                            clockSuccess(userId,location);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Shared success path for punches and remarks. It toasts, then refreshes through
     * clockinDetail, which by now skips the loading indicator because isFirstLoad is false.
     */
    private void clockSuccess(String userId, LocationItem location) {
        activity.toastSuccess();
        // Coordinates are turned into strings by concatenating with an empty string, the form
        // clockinDetail expects.
        clockinDetail(userId,location.getLatitude()+"",location.getLongitude()+"");
        try {
            // Pattern of 1 ms off then 500 ms on, with repeat -1 so it plays once. Any exception
            // is caught and ignored, so a vibration problem cannot undo the toast and refresh
            // already issued.
            vibrator.vibrate(new long[]{1, 500}, -1);
        } catch (Exception e) {

        }
    }

    /**
     * Afternoon clock-out: fills the End2 fields and stores false under "colock_in" on success.
     */
    public void pmClockOut(final String userId,
                           AttendanceData req,boolean isNormal,
                           final LocationItem location,String url, String reason){
        if(req==null)req= new AttendanceData();
        req.setEnd2(DateUtil.longToDate(time,"yyyy-MM-dd HH:mm:ss"));
        req.setEnd2Place(location.getLatitude()+","+location.getLongitude()+","+location.getDescribe());
        req.setEnd2Photo(url);
        req.setEnd2Addr(location.getProvince()+location.getCity());
        req.setUserId(userId);
        req.setProjectId("");
        req.setNormal(isNormal);
        String comId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        req.setCompanyId(comId);
        req.setReason(reason);
        showLoading();
        apiService.pmClockOut(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if(checkResult(result)){
                            SPUtil.saveParam("colock_in",false);
                            clockSuccess(userId,location);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Posts req as given, with no time or location stamping, and on success tells the view before
     * running the shared success refresh with the given location.
     */
    public void addRemark(AttendanceMsg req,
                          final String userId,
                          final LocationItem location){
        showLoading();
        apiService.addRemark(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if(checkResult(result)){
                            mView.addRemark(true);
                            clockSuccess(userId,location);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Maps a status code to its label. Codes 0 to 5 and 7 to 9 have labels; any other code returns
     * an empty string.
     */
    public String getClockInText(int status){
        String state="";
        switch (status){
            case 0:state="正常";break;
            case 1:state="迟到";break;
            case 2:state="早退";break;
            case 3:state="缺卡";break;
            case 4:state="旷工";break;
            case 5:state="请假";break;
            case 7:state="休息";break;
            case 8:state="外出";break;
            case 9:state="出差";break;
        }
        return state;
    }
}
