/*
 * Runs clock-in on behalf of one staff member at a time, picked from a list passed in through the
 * intent and paged left and right. Each screen load follows the same path: location() gets a Baidu
 * fix, showLocation stores it and asks the presenter for attendance detail, and getClockInDetail
 * renders the button, the range message and the clock rows. Clocking runs from onViewClicked or
 * reClockDialog through userClock. It goes either to the camera screen (whose upload comes back
 * through onClockImage) or straight to initMsgDialog, which ends in clockIn and the matching
 * presenter call. clockIn leaves a code in clockStateRecord, and the next getClockInDetail reads
 * it to pick the success dialog, then clears it. clickState, clockInNow, isNormal, btnState and
 * isClocked carry the rest of the state between these steps.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.Manifest;
import android.content.pm.PackageManager;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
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
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.activity.platform.clockin.camera.ClockInCameraActivity;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.company.ClockInPresenter;
import com.galvitia.engine.view.ClockInView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.widget.CommonDialog;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Acts as the ClockInView for its presenter: attendance detail arrives through getClockInDetail,
 * and a saved remark arrives through addRemark.
 */
public class ChargeClockInActivity extends BaseTopBarActivity<ClockInPresenter> implements ClockInView {

    @BindView(R.id.tv_clock_in_state)
    TextView tvClockInState;
    @BindView(R.id.tv_clock_in_time)
    TextView tvClockInTime;
    @BindView(R.id.iv_clock_in_state)
    ImageView ivClockInState;
    @BindView(R.id.rl_clock_in)
    RelativeLayout rlClockIn;
    @BindView(R.id.iv_clock_in_photo)
    ImageView ivClockInStatePhoto;
    @BindView(R.id.tv_location_result)
    TextView tvLocationResult;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_re_location)
    TextView tvReLocation;
    @BindView(R.id.ll_clock_in)
    RelativeLayout llClockIn;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group)
    TextView tvGroup;

    /**
     * Last detail from the presenter. It is null until the first callback, so the clock click
     * checks it before use.
     */
    ClockInData detail;//当前考勤
    /**
     * Holds only real fixes, never the fallback coordinates. While it is null, both clock paths
     * start a new fix and stop.
     */
    LocationItem locationEnd;//定位位置
    /**
     * Replaced by a new adapter on every detail callback.
     */
    QuickAdapter mAdapter;
    private Marker mMarker;//位置标记 
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    boolean isFirstLoc = true; //是否首次定位
    /**
     * Pending success-dialog code. Codes 1–4 are the four-clock stages and 5–6 the two-clock
     * morning and afternoon. clockIn sets it, and getClockInDetail or a dialog button sets it back
     * to 0.
     */
    int clockStateRecord = 0; //打卡状态
    /**
     * Copied from detail just before each clock attempt. It decides whether initMsgDialog asks for
     * a remark and whether initSuccessDialog shows anything.
     */
    private boolean isNormal = true;//是否在考勤范围内
    /**
     * Shared by the remark dialog and the success dialog. getClockInDetail shows no success dialog
     * while this one is on screen.
     */
    private CommonDialog diolog;
    boolean isDialogShow = false;//弹窗是否显示
    /**
     * Taken from staffList at the current position and sent with every detail and clock request.
     */
    String userId;//用户ID
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.guideline9)
    Guideline guideline9;
    /**
     * Index into staffList. The arrow buttons wrap it at both ends.
     */
    int position;//当前用户位置
    /**
     * Cast unchecked from the intent's serializable extra. It must be non-null and non-empty,
     * because initUser indexes it straight away.
     */
    List<StatisticsStaffDetailData> staffList;//用户列表
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    /**
     * 0 means a clock is allowed. setBtnTime counts it up from 1 to 20. The EventBus message
     * "打卡间隔&打卡间隔" also sets it to 1.
     */
    int btnState = 0;//点击间隔
    TimedTaskUtil taskUtil3;
    /**
     * The row being updated. It is read only while clickState is 1.
     */
    ClockInItemEntity clockInNow = null;
    /**
     * Becomes 1 once an update of an existing row is confirmed, so clockIn and initMsgDialog work
     * from clockInNow instead of the current stage. It goes back to 0 inside clockIn and on
     * cancel.
     */
    int clickState = 0;//重新打卡状态

    @Override
    protected int getLayoutView() {
        return R.layout.activity_charge_clock_in;
    }


    /**
     * EventBus is registered first so that String events for onClockImage can reach this screen.
     * position arrives as a string extra and is parsed with str2Int. staffList must be set before
     * initUser runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("考勤打卡");
        EventBus.getDefault().register(this);
        // The return value is ignored. If permission is missing, the grant comes back through
        // onRequestPermissionsResult under the location code, and that calls location().
        PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION, perms);
        position = StringUtil.str2Int(IntentUtil.getInstance().getString(this));
        staffList = (List<StatisticsStaffDetailData>) IntentUtil.getInstance().getSerializableExtra(this);

        // Puts the clock button into its error look until a detail callback repaints it.
        mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState);

        // initUser starts a fix, and this method starts another at its end, so opening the screen
        // starts two location requests.
        initUser();

        initSystemBarTint();
        // With location services off, it asks the user to turn them on, greys the clock button and
        // swaps the re-locate link for the start-location link.
        if (AppHelper.isLocationEnabled(this) == false) {
            AppHelper.toOpenGPS(this);
            ivClockInState.setBackground(this.activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
            tvClockInState.setTextColor(this.activity.getResources().getColor(R.color.white50));
            tvStartLocation.setVisibility(View.VISIBLE);
            tvReLocation.setVisibility(View.GONE);
        } else {
            tvStartLocation.setVisibility(View.GONE);
        }
        location();

    }

    /**
     * Must run after every change of position. It re-reads userId and the name, then starts a new
     * fix, whose result reloads the detail for the new staff member.
     */
    private void initUser() {

        userId = staffList.get(position).getUserId();
        tvName.setText(staffList.get(position).getName());

        location();
    }

    @Override
    protected ClockInPresenter createPresenter() {
        return new ClockInPresenter(this, this);
    }


    /**
     * The first detail after a clock attempt posts EventBusEntityNew(24) once and clears
     * isClocked. Later refreshes post nothing.
     */
    @Override
    public void getClockInDetail(ClockInData data) {
        if (isClocked) {
            EventBus.getDefault().post(new EventBusEntityNew(24));
            isClocked = false;
        }

        detail = data;
        isNormal = data.isNormal();
        // The date comes from the server-supplied current time, not the device clock.
        tvDate.setText(DateUtil.longToDate(data.getCurrentTime(), "yyyy-MM-dd"));

        // With no rule, a dialog offers only "知道了", which finishes the activity. The early return
        // leaves the list and the range text as they were.
        if (data.getRule() == null) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您没有加入考勤组，请先添加到考勤组")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
            return;
        }
        tvGroup.setText("考勤组：" + data.getRule().getName());
        mPresenter.setTimeViewData2(true, data, rlClockIn, ivClockInState
                , tvClockInState, tvClockInTime, ivClockInStatePhoto);
        llClockIn.setVisibility(View.VISIBLE);

        // The description is empty while there is no stored fix, so the out-of-range text then
        // shows only the message.
        String describe = (this.locationEnd != null) ? StringUtil.textString(this.locationEnd.getDescribe()) : "";

        // Out of range shows the location description, the alternate icon and the re-locate link.
        if (data.isNormal() == false) {
            tvLocationResult.setText(describe + "不在考勤范围");
            ivIcon.setBackground(this.getResources().getDrawable(R.mipmap.icon_kaoqin_xuanze2));
            tvReLocation.setVisibility(View.VISIBLE);
        } else {
            // In range, the stored fix's description is overwritten with the rule's address. Only
            // a non-empty address and an existing fix trigger this.
            String address = data.getRule().getAddress();
            if (!TextUtils.isEmpty(address) && this.locationEnd != null) {
                this.locationEnd.setDescribe(address);
            }

            tvLocationResult.setText("已进入考勤范围" + address);
            ivIcon.setBackground(this.getResources().getDrawable(R.mipmap.icon_kaoqin_xuanze));
            tvReLocation.setVisibility(View.GONE);
        }

        // Rebuilds the row list from this detail each time.
        initRecyclerViewUser(detail.getClockInItemList());

        //判断状态，控制界面弹窗显示
        if (diolog == null || diolog.isShowing() == false) {

            // The success dialog is picked by the server's stage after the clock together with the
            // pending code. Four-clock: stage 1 with code 1 shows row 0, stage 2 with code 2 shows
            // row 1, and stage 3 shows row 2 for code 3 or row 3 for code 4. Two-clock: stage 1
            // shows row 0 for code 5 and row 1 for code 6. Any other pair shows nothing.
            if (data.getClockCount() == 2) {//两班制
                switch (data.getClock2Stage()) {
                    case 1: {
                        if (clockStateRecord != 0 && clockStateRecord == 5) {
                            initSuccessDialog(detail.getClockInItemList().get(0), clockStateRecord);
                        } else if (clockStateRecord != 0 && clockStateRecord == 6) {
                            initSuccessDialog(detail.getClockInItemList().get(1), clockStateRecord);
                        }

                        break;
                    }
                }
            } else {
                switch (data.getClock4Stage()) {
                    case 1: {
                        if (clockStateRecord != 0 && clockStateRecord == 1) {
                            initSuccessDialog(detail.getClockInItemList().get(0), clockStateRecord);
                        }

                        break;
                    }
                    case 2: {
                        if (clockStateRecord != 0 && clockStateRecord == 2) {
                            initSuccessDialog(detail.getClockInItemList().get(1), clockStateRecord);
                        }
                        break;
                    }
                    case 3: {
                        if (clockStateRecord != 0 && clockStateRecord == 3) {
                            initSuccessDialog(detail.getClockInItemList().get(2), clockStateRecord);
                        } else if (clockStateRecord != 0 && clockStateRecord == 4) {
                            initSuccessDialog(detail.getClockInItemList().get(3), clockStateRecord);
                        }
                        break;
                    }
                }
            }
        }
        // The pending code is cleared on every callback, so only the first detail after a clock
        // can show its dialog, even when none was shown.
        clockStateRecord = 0;


    }

    /**
     * Closes whichever dialog diolog currently holds.
     */
    @Override
    public void addRemark(Boolean data) {
        if (diolog.isShowing()) {
            diolog.dismiss();
        }
    }

    /**
     * Creates a fresh adapter, binds it through RecyclerViewHelper, fills it, then scrolls to the
     * current stage's row.
     */
    private void initRecyclerViewUser(List<ClockInItemEntity> clockInEntityList) {
        mAdapter = new QuickAdapter<ClockInItemEntity, QuickHolder>(R.layout.recycler_item_clock_in_kaoqin) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ClockInItemEntity item, int postion) {
                // Only the row whose index equals the current stage gets the blue dot. For
                // example, four-clock stage 2 highlights the third row.
                if (detail.getClockCount() == 2 && postion == detail.getClock2Stage()) {//两班制当前状态

                    helper.setBackgroundRes(R.id.img_yuandian, R.drawable.bg_round_blue_015);
                } else if (detail.getClockCount() == 4 && postion == detail.getClock4Stage()) {//四班制当前状态
                    helper.setBackgroundRes(R.id.img_yuandian,
                            R.drawable.bg_round_blue_015);
                } else {

                    helper.setBackgroundRes(R.id.img_yuandian, R.drawable.bg_circle_grey);
                }

                // Rows pair up: positions 0 and 2 give (p+1)%2 == 1, which hides the top
                // connector, while positions 1 and 3 hide the bottom one.
                if (((postion + 1) % 2) == 1) {
                    helper.setInVisibility(false, R.id.view_top);
                    helper.setInVisibility(true, R.id.view_bottom);
                } else {

                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(false, R.id.view_bottom);
                }

                // The make-up label is hidden on every row.
                helper.setVisibility(false, R.id.tv_buka);
                String clockState = "未打卡";
                // A clockIn of -1 hides every action view, and the info line keeps "未打卡".
                if (item.getClockIn() == -1) {//未开始
                    helper.setVisibility(false, R.id.tv_scan_image,
                            R.id.tv_re_clock, R.id.tv_buka, R.id.tv_out, R.id.tv_clock_error);
                } else {//已开始

                    //事由备注显示
                    if (StringUtil.textString(item.getNormal()).equals("false")
                            || item.getClockIn() == 1
                            || item.getClockIn() == 2) {

                        // Reached only when the row's normal is "false" or clockIn is 1 or 2. The
                        // reason line is visible only when a reason exists, but its text is set
                        // either way.
                        if (StringUtil.isEmpty(item.getReason())) {//事由没有填写

                            helper.setVisibility(false, R.id.tv_reason);
                        } else {

                            helper.setVisibility(true, R.id.tv_reason);
                        }
                        helper.setText(R.id.tv_reason, "备注：" + StringUtil.textString(item.getReason()));
                    } else {
                        helper.setVisibility(false, R.id.tv_reason);
                    }

                    // Both branches show the update link. They differ only in the info text:
                    // clockIn 3 keeps "未打卡", and every other started value shows the clock time.
                    if (item.getClockIn() == 3) {
                        // 点击"更新"
                        helper.setVisibility(true, R.id.tv_re_clock);
                    } else {
                        clockState = item.getClockInTime() + "";

                        helper.setVisibility(true, R.id.tv_re_clock);
                    }

                    // The photo link appears only when the row has a photo URL.
                    if (TextUtils.isEmpty(item.getClockPhoto())) {

                        helper.setVisibility(false, R.id.tv_scan_image);
                    } else {

                        helper.setVisibility(true, R.id.tv_scan_image);

                    }

                    // The field-work tag shows only when normal is exactly "false". An empty or
                    // missing value hides it.
                    if (TextUtils.isEmpty(item.getNormal())) {
                        helper.setVisibility(false, R.id.tv_out);
                    } else {
                        helper.setVisibility(("false").equals(item.getNormal()), R.id.tv_out);
                    }


                    // The badge text comes from the presenter, and the switch below picks its
                    // colours by the same clockIn value.
                    helper.setVisibility(true, R.id.tv_clock_error);
                    helper.setText(R.id.tv_clock_error, mPresenter.getClockInText(item.getClockIn()));

                    // Colour groups: 3 and 4 red, 0, 5 and 7 blue, 1 and 2 orange, and any other
                    // value green.
                    switch (item.getClockIn()) {
                        case -1:
                        case 3:
                        case 4: {
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.redFF5));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_ffe3e3_ra3);
                            break;
                        }
                        case 0:
                        case 5:
                        case 7: {
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.blue015));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_e4e_ra3);
                            break;
                        }
                        case 1:
                        case 2: {
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.orange663));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_fff1e3_ra3);
                            break;
                        }
                        default: {
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.green_2FD));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_e3fafa_ra3);
                            break;
                        }

                    }
                }


                helper.setText(R.id.tv_clock_info, clockState)
                        .setText(R.id.tv_place, StringUtil.textString(item.getPlace()))
                        .setText(R.id.tv_type, item.clockTypeText() + " " + item.getRuleClockTime());

                // The listener is reattached on every bind, so a recycled view always acts on its
                // current row.
                helper.getView(R.id.tv_re_clock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reClockDialog(item);
                    }
                });
                // Opens the image viewer with the string extra "0" and a one-element list holding
                // this row's photo URL.
                helper.getView(R.id.tv_scan_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> albums = new ArrayList<>();
                        albums.add(item.getClockPhoto());
                        List<String> titles = new ArrayList<>();
                        String date = DateUtil.formatDate(detail.getAttendance().getWorkDay(), "yyyy-MM-dd", "yyyy年MM月dd日")
                                + "\t" + DateUtil.dateToWeek(detail.getAttendance().getWorkDay(), "yyyy-MM-dd") + "\n"
                                + item.getClockInTime();
                        titles.add(date);
                        IntentUtil.getInstance()
                                .putString("0")
                                .putSerializable((Serializable) albums)
                                .goActivity(activity, ImageScanActivity.class);

                    }
                });

            }

            @Override
            protected void onItemClick(ClockInItemEntity item, int postion) {

            }
        };
        // openLoadAnimation and the row style are applied before the adapter is attached.
        RecyclerViewHelper.builder()
                .openLoadAnimation().setRecyclerViewStyle(this, recyclerView, 1)
                .setRecyclerViewAdapter(mAdapter);

        // Rows keep the server's order, which is the index the stage values use.
        mAdapter.replaceData(clockInEntityList);

        //滚动
        int p = -1;
        // p stays -1 when the clock count is neither 2 nor 4, and then no scroll happens.
        if (detail.getClockCount() == 2) {
            p = detail.getClock2Stage();

        } else if (detail.getClockCount() == 4) {
            p = detail.getClock4Stage();
        }
        if (p != -1) {
            // scrollToPositionWithOffset with offset 0 pins the current row to the top. The cast
            // requires the helper to have installed a LinearLayoutManager.
            recyclerView.scrollToPosition(p);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(p, 0);
        }
    }

    /**
     * On confirm, it rechecks location permission and the stored fix before switching into update
     * mode. If either is missing, it returns without setting clickState, and the user has to
     * confirm again.
     */
    private void reClockDialog(ClockInItemEntity item) {
        new MaterialDialog.Builder(this)
                .content("您确定要更新打卡时间吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final String[] perms = {
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        };
                        // A missing permission only triggers the request. The grant result reruns
                        // location(), not this update.
                        boolean isHavePerm = PermitHelper.checkPermissionWithRequestCode(ChargeClockInActivity.this, PermitHelper.PERMISSION_CODE_LOCATION, perms);
                        if (!isHavePerm) {
                            return;
                        }
                        if (locationEnd == null) {
                            location();
                            toastError("正在定位，请稍后");
                            return;
                        }
                        // clickState and clockInNow are set before userClock, so every later step
                        // (getStateUpdate, clockIn) uses this row's clock type.
                        clickState = 1;
                        clockInNow = item;
                        isNormal = detail.isNormal();
                        userClock();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel drops any pending update so the next clock uses the current stage
                        // again.
                        clickState = 0;
                        clockInNow = null;
                    }


                })
                .show();
    }

    /**
     * 权限获取
     */
    String[] perms = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 拍照考勤
     */
    private void userClock() {
        // cardMode 1 requires a photo: the camera screen opens only when camera and storage
        // permissions are held. Any other mode goes straight to the message step with an empty
        // image path.
        if (detail.getRule().getCardMode() == 1) {
            if (PermitHelper.checkPermissionWithRequestCode(ChargeClockInActivity.this, PermitHelper.PERMISSION_CODE_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                doTaskAfterPermission();
            }
        } else {
            initMsgDialog("");
        }

    }


    /**
     * isClocked is set before any request so that the next detail callback posts the refresh
     * event. In normal mode the server's stage picks the call. In update mode clickState is
     * cleared first and the row's clock type picks it. For example, updating a type-3 row under a
     * two-clock rule calls pmClockOut and records 6.
     */
    private void clockIn(String imageUrl, String remark) {

        isClocked = true;

        if (clickState == 0) {
            // Two-clock stage 0 is a morning clock-in (code 5), and stage 1 is an afternoon
            // clock-out (code 6). Any other stage sends nothing and leaves the code unchanged.
            if (detail.getClockCount() == 2) {
                switch (detail.getClock2Stage()) {
                    case 0: {
                        mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                        clockStateRecord = 5;
                        break;
                    }
                    case 1: {
                        clockStateRecord = 6;
                        mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                        break;
                    }
                }
            } else {
                // Four-clock stages 0 to 3 map to morning in, morning out, afternoon in and
                // afternoon out, recorded as codes 1 to 4.
                switch (detail.getClock4Stage()) {
                    case 0: {
                        mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                        clockStateRecord = 1;
                        break;
                    }
                    case 1: {
                        mPresenter.amClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                        clockStateRecord = 2;
                        break;
                    }
                    case 2: {//下午上班
                        mPresenter.pmClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                        clockStateRecord = 3;
                        break;
                    }
                    case 3: {//下午下班
                        mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                        clockStateRecord = 4;
                        break;
                    }
                }
            }
        } else {
            clickState = 0;
            // Types 0 and 3 pick their code by the clock count, so the success-dialog mapping in
            // getClockInDetail matches the rule. Types 1 and 2 occur only under four-clock rows.
            switch (clockInNow.getClockType()) {
                case 0: {
                    mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                    if (detail.getClockCount() == 2) {
                        clockStateRecord = 5;
                    } else {
                        clockStateRecord = 1;
                    }
                    break;
                }
                case 1: {
                    mPresenter.amClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                    clockStateRecord = 2;
                    break;
                }
                case 2: {//下午上班
                    mPresenter.pmClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                    clockStateRecord = 3;
                    break;
                }
                case 3: {//下午下班
                    mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, imageUrl, remark);
                    if (detail.getClockCount() == 2) {
                        clockStateRecord = 6;
                    } else {
                        clockStateRecord = 4;
                    }

                    break;
                }
            }
        }
    }


    /**
     * 权限获取函数
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_CAMERA)
    private void doTaskAfterPermission() {
        // Passes the staff member's userId as a string extra to the camera screen. Both the
        // EasyPermissions callback and onRequestPermissionsResult can call it.
        IntentUtil.getInstance()
                .putString(userId)
                .goActivity(activity, ClockInCameraActivity.class);
    }

    /**
     * Runs once location permission is granted from the re-locate link.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_LOCATION_RE)
    private void doTaskAfterPermissionRe() {
        location();
    }

    /**
     * If location services are still off, it only prompts again. Otherwise it hides the
     * start-location link and starts a fix.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CODE_LOCATION_START)
    private void doTaskAfterPermissionStart() {
        if (AppHelper.isLocationEnabled(this) == false) {
            AppHelper.toOpenGPS(this);
        } else {
            tvStartLocation.setVisibility(View.GONE);
            location();
        }

    }

    /**
     * grantResults is judged as a whole: a single denial sends the user to app settings with the
     * message for that request code. An empty grantResults counts as refused. Codes: 1001 is
     * camera and storage, 1002 is clock-in location, 1003 is re-locate, 1004 is first location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are read here, not forwarded to EasyPermissions. A request code that matches no
        // case is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        switch (requestCode) {
            case PermitHelper.PERMISSION_CODE_CAMERA: {
                if (isAllGranted) {
                    doTaskAfterPermission();
                } else {
                    AppHelper.openAppDetails("拍照打卡需要访问 “相机、存储”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            }
            case PermitHelper.PERMISSION_CODE_LOCATION:
                if (isAllGranted) {
                    location();
                } else {
                    AppHelper.openAppDetails("打卡需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            case PermitHelper.PERMISSION_CODE_LOCATION_RE:
                if (isAllGranted) {
                    doTaskAfterPermissionRe();
                } else {
                    AppHelper.openAppDetails("定位需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
            case PermitHelper.PERMISSION_CODE_LOCATION_START:
                if (isAllGranted) {
                    doTaskAfterPermissionStart();
                } else {
                    AppHelper.openAppDetails("定位需要访问 “定位、电话”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
        }
    }

    /**
     * Each call builds a new locator and stops it after its first result, so every call produces
     * at most one detail request.
     */
    public void location() {
        Logger.d("开始定位");
        final BDLocationUtil locationUtil = new BDLocationUtil(ChargeClockInActivity.this);
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem location) {

                // A failed fix still reveals the clock layout and falls through to showLocation,
                // which substitutes fixed coordinates.
                if (location == null) {
                    Logger.d("定位失败");
                    llClockIn.setVisibility(View.VISIBLE);
                }
                showLocation(location);
                locationUtil.stop();
            }
        });
        locationUtil.start();
    }

    /**
     * 显示定位结果
     */
    private void showLocation(LocationItem location) {
        // Only a real fix is stored, before the fallback below; a failed fix keeps the last one,
        // so with no fix yet the clock button keeps answering "正在定位".
        if (location != null) {
            this.locationEnd = location;
        }

        // Fallback coordinates let the detail request run without a fix. Only the request uses
        // them; they are never stored.
        if (location == null && location == null) {
            location = new LocationItem();
            location.setLatitude(39.92);
            location.setLongitude(116.46);
        }


        // 获取经纬度，设置数据
        mPresenter.chargeClockinDetail(userId, location.getLatitude() + "",
                location.getLongitude() + "");

    }


    /**
     * 生命周期函数
     */
    @Override
    protected void onResume() {
        // Relocates on every resume, so returning from the camera, settings or the GPS prompt
        // refreshes the detail. Any exception from starting the locator is swallowed.
        super.onResume();
        try {
            location();
        } catch (Exception ex) {

        }

    }


    /**
     * Posts the same refresh event as getClockInDetail, unregisters from EventBus, then stops both
     * presenter timers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().post(new EventBusEntityNew(24));
        EventBus.getDefault().unregister(this);

        mPresenter.stopTimeTask();
        mPresenter.stopTimeTask2();
    }

    /**
     * 是否显示更新按钮（最后一条且不是上班打卡）
     */
    private boolean isShowUpdate(ClockInItemEntity item, int postion) {
        if (item.getClockType() == 0) {
            return false;
        }
        return postion + 1 == detail.getClockInItemList().size();
    }

    /**
     * Handles the clock button, the two staff arrows, the re-locate link and the start-location
     * link.
     */
    @OnClick({R.id.iv_clock_in_state, R.id.iv_left, R.id.iv_right,
            R.id.tv_re_location, R.id.tv_start_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clock_in_state://点击打卡
                // Blocks an out-of-range clock when the rule forbids it. When detail is still null
                // this check is skipped, and the null check further down catches it.
                if (detail != null && detail.isNormal() == false && detail.isCanClock() == false) {
                    toastError("考勤规则禁止外勤打卡");
                    return;
                }
                //判断定位是否开启
                if (AppHelper.isLocationEnabled(this) == false) {
                    AppHelper.toOpenGPS(this);
                    ivClockInState.setBackground(this.activity.getResources().getDrawable(R.mipmap.btn_kaoqin_clockin_error));
                    tvClockInState.setTextColor(this.activity.getResources().getColor(R.color.white50));
                    mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState);
                    tvStartLocation.setVisibility(View.VISIBLE);
                    tvReLocation.setVisibility(View.GONE);
                } else {
                    // Checks location permission on every tap. When it is missing, the request
                    // starts and the tap is dropped.
                    boolean isHavePerm = PermitHelper.checkPermissionWithRequestCode(ChargeClockInActivity.this, PermitHelper.PERMISSION_CODE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (!isHavePerm) {
                        return;
                    }
                    // With no stored fix yet, it starts a fix and asks the user to wait. The tap
                    // is not queued.
                    if (locationEnd == null) {

                        location();
                        toastError("正在定位，请稍后");
                        return;
                    }
                    tvStartLocation.setVisibility(View.GONE);
                    // The button's label text doubles as the state flag. While it reads "无法打卡",
                    // the clock is refused.
                    if (tvClockInState.getText().equals("无法打卡")) {
                        toastError("无法打卡，请稍后");
                        return;
                    }

                    if (detail == null) {
                        toastError("没有打卡信息，请稍后");
                        return;
                    }
                    // Clocking is allowed only while the cooldown is idle (btnState 0). A first
                    // clock on the normal path restarts the cooldown in initMsgDialog.
                    if (btnState == 0) {
                        isNormal = detail.isNormal();
                        userClock();
                    } else {
                        toastError("20秒内不能再次打卡哦");
                    }
                }


                break;
            // Resets the clock views and the cooldown before switching staff. Position wraps: with
            // 3 staff, left from 0 goes to 2.
            case R.id.iv_left:
                mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState);
                stopTimeTask3();
                if (position == 0) {
                    position = staffList.size() - 1;
                } else {
                    position--;
                }
                initUser();

                break;
            // Right from the last index wraps to 0. For example, with 3 staff, 2 becomes 0.
            case R.id.iv_right:
                mPresenter.setTimeError(tvClockInState, tvClockInTime, ivClockInState);
                stopTimeTask3();
                if (position == staffList.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }
                initUser();

                break;
            case R.id.tv_re_location:

                if (PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION_RE, perms)) {
                    doTaskAfterPermissionRe();
                }

                break;
            case R.id.tv_start_location:
                if (PermitHelper.checkPermissionWithRequestCode(this, PermitHelper.PERMISSION_CODE_LOCATION_START, perms)) {
                    doTaskAfterPermissionStart();
                }
                break;
        }
    }

    /**
     * Tick counter for the cooldown, reset to 0 on each setBtnTime.
     */
    int count;

    /**
     * Restarts the cooldown. btnState stays non-zero for 20 ticks and returns to 0 on the 21st.
     * Trace: the start sets 1 with count 0, ticks 1 to 20 raise count to 20, and the next tick
     * sees 20, stops the task and clears btnState. The ticks use delay 0 and period 1 in
     * TimedTaskUtil's units.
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
                            btnState = 0;
                        } else {
                            count++;
                            btnState = count;
                        }

                    }
                })
                .setDelayTime(0)
                .setPeriodTime(1).startTask();
    }

    /**
     * 停止任务3
     */
    public void stopTimeTask3() {
        // Clears the flag and the task reference, so a second call does nothing.
        btnState = 0;
        if (taskUtil3 != null) {
            taskUtil3.stopTask();
            taskUtil3 = null;
        }
    }


    /**
     * Receives every String posted on the default bus on the main thread. Two exact strings
     * control the cooldown. Any other string is taken as a local image path: it is uploaded, the
     * message step runs with the returned URL, and the local file is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClockImage(String imageUrl) {
        if (imageUrl.equals("20s到了,可以再次打卡")) {
            stopTimeTask3();
            btnState = 0;
        } else if (imageUrl.equals("打卡间隔&打卡间隔")) {
            btnState = 1;
        } else {
            FilePresenter presenter = new FilePresenter(this, new FileView() {
                @Override
                public void fileUpload(String url1, String url) {
                    initMsgDialog(url);

                    AppHelper.deleteFile(imageUrl);
                }

                @Override
                public void fileUploadMore(List<FileData> idList) {

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void getFile(List<FileEntity> fileList) {

                }
            });
            presenter.uploadOneFile(imageUrl);


        }
    }

    /**
     * 提示窗口
     */
    private void initMsgDialog(String imagePath) {
        // Normal mode starts the cooldown and grades lateness by the current stage. Update mode
        // grades by the chosen row and leaves the cooldown alone.
        int state = 0;

        if (clickState == 0) {
            setBtnTime();
            state = getState();
        } else {
            state = getStateUpdate();
        }


        // A clock goes through immediately, with no remark, only when in range and neither late
        // (3) nor early (2). Any other case opens the remark dialog.
        if (isNormal && (state == 3 || state == 2) == false) {
            clockIn(imagePath, "");
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_kaoqin_msg_with_remark, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvLocation = view.findViewById(R.id.tv_location);
            EditText etRemark = view.findViewById(R.id.et_remark);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            LinearLayout locationLayout = view.findViewById(R.id.ll_location);
            locationLayout.setVisibility(View.GONE);

            // Remarks are capped at 500 characters.
            EditTextUtil.setEditTextLengthLimit(etRemark, 500);

            // locationEnd is read without a null check. Both callers confirmed a stored fix before
            // reaching here.
            tvLocation.setText(locationEnd.getAddress());
            StringBuffer title = new StringBuffer();

            // The title is built from parts: a late, out-of-range clock gives "迟到外勤打卡", and an
            // in-range early one gives "早退打卡". The address row is shown only out of range.
            if (state == 3) {
                title.append("迟到");
            } else if (state == 2) {
                title.append("早退");
            }
            if (isNormal == false) {
                title.append("外勤");
                locationLayout.setVisibility(View.VISIBLE);
            }
            title.append("打卡");
            tvTitle.setText(title.toString());

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears the cooldown, update mode and any pending code, so nothing is
                    // sent.
                    stopTimeTask3();
                    btnState = 0;
                    clickState = 0;
                    clockStateRecord = 0;
                    diolog.dismiss();

                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String remark = etRemark.getText().toString().trim();

                    // clockIn runs before the dismiss and sends the trimmed remark, which may be
                    // empty.
                    clockIn(imagePath, remark);
                    diolog.dismiss();
                }
            });

            diolog = new CommonDialog(this.activity, view, false);
            diolog.show();
        }
    }

    /**
     * 当前打卡状态
     * 3: // 迟到
     * 2: // 早退
     * 0: // 正常
     */

    private int getState() {
        //当前时间
        String currentTime = DateUtil.longToDate(detail.getCurrentTime(), "HH:mm");
        // Grades against the server's current time in HH:mm. It treats a compare result of 3 on a
        // start time as late (3) and a result of 1 on an end time as early (2). Two-clock compares
        // start1 and end2. Four-clock compares start1, end1, start2 and end2 by stage. An
        // unmatched stage returns 0.
        if (detail.getClockCount() == 2) {
            //两班制状态
            switch (detail.getClock2Stage()) {
                case 0: {// 迟到

                    if (DateUtil.timeFormatCompare(detail.getRule().getStart1(), currentTime,
                            "HH:mm") == 3) {
                        //上班打卡时间大于班次时间1
                        // 迟到
                        return 3;
                    } else {
                        return 0;
                    }

                }
                case 1: {// 早退
                    if (DateUtil.timeFormatCompare(detail.getRule().getEnd2(), currentTime, "HH:mm") == 1) {
                        //下班打卡时间小于班次时间2
                        // 早退
                        return 2;
                    } else {
                        return 0;
                    }
                }
            }
        } else {
            //四班制状态
            switch (detail.getClock4Stage()) {
                case 0: {// 迟到

                    if (DateUtil.timeFormatCompare(detail.getRule().getStart1(), currentTime,
                            "HH:mm") == 3) {
                        //上班打卡时间大于班次时间1
                        // 迟到
                        return 3;
                    } else {
                        return 0;
                    }

                }
                case 1: {// 早退
                    if (DateUtil.timeFormatCompare(detail.getRule().getEnd1(), currentTime, "HH:mm") == 1) {
                        //下班打卡时间小于班次时间1
                        // 早退
                        return 2;
                    } else {
                        return 0;
                    }
                }
                case 2: {
                    if (DateUtil.timeFormatCompare(detail.getRule().getStart2(), currentTime,
                            "HH:mm") == 3) {
                        //上班打卡时间大于班次时间2
                        // 迟到
                        return 3;
                    } else {
                        return 0;
                    }

                }
                case 3: {// 早退
                    if (DateUtil.timeFormatCompare(detail.getRule().getEnd2(), currentTime, "HH:mm") == 1) {
                        //下班打卡时间小于班次时间2
                        // 早退
                        return 2;
                    } else {
                        return 0;
                    }
                }

            }
        }


        return 0;


    }

    /**
     * 重新打卡返回打卡类型
     */
    private int getStateUpdate() {

        //当前时间
        String currentTime = DateUtil.longToDate(detail.getCurrentTime(), "HH:mm");
        // Grades against the chosen row's own rule time. Types 0 and 2 are start clocks checked
        // for lateness, and types 1 and 3 are end clocks checked for leaving early. Any other type
        // returns 0.
        switch (clockInNow.getClockType()) {
            case 0:
            case 2: {// 迟到

                if (DateUtil.timeFormatCompare(clockInNow.getRuleClockTime(), currentTime,
                        "HH:mm") == 3) {
                    //上班打卡时间大于班次时间
                    // 迟到
                    return 3;
                } else {
                    return 0;
                }

            }
            case 1:
            case 3: {// 早退
                if (DateUtil.timeFormatCompare(clockInNow.getRuleClockTime(), currentTime, "HH:mm") == 1) {
                    //下班打卡时间小于班次时间
                    // 早退
                    return 2;
                } else {
                    return 0;
                }
            }
        }

        return 0;

    }

    /**
     * 显示打卡成功的弹窗
     */
    private void initSuccessDialog(ClockInItemEntity clockInItemEntity, int clockState) {
        // The dialog shows when the user is in range and the row is not late or early, or when the
        // row's normal is empty. A late, early or out-of-range row with a set normal gets no
        // dialog.
        if (clockInItemEntity == null) {
            return;
        }
        if (isNormal && clockInItemEntity.getClockIn() != 1 && clockInItemEntity.getClockIn() != 2
                || TextUtils.isEmpty(clockInItemEntity.getNormal()) == true) {
            //在考勤范围内并且不是迟到早退，弹窗显示打卡结果
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_kaoqin_msg, null);
            ImageView imgIcon = view.findViewById(R.id.iv_img);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvKnown = view.findViewById(R.id.tv_known);
            // An on-time in-range row takes its icon and title from the clock type: types 0 and 2
            // use the start-of-work title, and 1 and 3 the end-of-work title.
            if (clockInItemEntity.getClockIn() == 0 && "true".equals(clockInItemEntity.getNormal())) {//正常打卡
                tvTime.setTextColor(getResources().getColor(R.color.blue026));
                switch (clockInItemEntity.getClockType()) {
                    case 0: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                    }
                    case 1: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());

                        break;
                    }
                    case 2: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());
                        break;
                    }
                    case 3: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());

                        break;
                    }

                }
            } else if (clockInItemEntity.getClockIn() == 0 && "false".equals(clockInItemEntity.getNormal())) {
                //外勤打卡
                tvTime.setTextColor(getResources().getColor(R.color.green_2FD));
                // A field-work row sets the title only for end clocks (types 1 and 3). Types 0 and
                // 2 keep the layout's own text.
                switch (clockInItemEntity.getClockType()) {

                    case 1: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("外勤下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());

                        break;
                    }
                    case 3: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("外勤下班打卡成功");
                        tvTime.setText(clockInItemEntity.getClockInTime());

                        break;
                    }

                }
            } else {//迟到or早退
                // This branch chooses by the pending code rather than the row: odd codes and 5
                // give the start title, and 2, 4 and 6 the end title. The time is copied from the
                // clock button's label.
                tvTime.setTextColor(this.getResources().getColor(R.color.blue026));
                switch (clockState) {
                    case 1:
                    case 3:
                    case 5: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_on));
                        tvTitle.setText("上班打卡成功");

                        break;
                    }
                    case 2:
                    case 4:
                    case 6: {
                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("下班打卡成功");
                        break;
                    }
                    default: {

                        imgIcon.setBackground(this.getResources().getDrawable(R.mipmap.img_kaoqin_normal_off));
                        tvTitle.setText("打卡成功");
                    }
                }
                tvTime.setText(StringUtil.textString(tvClockInTime.getText().toString()));
            }


            tvKnown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing also clears the pending code. getClockInDetail clears it as well.
                    diolog.dismiss();
                    clockStateRecord = 0;
                }
            });

            diolog = new CommonDialog(this.activity, view, false);
            diolog.show();
        }
    }

    /**
     * 是否已提交打卡
     */
    boolean isClocked = false;
}
