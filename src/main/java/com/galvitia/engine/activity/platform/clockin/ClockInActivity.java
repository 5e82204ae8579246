/*
 * Runs an attendance clock-in screen. It gets a device location and sends the latitude and
 * longitude to the presenter, which answers through getClockInDetail with the day's rule, stage
 * and clock slots. These are drawn as a status header and a timeline list. A tap on the main
 * button passes GPS, permission, rule and cooldown checks before userClock. userClock either opens
 * a camera screen, whose photo path comes back as an EventBus string and is uploaded, or goes
 * straight to initMsgDialog. clockIn picks the presenter call from the stage, or from the chosen
 * slot when updating, and leaves clockStateRecord so the next detail reply can show a matching
 * success dialog. Network and screen-on broadcasts, onResume and permission grants can all restart
 * location, so the detail is fetched again many times, and fields such as detail, locationEnd,
 * clickState, clockInNow and btnState are shared across all these callbacks.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.activity.platform.apply.ReClockInApplyActivity;
import com.galvitia.engine.activity.platform.clockin.camera.ClockInCameraActivity;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.company.ClockInPresenter;
import com.galvitia.engine.view.ClockInView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.NoDataView;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 考勤打卡
 */
public class ClockInActivity extends BaseTopBarActivity<ClockInPresenter> implements ClockInView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_clock_in_state)
    ImageView ivClockInState;
    @BindView(R.id.tv_clock_in_state)
    TextView tvClockInState;
    @BindView(R.id.tv_clock_in_time)
    TextView tvClockInTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_re_location)
    TextView tvReLocation;
    @BindView(R.id.tv_location_result)
    TextView tvLocationResult;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.iv_clock_in_photo)
    ImageView ivClockInStatePhoto;
    @BindView(R.id.rl_clock_in)
    RelativeLayout rlClockIn;
    @BindView(R.id.ll_clock_in)
    RelativeLayout llClockIn;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Set by clockIn to the punch just sent: 1 to 4 for the four-punch stages, 5 and 6 for
     * clock-in and clock-out in two-punch mode. getClockInDetail reads it to choose a success
     * dialog and then sets it to 0, and cancelling the remark dialog also clears it.
     */
    int clockStateRecord = 0;  //记录点击状态值，保证成功后的提示状态
    /**
     * Latest non-null reply from getClockInDetail. It stays null until the first reply arrives,
     * which is why the click handlers check it before reading the rule or stage.
     */
    ClockInData detail;
    private BDLocationUtil locationUtil;
    /**
     * Last non-null fix from the location listener. A null fix keeps the previous value, and an
     * in-range reply may overwrite its description with the rule's address.
     */
    LocationItem locationEnd;
    String userId;
    /**
     * One slot shared by the remark dialog and the success dialog. Each new dialog replaces the
     * reference, so the button handlers and addRemark dismiss whichever dialog it holds when they
     * run.
     */
    private CommonDialog diolog;
    QuickAdapter mAdapter;
    /**
     * Copied from detail just before a punch. When false, initMsgDialog requires a remark titled
     * as an off-site punch, and initSuccessDialog uses it to decide whether to show anything.
     */
    private boolean isNormal = true;
    /**
     * 0 lets the main button punch. setBtnTime raises it to 1 and then to the tick count 1..20,
     * the interval event sets it to 1, and stopTimeTask3 puts it back to 0. Any nonzero value
     * makes onClick refuse with the twenty-second toast.
     */
    int btnState = 0;//默认0  可以点击， 1不可以
    /**
     * Slot picked from a list row's update button. It is read only when clickState is 1, by
     * getStateUpdate and by the update branch of clockIn.
     */
    ClockInItemEntity clockInNow = null;
    /**
     * 0 means punch the stage the server reports as current; 1 means update the slot in
     * clockInNow. clockIn returns it to 0 when it uses the update branch, and the cancel handlers
     * reset it too.
     */
    int clickState = 0; //记录点击状态 默认0 正常打卡，1则是 更新
    /**
     * Tick counter for the setBtnTime task. The task ends when it has reached 20.
     */
    int count;//倒计时次数
    /**
     * True from the start of userClock until initMsgDialog or initSuccessDialog runs. While it is
     * true, an unrecognised EventBus string is treated as a photo path and uploaded.
     */
    boolean isClicked = false;
    /**
     * The two location permissions requested at start-up and by the relocate and start-location
     * links.
     */
    String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Once registered, every String posted on the default
        // bus reaches onClockImage, which is why that method filters by content.
        EventBus.getDefault().register(this);
        // Both register calls use the same netReceiver object with different filters; the single
        // unregisterReceiver in onDestroy removes both filters together.
        initReceiver();
        initScreenReceiver();

        setTitle("考勤打卡");
        // The returned boolean is not used here. Location is started by onResume and by the
        // PERMISSION_CODE_LOCATION branch of onRequestPermissionsResult once the grant arrives.
        PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION, perms);   //定位权限


        // The no-data retry sends the last known fix to the presenter again. With no fix yet it
        // only shows an error toast, because showLocation skips a null location.
        viewNoData.setListener(new NoDataView.OnClickListener() {
            @Override
            public void refresh() {
                if (locationEnd != null) {
                    ClockInActivity.this.showLoading();
                } else {
                    toastError("定位未完成！");
                }
                showLocation(locationEnd);
            }
        });

        // The logged-in user's id; every presenter punch call and the camera screen receive it.
        userId = MyApplication.getApplication().getLoginInfo().getId();
        // Puts the header into the presenter's time-error display until a detail reply paints it.
        mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState);
        // With location services off, the user is sent to turn GPS on, the button gets the error
        // drawable and dimmed text, the start-location link appears and the relocate link hides.
        // The same four-view block recurs in onClick and in both receiver branches, so keep them
        // matched.
        if (!AppHelper.isLocationEnabled(this)) {
            AppHelper.toOpenGPS(this);
            ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
            tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
            tvStartLocation.setVisibility(View.VISIBLE);
            tvReLocation.setVisibility(View.GONE);
        } else {
            tvStartLocation.setVisibility(View.GONE);
        }
    }

    @Override
    protected ClockInPresenter createPresenter() {
        // This activity is passed as both constructor arguments, as the context and as the
        // ClockInView the presenter reports to.
        return new ClockInPresenter(this, this);
    }

    //接收获取的详情接口，进行打卡等操作
    @Override
    public void getClockInDetail(ClockInData data) {
        // A null reply only reveals the retry view and returns. The previous detail stays, and
        // clockStateRecord is not cleared, so a pending success dialog can still appear after the
        // next good reply.
        if (data == null) {
            viewNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            viewNoData.setVisibility(View.GONE);
        }
        // detail and isNormal are replaced on every reply. Any punch confirmed later reads the
        // stage from whichever reply came last.
        detail = data;
        isNormal = data.isNormal();
        tvDate.setText(DateUtil.longToDate(data.getCurrentTime(), "yyyy年MM月dd日"));
        // With no rule, the user is told to join an attendance group and the screen closes once
        // they acknowledge. The early return leaves the header, list and location line unrendered.
        if (data.getRule() == null) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您没有加入考勤组，请先添加到考勤组")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ClockInActivity.this.finish();
                        }
                    })
                    .show();
            return;
        } else {
            tvGroup.setText(data.getRule().getName());
            // The presenter paints the clock button, state text, time text and photo marker from
            // this reply.
            mPresenter.setTimeViewData2(false, data, rlClockIn, ivClockInState, tvClockInState, tvClockInTime, ivClockInStatePhoto);

        }
        llClockIn.setVisibility(View.VISIBLE);

        // Without a fix yet, the prefix is empty and the line reads only as the out-of-range
        // message.
        String location = locationEnd != null ? StringUtil.textString(locationEnd.getDescribe()) : "";
        //判断是否在考勤范围   如果不是正常考勤 ，则显示区域不对，否则显示正常地址
        if (!data.isNormal()) {
            tvLocationResult.setText(location + "不在考勤范围");

            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_kaoqin_xuanze2));
            tvReLocation.setVisibility(View.VISIBLE);

        } else {

            // For an in-range reply, a non-empty rule address replaces the fix's description, so
            // later readers of locationEnd see the attendance address and not the geocoded one.
            String address = data.getRule().getAddress(); // 固定考勤使用考勤位置定位信息
            if (!TextUtils.isEmpty(address)) {
                locationEnd.setDescribe(address);
            }
            tvLocationResult.setText("已进入考勤范围" + address);

            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_kaoqin_xuanze));
            tvReLocation.setVisibility(View.GONE);

        }

        //设置三段考勤  当前考勤状态
        initRecyclerViewUser(detail.getClockInItemList());


        //对话框未显示时，根据打卡记录弹出打卡成功提示
        if (diolog == null || !diolog.isShowing()) {
            // The dialog appears only when the recorded punch matches the stage in the new reply.
            // In four-punch mode, a punch at stage 1 records 2, and a reply at clock4Stage 2 then
            // shows item 1. In two-punch mode, 5 and 6 are honoured only while clock2Stage is 1: a
            // clock-in from stage 0 shows item 0, and a clock-out shows item 1.
            if (data.getClockCount() == 2) {
                if (data.getClock2Stage() == 1) {
                    if (clockStateRecord == 5) {//上班记录识别
                        initSuccessDialog(detail.getClockInItemList().get(0), clockStateRecord);
                    } else if (clockStateRecord == 6) {//下班记录识别
                        initSuccessDialog(detail.getClockInItemList().get(1), clockStateRecord);
                    }
                }
            } else {
                switch (data.getClock4Stage()) {
                    case 1:
                        if (clockStateRecord == 1) {
                            initSuccessDialog(detail.getClockInItemList().get(0), clockStateRecord);
                        }
                        break;
                    case 2:
                        if (clockStateRecord == 2) {
                            initSuccessDialog(detail.getClockInItemList().get(1), clockStateRecord);
                        }

                        break;
                    // Stage 3 accepts both record 3 (afternoon in, item 2) and record 4 (final
                    // out, item 3), so both of the last two punches can be confirmed while the
                    // reply still reports stage 3.
                    case 3:
                        if (clockStateRecord == 3) {   //上班记录识别
                            initSuccessDialog(detail.getClockInItemList().get(2), clockStateRecord);
                        } else if (clockStateRecord == 4) {
                            initSuccessDialog(detail.getClockInItemList().get(3), clockStateRecord);
                        }
                        break;
                }
            }
        }

        // Cleared on every reply that gets past the rule check, whether or not a dialog matched.
        // Because location runs often, only the first reply after a punch can trigger its success
        // dialog.
        clockStateRecord = 0;

    }

    /**
     * Closes whatever dialog diolog holds, if it is showing, once the presenter reports the remark
     * was added.
     */
    @Override
    public void addRemark(Boolean data) {
        //增加备注 成功
        if (diolog.isShowing()) {
            diolog.dismiss();
        }
    }

    /**
     * Builds a new adapter on every detail reply and then scrolls to the current stage's row.
     * Bindings read the shared detail field, not the list argument.
     */
    private void initRecyclerViewUser(List<ClockInItemEntity> clockInEntityList) {


        mAdapter = new QuickAdapter<ClockInItemEntity, QuickHolder>(R.layout.recycler_item_clock_in_kaoqin) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final ClockInItemEntity item, final int postion) {


                // The row whose index equals the current stage gets the blue dot and every other
                // row a grey one. For example, with four punches at clock4Stage 2, row 2 is
                // highlighted.
                if (detail.getClockCount() == 2 && postion == detail.getClock2Stage()) {
                    //当前阶段
                    helper.setBackgroundRes(R.id.img_yuandian, R.drawable.bg_round_blue_015);
                } else if (detail.getClockCount() == 4 && postion == detail.getClock4Stage()) {
                    helper.setBackgroundRes(R.id.img_yuandian, R.drawable.bg_round_blue_015);
                } else {
                    helper.setBackgroundRes(R.id.img_yuandian, R.drawable.bg_circle_grey);
                }


                // Even indexes are clock-in rows and odd indexes clock-out rows. Index 0 gives 1 %
                // 2 == 1 and takes the first branch; index 1 gives 0 and takes the second. The top
                // and bottom connectors are toggled in opposite ways so each pair forms one
                // timeline segment.
                if ((postion + 1) % 2 == 1) { //奇数 上班
                    helper.setInVisibility(false, R.id.view_top);
                    helper.setInVisibility(true, R.id.view_bottom);
                } else {
                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(false, R.id.view_bottom);
                }

                helper.setVisibility(false, R.id.tv_buka);
                // Stays as the not-clocked label unless the slot has a punch whose state is not 3.
                String clockTime = "未打卡";

                // For an unpunched slot, the update button appears only once the slot's time has
                // passed for the current stage and the rule allows off-site punching. In two-punch
                // mode it stays hidden at stage 0, and at stage 1 for the clockType 3 slot. In
                // four-punch mode it shows only when the stage is greater than the slot's
                // clockType; at stage 2, a type 1 slot shows it and a type 2 slot does not.
                if (item.getClockIn() == -1) { //未打卡
                    helper.setVisibility(false, R.id.tv_scan_image, R.id.tv_re_clock, R.id.tv_buka, R.id.tv_out, R.id.tv_clock_error);
                    //当前时间段所处 早中晚
                    if (detail.getClockCount() == 2) {
                        if (detail.getClock2Stage() == 0 || (detail.getClock2Stage() == 1 && item.getClockType()
                                == 3)) {//在上下班之前可以提前打卡
                            helper.setVisibility(false, R.id.tv_buka);
                            helper.setVisibility(false, R.id.tv_re_clock);
                        } else {
                            helper.setVisibility(false, R.id.tv_buka);
                            if (detail.isCanClock()) {//是否可以外勤打卡
                                helper.setVisibility(true, R.id.tv_re_clock);
                            } else {
                                helper.setVisibility(false, R.id.tv_re_clock);
                            }

                        }
                    } else {
                        if (detail.getClock4Stage() <= item.getClockType()) {
                            helper.setVisibility(false, R.id.tv_buka);
                            helper.setVisibility(false, R.id.tv_re_clock);
                        } else {
                            helper.setVisibility(false, R.id.tv_buka);
                            if (detail.isCanClock()) {//是否可以外勤打卡
                                helper.setVisibility(true, R.id.tv_re_clock);
                            } else {
                                helper.setVisibility(false, R.id.tv_re_clock);
                            }
                        }
                    }
                } else { //已打卡
                    // The remark line applies only to off-site punches (normal equal to "false")
                    // or to states 1 and 2, and it shows only when a reason exists.
                    if (StringUtil.textString(item.getNormal()).equals("false") || item.getClockIn() == 1 || item
                            .getClockIn() == 2) {
                        if (StringUtil.isEmpty(item.getReason())) {
                            helper.setVisibility(false, R.id.tv_reason);
                        } else {
                            helper.setVisibility(true, R.id.tv_reason);
                        }

                        helper.setText(R.id.tv_reason, "备注：" + StringUtil.textString(item.getReason()));
                    } else {
                        helper.setVisibility(false, R.id.tv_reason);
                    }

                    // Missed slots (state 3) keep the not-clocked label. Every other punched state
                    // shows its recorded clock time.
                    if (item.getClockIn() == 3) {//漏打卡
                        if (detail.isCanClock()) {//是否可以外勤打卡
                            helper.setVisibility(true, R.id.tv_re_clock);
                        } else {
                            helper.setVisibility(false, R.id.tv_re_clock);
                        }
                        helper.setVisibility(false, R.id.tv_buka);

                    } else {
                        if (detail.isCanClock()) {//是否可以外勤打卡
                            helper.setVisibility(true, R.id.tv_re_clock);
                        } else {
                            helper.setVisibility(false, R.id.tv_re_clock);
                        }
                        helper.setVisibility(false, R.id.tv_buka);
                        clockTime = item.getClockInTime();
                    }

                    if (TextUtils.isEmpty(item.getClockPhoto())) {
                        helper.setVisibility(false, R.id.tv_scan_image);
                    } else {
                        helper.setVisibility(true, R.id.tv_scan_image);
                    }

                    // The off-site tag shows only when normal is exactly "false"; an empty or any
                    // other value hides it.
                    if (TextUtils.isEmpty(item.getNormal())) {
                        helper.setVisibility(false, R.id.tv_out);
                    } else {
                        helper.setVisibility("false".equals(item.getNormal()), R.id.tv_out);
                    }
                    helper.setVisibility(true, R.id.tv_clock_error);
                    // The badge text comes from the presenter for this state, and the switch below
                    // colours it.
                    helper.setText(R.id.tv_clock_error, mPresenter.getClockInText(item.getClockIn()));

                    // Colour groups: 1 and 2 are orange; 0, 5 and 7 are blue; -1, 3 and 4 are red;
                    // any other value is green.
                    switch (item.getClockIn()) {
                        case 1:
                        case 2:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.orange663));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_fff1e3_ra3);
                            break;
                        case 0:
                        case 5:
                        case 7:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.blue015));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_e4e_ra3);
                            break;
                        case -1:
                        case 3:
                        case 4:
                            //漏打卡
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.redFF5));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_ffe3e3_ra3);
                            break;

                        default:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.green_2FD));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_e3fafa_ra3);

                            break;
                    }
                }

                // Place falls back through StringUtil.textString, and the type label joins the
                // slot type text with its rule time.
                helper.setText(R.id.tv_clock_info, clockTime)
                        .setText(R.id.tv_place, StringUtil.textString(item.getPlace()))
                        .setText(R.id.tv_type, item.clockTypeText() + " " + item.getRuleClockTime());

                //更新打卡
                helper.getView(R.id.tv_re_clock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        reClockDialog(item);

                    }
                });

                // 补卡
                helper.getView(R.id.tv_buka).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The extra joins the server day as yyyy-MM-dd with the rule time
                        // shortened to HH:mm; a rule time of "08:30:00" becomes "08:30" after the
                        // day.
                        IntentUtil.getInstance()
                                .putString(Config.IntentKey.DATE, DateUtil.longToDate(detail.getCurrentTime(), "yyyy-MM-dd")
                                        + " " + DateUtil.formatDate(item.getRuleClockTime(), "HH:mm:ss", "HH:mm"))
                                .goActivity(activity, ReClockInApplyActivity.class);

                    }
                });
                helper.getView(R.id.tv_scan_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // ImageScanActivity receives the string "0" and a one-element list holding
                        // this slot's photo.
                        List<String> list = new ArrayList<>();
                        list.add(item.getClockPhoto());
                        List<String> title = new ArrayList<>();
                        title.add(DateUtil.formatDate(detail.getAttendance().getWorkDay(), "yyyy-MM-dd",
                                "yyyy年MM月dd日")
                                + "\t" + DateUtil.dateToWeek(detail.getAttendance().getWorkDay(), "yyyy-MM-dd")
                                + "\n" + item.getClockInTime());
                        IntentUtil.getInstance().putString("0").putSerializable((Serializable) list).goActivity
                                (activity, ImageScanActivity.class);


                    }
                });
            }

            @Override
            protected void onItemClick(ClockInItemEntity item, int postion) {}
        };

        // The helper applies the load animation and list style 1 and attaches the adapter; setList
        // then supplies the rows.
        RecyclerViewHelper.builder().openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerView, 1).setRecyclerViewAdapter(mAdapter);

        mAdapter.setList(clockInEntityList);

        // Stays -1 when clockCount is neither 2 nor 4, which skips scrolling.
        int position = -1;

        if (detail.getClockCount() == 2) {
            position = detail.getClock2Stage();
        } else if (detail.getClockCount() == 4) {
            position = detail.getClock4Stage();
        }


        if (position != -1) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // scrollToPositionWithOffset with offset 0 pins the current-stage row at the top;
            // scrollToPosition alone only brings it into view.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    //进入详情后更新按钮
    private boolean isShowUpdate(ClockInItemEntity item, int postion) {
        // Returns true only for the last row when its clockType is not 0. With two rows, index 1
        // of type 3 gives true and index 0 gives false.
        if (item.getClockType() == 0) {//上班不需要更新打卡
            return false;
        }

        if ((postion + 1) == detail.getClockInItemList().size()) {//最后一条
            return true;
        }

        return false;
    }

    //更新打卡 一样的步骤
    private void reClockDialog(final ClockInItemEntity item) {
        // On confirm with location permission granted, a first-time call only starts location and
        // asks the user to wait. Later calls enter update mode for this slot and go through the
        // same userClock path as the main button. Cancel clears update mode.
        new MaterialDialog.Builder(this)
                .content("您确定要更新打卡时间吗？")
                .positiveText("确定").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}; //多个权限
                        if (PermitHelper.checkPermissionWithRequestCode(ClockInActivity.this, PermitHelper.PERMISSION_CODE_LOCATION, perms)) {  //获取操作权限
                            if (locationUtil == null) {
                                // location() reuses the util created here instead of building
                                // another.
                                locationUtil = new BDLocationUtil(activity, 1);
                                location();
                                toastError("正在定位，请稍后");
                                return;
                            }
                            // clickState and clockInNow must be set before userClock, because
                            // initMsgDialog and clockIn read them to choose the update path.
                            clickState = 1;
                            clockInNow = item;
                            isNormal = detail.isNormal();
                            userClock();
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                clickState = 0;
                clockInNow = null;
            }
        }).show();
    }


    private void userClock() {

        // Returns without a toast when the rule needs the attendance manager to punch and this
        // user is not the manager. onClick shows a toast for the same case before it gets here.
        if (detail.getRule().getCardType() == 1 && !detail.isCharge()) {
            return; //由考勤负责人打卡
        }

        // Set before the camera launches so the photo path event that comes back is accepted and
        // uploaded.
        isClicked = true;
        //打卡的时候，首先看他的打卡方式 是否是指定打卡
        if (detail.getRule().getCardMode() == 1) {   //指定打卡
            //拍照按钮
            if (PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_CAMERA, Manifest.permission
                    .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //是否有拍照权限
                // Without camera and storage permission a request is shown instead, and the
                // PERMISSION_CODE_CAMERA branch of onRequestPermissionsResult launches the camera
                // after a grant.
                doTaskAfterPermission();
            }
        } else {    //不需要指定打卡
            initMsgDialog("");
        }
    }

    /**
     * 提交打卡
     */
    private void clockIn(String filePath, String remark) {
        // In normal mode the current stage picks the call. In two-punch mode, stage 1 sends a
        // clock-out (record 6) and stage 0 a clock-in (record 5); other stages send nothing. In
        // four-punch mode, stages 0 to 3 send morning in, morning out, afternoon in and final out,
        // recording 1 to 4. Each call passes detail.isNormal() from the latest reply.
        if (clickState == 0) {
            if (detail.getClockCount() == 2) {
                //为2次打卡
                switch (detail.getClock2Stage()) {
                    case 1: { //上班之后可以提前打卡
                        clockStateRecord = 6; //可以提前打卡，直接走下班
                        mPresenter.pmClockOut(userId, detail.getAttendance(),
                                detail.isNormal(), locationEnd, filePath, remark);
                        break;
                    }
                    case 0://在上班之前，默认走上班打卡
                        mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                        clockStateRecord = 5;
                        break;
                }
            } else {   //四次打卡
                switch (detail.getClock4Stage()) {
                    case 0://上班
                        mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                        clockStateRecord = 1;
                        break;
                    case 1://上午下班
                        mPresenter.amClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                        clockStateRecord = 2;
                        break;
                    case 2: { //下午上班
                        clockStateRecord = 3;
                        mPresenter.pmClockIn(userId, detail.getAttendance(),
                                detail.isNormal(), locationEnd, filePath, remark);
                        break;

                    }
                    case 3://下班
                        mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                        clockStateRecord = 4;
                        break;
                }
            }
        } else { //更新上下班时间
            // clickState is cleared before dispatch, so the next punch goes back to stage mode
            // whatever the result. In update mode the slot's clockType picks the call, and types 0
            // and 3 record 5 and 6 in two-punch mode so the two-punch branch of getClockInDetail
            // can match them.
            clickState = 0;
            switch (clockInNow.getClockType()) {
                case 0://上班
                    mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                    if (detail.getClockCount() == 2) {
                        clockStateRecord = 5;
                    } else {
                        clockStateRecord = 1;
                    }
                    break;
                case 1://上午下班
                    mPresenter.amClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                    clockStateRecord = 2;
                    break;
                case 2://下午上班
                    mPresenter.pmClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                    clockStateRecord = 3;
                    break;
                case 3://下班
                    mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, filePath, remark);
                    if (detail.getClockCount() == 2) {
                        clockStateRecord = 6;
                    } else {
                        clockStateRecord = 4;
                    }
                    break;

            }
        }
    }

    /**
     * 获取拍照权限之后的操作.启动自定义拍照页面
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_CAMERA)
    private void doTaskAfterPermission() {
        // The camera screen gets userId; its photo comes back as a String event handled by
        // onClockImage.
        IntentUtil.getInstance().putString(userId).goActivity(activity, ClockInCameraActivity.class);
    }

    /**
     * 获取权限之后的操作 -> 重新定位
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_LOCATION_RE)
    private void doTaskAfterPermissionRe() {
        // The presenter's isFirstLoad flag is raised, and the old util is stopped before it is
        // replaced so only one location client keeps delivering fixes.
        mPresenter.isFirstLoad = true;
        if (locationUtil != null) { locationUtil.stop(); }
        locationUtil = new BDLocationUtil(this, 1);
        location();
    }

    /**
     * 获取权限之后的操作 -> 立即开启定位
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_LOCATION_START)
    private void doTaskAfterPermissionStart() {
        // If services are still off, the user is sent to the GPS settings again. Otherwise the
        // prompt hides and location restarts the same way as a relocate.
        if (!AppHelper.isLocationEnabled(ClockInActivity.this)) {
            AppHelper.toOpenGPS(ClockInActivity.this);
        } else {
            tvStartLocation.setVisibility(View.GONE);
            mPresenter.isFirstLoad = true;
            if (locationUtil != null) { locationUtil.stop(); }
            locationUtil = new BDLocationUtil(this, 1);
            location();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request with an empty grantResults array (an interrupted request) fails too, and so
        // does a single denied permission, any nonzero result.
        Boolean allow = grantResults.length > 0;
        // Any entry other than PERMISSION_GRANTED makes allow false. For example, [0, -1] gives
        // false and [0, 0] gives true.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                allow = false;
                break;
            }
        }

        // Each granted code runs the same work as the direct path that asked for it. A denial
        // opens the app details page with a message naming the needed permissions.
        switch (requestCode) {
            case PermitHelper.PERMISSION_CODE_CAMERA:
                if (allow) {//权限回调
                    doTaskAfterPermission();
                } else {
                    AppHelper.openAppDetails("拍照打卡需要访问 “相机、存储”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            case PermitHelper.PERMISSION_CODE_LOCATION:
                if (allow) {
                    // A location grant replaces any running util and starts a fresh location run.
                    if (locationUtil != null) { locationUtil.stop(); }
                    locationUtil = new BDLocationUtil(this, 1);
                    location();
                } else {
                    AppHelper.openAppDetails("打卡需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            case PermitHelper.PERMISSION_CODE_LOCATION_RE:
                if (allow) {
                    doTaskAfterPermissionRe();
                } else {
                    AppHelper.openAppDetails("定位需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            case PermitHelper.PERMISSION_CODE_LOCATION_START:
                if (allow) {
                    doTaskAfterPermissionStart();
                } else {
                    AppHelper.openAppDetails("定位需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
        }
    }

    @OnClick({R.id.iv_clock_in_state, R.id.ll_statistics, R.id.tv_re_location, R.id.tv_start_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clock_in_state: {
                // A tap before the first reply is ignored without any message.
                if (detail == null) {
                    return;
                }
                //2、是否允许外勤打卡
                if (!detail.isNormal() && !detail.isCanClock()) {

                    toastError("考勤规则禁止外勤打卡");
                    return;
                }

                //1、判断GPS是否开启
                if (!AppHelper.isLocationEnabled(this)) {
                    AppHelper.toOpenGPS(this);

                    ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap
                            .btn_kaoqin_clockin_error));
                    tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                    mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState);
                    tvStartLocation.setVisibility(View.VISIBLE);
                    tvReLocation.setVisibility(View.GONE);


                } else {
                    String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}; //多个权限
                    if (PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION, perms)) {  //获取操作权限
                        // No util means location has never run. location() creates and starts one,
                        // so the next tap can go on once a reply arrives.
                        if (locationUtil == null) {
                            location();
                            toastError("正在定位，请稍后");
                            return;
                        }
                        tvStartLocation.setVisibility(View.GONE);
                        // When the header label shows the cannot-punch text set for the current
                        // detail, the punch is refused.
                        if (tvClockInState.getText().equals("无法打卡")) {
                            toastError("无法打卡，请稍后");
                            return;
                        }

                        if (detail == null) {
                            toastError("没有打卡信息，请稍后");
                            return;
                        }

                        // Same manager-only rule as userClock, but with a toast for this path.
                        if (detail.getRule().getCardType() == 1 && !detail.isCharge()) {
                            toastError("由考勤负责人打卡");
                            return;
                        }

                        // Any nonzero btnState, from the countdown or from the interval event,
                        // blocks a new punch.
                        if (btnState != 0) {//点击打卡
                            toastError("20秒内不能再次打卡哦");
                            return;
                        } else {
                            isNormal = detail.isNormal();
                            userClock();
                        }
                    }
                }


            }
            break;
            //打开统计界面
            case R.id.ll_statistics:
                // Managers (isCharge) open the management screen and others open their own
                // statistics; both receive the whole detail as a Serializable.
                if (detail == null) {
                    toastError("没有获取打卡信息");
                    return;
                }
                if (detail.isCharge()) {
                    IntentUtil.getInstance().putSerializable(detail).goActivity(this, ClockInManageActivity.class);
                } else {
                    IntentUtil.getInstance().putSerializable(detail).goActivity(this, MyStatisticsActivity.class);
                }
                break;
            case R.id.tv_re_location:
                // A separate request code makes a later grant route to doTaskAfterPermissionRe.
                if (PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION_RE, perms)) {  //获取操作权限
                    doTaskAfterPermissionRe();
                }
                break;
            case R.id.tv_start_location:
                if (PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION_START, perms)) {  //获取操作权限
                    doTaskAfterPermissionStart();
                }
                break;
        }
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_LOCATION)
    public void location() {
        // Reuses the existing util, replaces its listener and starts it. Each callback stores a
        // non-null fix and then asks for the detail again with the last known fix, so a null fix
        // resends the previous location if there is one.
        Logger.d("开始定位");
        if (locationUtil == null) {
            locationUtil = new BDLocationUtil(this, 1);
        }
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem location) {
                if (location != null) {
                    locationEnd = location;
                } else {
                    // A null fix still reveals the clock panel, even before any detail has
                    // arrived.
                    llClockIn.setVisibility(View.VISIBLE);
                }

                showLocation(locationEnd);
            }
        });
        locationUtil.start();
    }

    private void showLocation(LocationItem location) {
        // Nothing is requested before the first fix. The coordinates are turned into strings by
        // appending "".
        if (location != null) {
            mPresenter.clockinDetail(userId, location.getLatitude() + "", location.getLongitude() + "");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Location restarts each time the screen comes back, for example from the camera or from
        // settings, and any exception thrown is ignored so resuming cannot fail here.
        try {
            location();
        } catch (Exception err) {
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_clockin_new;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed activity stops receiving bus
        // events.
        EventBus.getDefault().unregister(this);

        if (locationUtil != null) {
            locationUtil.stop();
        }
        // Both presenter timers are stopped along with the location util.
        mPresenter.stopTimeTask();
        mPresenter.stopTimeTask2();

        if (netReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped and the field is cleared once it succeeds.
            try {
                unregisterReceiver(netReceiver);
                netReceiver = null;
            } catch (Exception e) {
            }

        }

    }


    /**
     * 注册  3G / wifi  网络切换广播
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only CONNECTIVITY_ACTION has a case in netReceiver. The ethernet and Wi-Fi actions are
        // delivered but match no case.
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);
    }


    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Connectivity changes and screen-on are the only handled actions; screen-off and the
            // other registered actions fall through the switch.
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    //网络开关广播
                    //获得ConnectivityManager对象
                    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    //获取当前活动网络的信息
                    NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();


                    // Acts only when an active network exists and is available. It resends the
                    // last fix, then restarts location if services are on, or paints the error
                    // state if they are off.
                    if (null != activeNetInfo && activeNetInfo.isAvailable()) {

                        Logger.e("网络广播," + activeNetInfo.getType());

                        String netName = activeNetInfo.getTypeName();
                        // Exceptions from the view updates or from location are swallowed inside
                        // the receiver.
                        try {
                            showLocation(locationEnd);

                            if (AppHelper.isLocationEnabled(activity)) {
                                location();
                            } else {//GPS没打开
                                mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState); //设置时间

                                ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap
                                        .btn_kaoqin_clockin_error));
                                tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                                tvStartLocation.setVisibility(View.VISIBLE);
                                tvReLocation.setVisibility(View.GONE);
                            }


                        } catch (Exception err) {

                        }
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:   //屏幕被打开
                    Logger.e("屏幕广播,屏幕被打开");
                    // Screen-on does the same work as a connectivity change, without the network
                    // check.
                    showLocation(locationEnd);

                    if (AppHelper.isLocationEnabled(activity)) {
                        location();
                    } else {//GPS没打开
                        mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState); //设置时间

                        ivClockInState.setBackground(activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
                        tvClockInState.setTextColor(activity.getResources().getColor(R.color.white50));
                        tvStartLocation.setVisibility(View.VISIBLE);
                        tvReLocation.setVisibility(View.GONE);

                    }

                    break;

            }


        }
    };


    /**
     * 注册屏幕开关广播
     */
    private void initScreenReceiver() {
        // Adds both screen actions to the shared netReceiver; only screen-on has a case.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);

        registerReceiver(netReceiver, filter);
    }

    //接收拍照打卡的图片及其他事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClockImage(final String imageUrl) {
        //忽略其他模块的事件
        if (imageUrl.contains("消息角标数目") || imageUrl.contains("关闭菜单编辑页面") || imageUrl.contains("施工数目") || imageUrl.contains("类型配置更新") || imageUrl.startsWith("订单") || imageUrl.startsWith("更新") || imageUrl.startsWith("云文档")
                || imageUrl.startsWith("企业定制") || imageUrl.startsWith("采购列表")) {
            // Every String posted on the default bus arrives here. Strings from other modules are
            // recognised by content or prefix and dropped before any punch logic.
            return;
        }
        //广播 20秒到了可以再次打卡
        if (imageUrl.equals("20s到了,可以再次打卡")) {
            // The interval-elapsed event ends the cooldown through stopTimeTask3, which sets
            // btnState back to 0.
            stopTimeTask3();

            return;
        }

        if (imageUrl.equals("打卡间隔&打卡间隔")) {//20秒不能再次打卡
            // The interval event blocks punching by setting btnState to 1 without starting a
            // countdown; only stopTimeTask3 or a new setBtnTime changes it again.
            btnState = 1;
            return;
        }

        // Any other string is treated as a local photo path, but only while a punch is in
        // progress. When the upload succeeds, the remote path goes to the remark step and the
        // local file is deleted.
        if (isClicked) { //先检查是否是获取照片的
            FilePresenter filePresenter = new FilePresenter(ClockInActivity.this, new FileView() {
                @Override
                public void fileUpload(String fileName, String filePath) {
                    initMsgDialog(filePath);
                    AppHelper.deleteFile(imageUrl);

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void getFile(List<FileEntity> fileEntityList) {

                }

                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {

                }
            });

            // Uploads the photo with the presenter built just above; only its fileUpload callback
            // does any work.
            filePresenter.uploadOneFile(imageUrl);

        }


    }


    TimedTaskUtil taskUtil3;

    /**
     * Restarts the cooldown: any earlier task is stopped, then btnState becomes 1 and count 0.
     * With delay 0 and period 1, ticks raise count and btnState from 1 to 20, and the next tick
     * finds count 20 and calls stopTimeTask3, which returns btnState to 0.
     */
    public void setBtnTime() {
        stopTimeTask3();
        btnState = 1;
        count = 0;
        taskUtil3 = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        if (count == 20) {
                            stopTimeTask3();
                        } else {
                            count++;
                            btnState = count;
                        }
                    }
                })
                .setDelayTime(0)
                .setPeriodTime(1)
                .startTask();

    }

    public void stopTimeTask3() {
        // btnState is reset before the task check, so the cooldown ends even when no task is
        // running.
        btnState = 0;
        if (taskUtil3 != null) {
            taskUtil3.stopTask();
            taskUtil3 = null;
        }
    }


    private void initMsgDialog(final String path) {
        // Cleared first so later bus strings are not uploaded as photos. In normal mode the
        // cooldown starts when this step opens, before the user confirms.
        isClicked = false;
        final int state;
        if (clickState == 0) {
            setBtnTime();
            state = getState();
        } else {
            state = getStateUpdate();
        }


        // A remark dialog is required for off-site punches, late punches (state 3) and early ones
        // (state 2); otherwise clockIn runs at once with an empty remark. A late off-site punch
        // gets a title built from late, then off-site, then the clock-in suffix, and only off-site
        // punches show the location row.
        if (!isNormal || state == 3 || state == 2) {
            View view = LayoutInflater.from(ClockInActivity.this).inflate(R.layout.dialog_kaoqin_msg_with_remark, null);

            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvLocation = view.findViewById(R.id.tv_location);
            final EditText etRemark = view.findViewById(R.id.et_remark);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            LinearLayout llLocation = view.findViewById(R.id.ll_location);
            llLocation.setVisibility(View.GONE);

            // Caps the remark at 500 characters.
            EditTextUtil.setEditTextLengthLimit(etRemark, 500);

            tvLocation.setText(locationEnd.getAddress());

            StringBuffer titleNormal = new StringBuffer();
            if (state == 3) {
                titleNormal.append("迟到");

            } else if (state == 2) {
                titleNormal.append("早退");
            }
            if (!isNormal) {
                titleNormal.append("外勤");
                llLocation.setVisibility(View.VISIBLE);
            }
            titleNormal.append("打卡");
            tvTitle.setText(titleNormal.toString());

            // Cancel submits nothing: it ends the cooldown, clears the record and leaves update
            // mode.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopTimeTask3();
                    clockStateRecord = 0;
                    clickState = 0;
                    diolog.dismiss();
                }
            });

            // Confirm sends the trimmed remark with the uploaded photo path, or the empty path,
            // and then closes the dialog.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求接口
                    String remark = etRemark.getText().toString().trim();
                    clockIn(path, remark);
                    diolog.dismiss();
                }
            });

            // Stored in diolog so the buttons above and addRemark can close it.
            diolog = new CommonDialog(activity, view, false);
            diolog.show();
        } else {
            clockIn(path, "");
        }
    }

    private int getState() {

        // Compares the server's current time, as HH:mm, with the rule time for the current stage.
        // The code treats a compare result of 3 against a start time as late (returns 3), a result
        // of 1 against an end time as early (returns 2), and returns 0 otherwise.
        String currentTime = DateUtil.longToDate(detail.getCurrentTime(), "HH:mm");

        if (detail.getClockCount() == 2) {

            switch (detail.getClock2Stage()) {

                case 0://上班
                    if (DateUtil.timeFormatCompare(detail.getRule().getStart1(), currentTime, "HH:mm") == 3) {//迟到
                        return 3;
                    }
                    break;

                case 1: { //上班之后可以提前打卡
                    // In two-punch mode, stage 1 is compared with end2, the final clock-out time.
                    if (DateUtil.timeFormatCompare(detail.getRule().getEnd2(), currentTime, "HH:mm") == 1) {//早退
                        return 2;
                    }

                    break;
                }
            }
        } else {
            switch (detail.getClock4Stage()) {

                case 0://上班
                    if (DateUtil.timeFormatCompare(detail.getRule().getStart1(), currentTime, "HH:mm") == 3) {//迟到
                        return 3;
                    }
                    break;
                case 1://上午下班
                    if (DateUtil.timeFormatCompare(detail.getRule().getEnd1(), currentTime, "HH:mm") == 1) {//早退
                        return 2;
                    }
                    break;
                case 2: { //下午上班
                    if (DateUtil.timeFormatCompare(detail.getRule().getStart2(), currentTime, "HH:mm") == 3) {//迟到
                        return 3;
                    }
                    break;

                }
                case 3://下班
                    if (DateUtil.timeFormatCompare(detail.getRule().getEnd2(), currentTime, "HH:mm") == 1) {//早退
                        return 2;
                    }
                    break;
            }
        }


        return 0;
    }


    private int getStateUpdate() {

        // Same late and early test as getState, but it takes the time from the chosen slot's rule
        // clock time and its clockType instead of from the stage and the rule fields.
        String currentTime = DateUtil.longToDate(detail.getCurrentTime(), "HH:mm");

        switch (clockInNow.getClockType()) {
            case 0://上班
                if (DateUtil.timeFormatCompare(clockInNow.getRuleClockTime(), currentTime, "HH:mm") == 3) {//迟到
                    return 3;
                }
                break;
            case 1://上午下班
                if (DateUtil.timeFormatCompare(clockInNow.getRuleClockTime(), currentTime, "HH:mm") == 1) {//早退
                    return 2;
                }
                break;
            case 2: { //下午上班
                if (DateUtil.timeFormatCompare(clockInNow.getRuleClockTime(), currentTime, "HH:mm") == 3) {//迟到
                    return 3;
                }
                break;

            }
            case 3://下班
                if (DateUtil.timeFormatCompare(clockInNow.getRuleClockTime(), currentTime, "HH:mm") == 1) {//早退
                    return 2;
                }
                break;
        }


        return 0;
    }


    //成功之后弹窗
    private void initSuccessDialog(ClockInItemEntity clockInItemEntity, int state) {
        // Cleared so that no later bus string is uploaded.
        isClicked = false;
        if (clockInItemEntity == null) {
            return;
        }
        // && binds tighter than ||, so the dialog shows when (isNormal and state is neither 1 nor
        // 2) or when normal is empty. With isNormal true, state 1 and normal "true", no dialog
        // appears; with normal empty it always appears.
        if (isNormal && clockInItemEntity.getClockIn() != 1 && clockInItemEntity.getClockIn() != 2 || TextUtils
                .isEmpty(clockInItemEntity.getNormal())) {

            View view = LayoutInflater.from(ClockInActivity.this).inflate(R.layout.dialog_kaoqin_msg, null);

            ImageView ivImg = view.findViewById(R.id.iv_img);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvKnown = view.findViewById(R.id.tv_known);
            // State 0 with normal "true" is an on-time punch, titled by slot type with the slot's
            // time in blue.
            if (clockInItemEntity.getClockIn() == 0 && "true".equals(clockInItemEntity.getNormal())) {
                //正常打卡
                tvTime.setTextColor(getResources().getColor(R.color.blue026));
                switch (clockInItemEntity.getClockType()) {
                    case 0://上班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                    case 1://上午下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                    case 2://下午上班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());

                        break;
                    case 3://下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                }

            } else if (clockInItemEntity.getClockIn() == 0 && "false".equals(clockInItemEntity.getNormal())) {//外勤
                tvTime.setTextColor(getResources().getColor(R.color.green_2FD));

                switch (clockInItemEntity.getClockType()) {
                    case 0://上班

                        break;
                    case 1://上午下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("外勤下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                    case 2://下午上班
                        break;
                    case 3://下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("外勤下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                }
            } else {//迟到、早退等
                // Any other combination is titled from the clockStateRecord code 1 to 6, and its
                // time is copied from the header's time label, not from the slot.
                tvTime.setTextColor(getResources().getColor(R.color.blue026));

                switch (state) {
                    case 1://上午上班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        break;
                    case 2://上午下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        break;
                    case 3://下午上班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        break;
                    case 4://下午下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        break;
                    case 5: //两次打卡 上班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        break;
                    case 6: //两次打卡 下班
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        break;
                    default:
                        ivImg.setBackground(getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("打卡成功");
                        break;
                }
                tvTime.setText(StringUtil.textString(tvClockInTime.getText().toString()));
            }
            // Acknowledging the dialog closes it and clears the record.
            tvKnown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diolog.dismiss();
                    clockStateRecord = 0;
                }
            });
            diolog = new CommonDialog(activity, view, false);
            diolog.show();
        }
    }

}
