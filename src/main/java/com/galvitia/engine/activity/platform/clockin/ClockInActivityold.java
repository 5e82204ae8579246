/*
 * Runs a staff clock-in screen. It gets a location fix from BDLocationUtil, shows it on a Baidu
 * map, asks ClockInPresenter for the day's clock-in detail, and then fills in the group name,
 * range status and a list of clock records. A new fix is requested on every onResume, on the
 * re-locate button, and whenever a connectivity broadcast reports an available network. Each fix
 * that reaches showLocation overwrites locationEnd and requests the detail again. A clock action
 * either calls the presenter directly, or in photo mode opens a camera screen whose image path
 * returns as an EventBus String, is uploaded, and is then sent with the clock call.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.activity.platform.clockin.camera.ClockInCameraActivity;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.company.ClockInPresenter;
import com.galvitia.engine.view.ClockInView;
import com.galvitia.engine.view.FileView;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 员工打卡
 */
public class ClockInActivityold extends BaseTopBarActivity<ClockInPresenter> implements ClockInView {
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_result)
    TextView tvLocationResult;
    @BindView(R.id.tv_re_location)
    TextView tvReLocation;
    @BindView(R.id.ll_clock_in)
    LinearLayout llClockIn;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Rebuilt on every detail response by initRecyclerViewUser.
     */
    QuickAdapter mAdapter;
    String userId;
    private BDLocationUtil locationUtil;
    private BaiduMap mBaiduMap;
    // 定位图标
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    // 添加的图标
    private Marker mMarker;
    /**
     * Holds the latest fix and is passed to every clock call. When the user is in range,
     * getClockInDetail replaces its description with the rule address.
     */
    LocationItem locationEnd;
    /**
     * Holds the latest detail response. It stays null until the first response arrives, and
     * userClock and the statistics button check for that.
     */
    ClockInData detail;
    /**
     * While this is true, showLocation centres the map on each fix and adds a marker.
     */
    boolean isFirstLoc = true;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_clock_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The receiver is registered before the GPS check. If location services are off, the
        // method returns here, leaving mBaiduMap null, so showLocation drops every later fix.
        initReceiver();
        if (!AppHelper.isLocationEnabled(this)) {
            AppHelper.toOpenGPS(this);
            return;
        }
        setTitle("考勤打卡");
        // Registers this activity so that onClockImage receives the camera result.
        EventBus.getDefault().register(this);
        userId = MyApplication.getApplication().getLoginInfo().getId();
        initSystemBarTint();
        mBaiduMap = mapView.getMap();
    }

    @Override
    protected ClockInPresenter createPresenter() {
        return new ClockInPresenter(this, this);
    }


    @OnClick({R.id.tv_clock_in, R.id.tv_re_location, R.id.tv_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in:
                userClock();
                break;
            case R.id.tv_re_location:
                mPresenter.isFirstLoad = true;
                location();
                break;
            case R.id.tv_statistics:
                // The statistics screens need the detail, which exists only after a successful
                // location and detail round trip.
                if (detail == null) {
                    toastError("没有获取打卡信息");
                    return;
                }
                // A user in charge opens the management screen and anyone else opens personal
                // statistics. Both receive the same serialized detail.
                if (detail.isCharge()) {
                    IntentUtil.getInstance().putSerializable(detail).goActivity(this, ClockInManageActivity.class);
                } else {
                    IntentUtil.getInstance().putSerializable(detail).goActivity(this, MyStatisticsActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from starting location is swallowed, so resuming the screen still
        // completes.
        try {
            location();
        } catch (Exception e) {
        }
    }


    public void location() {
        Logger.d("开始定位");
        // One BDLocationUtil is reused across calls. Each call sets the listener again before
        // restarting it.
        if (locationUtil == null) {
            locationUtil = new BDLocationUtil(this, 1);
        }
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem location) {
                if (location != null) {
                    showLocation(location);
                } else {
                    Logger.d("定位失败");
                    // When the fix fails, the clock area is still shown, so the user can retry
                    // with the re-locate button.
                    llClockIn.setVisibility(View.VISIBLE);
                }

            }
        });
        locationUtil.start();
    }


    private void showLocation(LocationItem location) {
        if (mBaiduMap == null) {
            return;
        }
        locationEnd = location;
        tvLocation.setText(location.getDescribe());
        // The accuracy is fixed at 10 whatever the real fix precision is.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(10)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // Removes the earlier overlays before setting the new location dot.
        mBaiduMap.clear();
        mBaiduMap.setMyLocationData(locData);
        // 第一次定位时予以展示
        if (isFirstLoc) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 centres the view closely on the fix.
            builder.target(latLng).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            addMarker(latLng);
        }
        if (mMarker != null) {
            mMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // The coordinates are turned into strings by concatenation, so 31.25 is sent as "31.25".
        // The answer arrives in getClockInDetail.
        mPresenter.clockinDetail(userId, location.getLatitude() + "", location.getLongitude() + "");
    }

    public void addMarker(LatLng latLng) {
        // No marker is added when either coordinate is exactly 0. For example, a (0, 0) fix leaves
        // mMarker as it was.
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            MarkerOptions option = new MarkerOptions()
                    .position(latLng).yOffset(30)
                    .icon(mBitmap).draggable(true);
            // addOverlay returns an Overlay. It is cast to Marker because the options passed in
            // are MarkerOptions.
            mMarker = (Marker) mBaiduMap.addOverlay(option);
        }
    }


    @Override
    public void getClockInDetail(ClockInData data) {
        // The detail is stored before the rule check, so it is available even when the dialog
        // below closes the screen.
        detail = data;
        tvDate.setText(DateUtil.longToDate(data.getCurrentTime(), "yyyy年MM月dd日"));
        // Without an attendance rule, the dialog's button finishes the activity and nothing else
        // on the screen is filled in.
        if (data.getRule() == null) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您没有加入考勤组，请先添加到考勤组")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        finish();
                                    }
                                }
                    ).show();
            return;
        }
        tvGroup.setText(data.getRule().getName());
        mPresenter.setTimeViewData(false, data, tvClockIn);
        llClockIn.setVisibility(View.VISIBLE);
        // When isNormal is false the user is outside the attendance range, so the re-locate button
        // is shown.
        if(data.isNormal() == false) {
            tvLocationResult.setText("不在考勤范围");
            tvReLocation.setVisibility(View.VISIBLE);
        } else {
            String address = data.getRule().getAddress();
            if(!TextUtils.isEmpty(address)) {
                // When the user is in range, the rule address replaces the described location both
                // on screen and in locationEnd, so the clock call sends that address. locationEnd
                // was set in showLocation before this request was made.
                locationEnd.setDescribe(address);
                tvLocation.setText(address);
            }
            tvLocationResult.setText("已进入考勤范围" + StringUtil.textString(data.getRule().getAddress()));
            tvReLocation.setVisibility(View.GONE);
        }
        initRecyclerViewUser(detail.getClockInItemList());

    }

    private void initRecyclerViewUser(List<ClockInItemEntity> clockInEntityList) {
        // clockIn drives each row. A value of -1 hides all four extra views and keeps the
        // not-clocked text. A value of 0 shows the clocked time with no error label. A positive
        // value shows the error label: 3 keeps the not-clocked text, and any other positive value
        // shows the presenter's text for that code together with the clocked time.
        mAdapter = new QuickAdapter<ClockInItemEntity, QuickHolder>(R.layout.recycler_item_clock_in_detail) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final ClockInItemEntity item, int postion) {

                String info = "未打卡";
                if (item.getClockIn() == -1) {
                    helper.setVisibility(false, R.id.tv_scan_image, R.id.tv_re_clock, R.id.tv_out, R.id.tv_clock_error);
                } else {
                    String clockedInfo = "已打卡" + item.getClockInTime();
                    // Only the last row of a non-zero clock type offers the update action.
                    if (isShowUpdate(item, postion)) {
                        helper.setVisibility(true, R.id.tv_re_clock);
                    } else {
                        helper.setVisibility(false, R.id.tv_re_clock);
                    }
                    helper.setVisibility(!TextUtils.isEmpty(item.getClockPhoto()), R.id.tv_scan_image);


                    if (TextUtils.isEmpty(item.getNormal())) {
                        helper.setVisibility(false, R.id.tv_out);
                    } else {
                        // The out-of-range label shows only when normal is exactly the string
                        // "false". An empty value hides it.
                        helper.setVisibility("false".equals(item.getNormal()) ? true : false, R.id.tv_out);
                    }

                    if (item.getClockIn() > 0) {
                        helper.setVisibility(true, R.id.tv_clock_error);
                        if (item.getClockIn() == 3) {
                            // 缺卡时仍显示未打卡
                            helper.setText(R.id.tv_clock_error, "缺卡");
                        } else {
                            helper.setText(R.id.tv_clock_error, mPresenter.getClockInText(item.getClockIn()));
                            info = clockedInfo;
                        }
                    } else {
                        info = clockedInfo;
                    }
                }


                helper.setText(R.id.tv_clock_info, info)
                        .setText(R.id.tv_place, StringUtil.textString(item.getPlace()))
                        .setText(R.id.tv_type, item.clockTypeText() + item.getRuleClockTime());
                // Both listeners are attached on every bind, even when their views are hidden.
                helper.getView(R.id.tv_re_clock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reClockDialog(item);
                    }
                });
                helper.getView(R.id.tv_scan_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> imageList = new ArrayList<>();
                        imageList.add(item.getClockPhoto());
                        List<String> titleList = new ArrayList<>();
                        // The image title combines the formatted work day, its weekday after a
                        // tab, and the clock time on a new line.
                        titleList.add(DateUtil.formatDate(detail.getAttendance().getWorkDay(), "yyyy-MM-dd", "yyyy年MM月dd日") +
                                "\t" + DateUtil.dateToWeek(detail.getAttendance().getWorkDay(), "yyyy-MM-dd") + "\n" + item.getClockInTime());
                        IntentUtil.getInstance().putString("0")
                                .putSerializable((Serializable) imageList)
                                .goActivity(activity, ImageScanActivity.class);
                    }
                });
            }

            @Override
            protected void onItemClick(ClockInItemEntity item, int postion) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerView, 2).setRecyclerViewAdapter(mAdapter);
        // The adapter is replaced wholesale with the new list on each detail response.
        mAdapter.replaceData(clockInEntityList);
    }

    private boolean isShowUpdate(ClockInItemEntity item, int postion) {
        // Type 0 rows are never updatable. Otherwise, with a list of 4 rows, only position 3
        // returns true, because 3 + 1 equals 4.
        if (item.getClockType() == 0) {
            return false;
        }
        if ((postion + 1) == detail.getClockInItemList().size()) {
            return true;//判断是否最后一个
        }
        return false;
    }

    private void reClockDialog(final ClockInItemEntity item) {
        new MaterialDialog.Builder(this)
                .content("您确定要更新打卡时间吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {//确定
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirming runs the normal userClock path again, so an update is simply
                        // a new clock at the current stage. The item is not passed on.
                        userClock();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).show();

    }

    @Override
    public void addRemark(Boolean data) {
    }

    private void clockIn(String clockPhoto) {
        // With 2 clocks per day, stages 0 and 1 map to morning in and afternoon out. Otherwise
        // stages 0 to 3 map to morning in, morning out, afternoon in and afternoon out. Any other
        // stage value sends nothing.
        if (detail.getClockCount() == 2) {
            switch (detail.getClock2Stage()) {
                case 0://上午上班
                    mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, clockPhoto, "");
                    break;
                case 1://下午下班
                    mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, clockPhoto, "");
                    break;
            }
        } else {
            switch (detail.getClock4Stage()) {
                case 0://上午上班
                    mPresenter.amClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, clockPhoto, "");
                    break;
                case 1://上午下班
                    mPresenter.amClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, clockPhoto, "");
                    break;
                case 2://下午上班
                    mPresenter.pmClockIn(userId, detail.getAttendance(), detail.isNormal(), locationEnd, clockPhoto, "");
                    break;
                case 3://下午下班
                    mPresenter.pmClockOut(userId, detail.getAttendance(), detail.isNormal(), locationEnd, clockPhoto, "");
                    break;
            }
        }
    }

    private void userClock() {
        if (detail == null) {
            toastError("没有获取打卡信息");
            return;
        }
        // With card type 1, a user who is not in charge returns silently, and nothing is sent.
        if (detail.getRule().getCardType() == 1) {
            if (detail.isCharge() == false) {//非管理员则不能打卡
                return;
            }
        }

        // In photo mode, the camera opens at once if permission is already held. Otherwise it
        // opens only after a grant for request code 6.
        if (detail.getRule().getCardMode() == 1) {//拍照打卡
            if (PermitHelper.checkCameraPermission(activity)) {
                doTaskAfterPermission();
            }
        } else {
            clockIn("");
        }
    }

    /**
     * EasyPermissions calls this method again once request 6 reports that its permissions are
     * granted.
     */
    @AfterPermissionGranted(6)
    private void doTaskAfterPermission() {
        IntentUtil.getInstance().putString(userId).goActivity(activity, ClockInCameraActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only if every result is granted. An empty result array, as from a
        // cancelled request, is ignored.
        if (requestCode == 6 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            doTaskAfterPermission();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClockImage(final String imageUrl) {
        //上传图片
        FilePresenter presenter = new FilePresenter(this, new FileView() {

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void getFile(List<FileEntity> fileEntityList) {
            }

            @Override
            public void fileUpload(String fileName, String path) {
                // The clock call uses the uploaded path. The local file is deleted only in this
                // success callback.
                clockIn(path);
                AppHelper.deleteFile(imageUrl);
            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {
            }
        });
        presenter.uploadOneFile(imageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationUtil != null) {
            locationUtil.stop();
        }
        // Stops the presenter's timer, which would otherwise keep running after the screen is
        // gone.
        mPresenter.stopTimeTask();


        if (netReceiver != null) {
            try {
                // Any exception from unregistering is ignored, and netReceiver is nulled only when
                // unregistering succeeds.
                unregisterReceiver(netReceiver);
                netReceiver = null;
            } catch (Exception e) {

            }
        }

    }


    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Of the actions in the filter, only the connectivity-change action is acted on here.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // A fresh fix is requested whenever a network becomes available, and its
                // exceptions are swallowed as in onResume.
                if (info != null && info.isAvailable()) {
                    int type_code = info.getType();
                    String name = info.getTypeName();
                    try {
                        location();
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for ethernet, connectivity and Wi-Fi changes, although onReceive responds only
        // to connectivity changes.
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");//以太网开关状态
        filter.addAction("android.net.ethernet.STATE_CHANGE");//网络状态改变
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//网络状态改变
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");//WiFi开关状态
        filter.addAction("android.net.wifi.STATE_CHANGE");//WiFi状态改变
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(netReceiver, filter);
    }


}
