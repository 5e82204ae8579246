/*
 * Shows one staff member's attendance for a month on a calendar and their movement for a chosen
 * day on a Baidu map. initView reads a month string and a StatisticsStaffDetailData from the
 * intent, moves the calendar to that month and asks the presenter for the month's records. Results
 * return through the StatisticsView callbacks: staffMouthStaiics marks each worked day as normal
 * or abnormal, and staffTrail draws a day's track. Selecting a day requests that day's track; when
 * the track is null or empty, a one-shot device location with a marker is shown instead. The month
 * in tvRight is shared state that chekCalendar and the month picker both read back from the view.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StaffStatisticsActivity extends BaseNoTopBarActivity<StatisticsPresenter> implements CalendarView.OnCalendarSelectListener, StatisticsView {

    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.map_view)
    MapView mapView;
    StatisticsStaffDetailData detailData;

    private BaiduMap mBaiduMap;
    /**
     * Checked by showLocation. While it is true, each fix recenters the map and adds a new marker.
     */
    boolean isFirstLoc = true;
    private Marker mMarker;
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    /**
     * Average of the last drawn track's points, used as the map center.
     */
    LatLng target;
    /**
     * Converted track points. Each coordinateConvert call clears and refills this list, then hands
     * it to the polyline.
     */
    List<LatLng> latLngs = new ArrayList<>();
    /**
     * Current track overlay. It is kept so the next draw can remove it and only one track stays on
     * the map.
     */
    Polyline mPolyline;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        initSystemBarTint();
        mBaiduMap = mapView.getMap();
        // The listener is set and detailData is assigned before chekCalendar runs, so any
        // selection callback its scroll causes can read the user id. tvRight must also hold the
        // month first, because chekCalendar reads the month back from the view.
        mCalendarView.setOnCalendarSelectListener(this);
        String time = IntentUtil.getInstance().getString(this);
        detailData = (StatisticsStaffDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        tvRight.setText(time);

        chekCalendar();
        tvName.setText(detailData.getName());
        tvGroup.setText("考勤组：" + StringUtil.textString(detailData.getRulesName()));
        mPresenter.statisticsYYMMDetail(detailData.getUserId(), time);
    }

    private void coordinateConvert(List<StaffTrailData> list) {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // For each point, x is used as latitude and y as longitude of a COMMON-type LatLng, which
        // the converter turns into Baidu map coordinates.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);

        latLngs.clear();
        // The center is the plain average of the converted points: (30.0, 120.0) and (30.2, 120.4)
        // give (30.1, 120.2). An empty list would divide 0.0 by zero and give NaN; staffTrail only
        // calls this with at least one point.
        double centerx = 0.0, centery = 0.0;
        for (int i = 0; i < list.size(); i++) {
            double x = list.get(i).getX();
            double y = list.get(i).getY();
            converter.coord(new LatLng(x, y));
            LatLng desLatLng = converter.convert();
            latLngs.add(desLatLng);
            centerx += desLatLng.latitude;
            centery += desLatLng.longitude;
        }
        target = new LatLng(centerx / latLngs.size(), centery / latLngs.size());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        OverlayOptions ooPolyline = new PolylineOptions().width(13)
                .color(0xAAFF0000).points(latLngs);
        //在地图上绘制折线
        //mPloyline 折线对象
        if (mPolyline != null) {
            mPolyline.remove();
        }
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        //设置zIndex
        mPolyline.setZIndex(3);

    }

    public void location() {
        // One-shot locate: the listener stops the locator after its first callback, whether or not
        // that callback carried a location.
        BDLocationUtil locationUtil = new BDLocationUtil(this);
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem locationItem) {
                if (locationItem != null) {
                    Logger.d(locationItem.toString());
                    showLocation(locationItem);
                }
                locationUtil.stop();
            }
        });
        locationUtil.start();
    }

    private void showLocation(LocationItem locationItem) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(10)
                .latitude(locationItem.getLatitude())
                .longitude(locationItem.getLongitude()).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // Only while isFirstLoc is set does a fix recenter the map at zoom 18 and add a marker. An
        // existing marker is moved to the newest fix either way.
        if (isFirstLoc) {
            LatLng ll = new LatLng(locationItem.getLatitude(), locationItem.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            addMarker(ll);
        }
        if (mMarker != null)
            mMarker.setPosition(new LatLng(locationItem.getLatitude(), locationItem.getLongitude()));
    }

    public void addMarker(LatLng lat) {
        // A latitude or longitude of exactly 0 counts as no position, so no marker is added and
        // mMarker keeps its old value.
        if (lat.latitude == 0 || lat.longitude == 0) return;
        OverlayOptions option = new MarkerOptions()
                .position(lat)
                .yOffset(30)
                .icon(mBitmap)
                .draggable(true);
        mMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    private void chekCalendar() {
        // Only a month that differs from the current one scrolls the calendar, to day 1 of that
        // month. Text that does not split into two dash-separated parts throws, the exception is
        // ignored, and the calendar stays where it is.
        String time = tvRight.getText().toString();
        String now = DateUtil.formatPattern(new Date(), "yyyy-MM");
        if (!now.equals(time)) {
            try {
                String[] times = time.split("-");
                mCalendarView.scrollToCalendar(StringUtil.str2Int(times[0]), StringUtil.str2Int(times[1]), 1);
            } catch (Exception e) {

            }
        }
    }

    private void initTop() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .fullScreen(true)
                .statusBarColor(R.color.colorView)          //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }


    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this, this);
    }

    /**
     * Builds one marked day for CalendarView; the scheme color and text become that day's mark.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Month and day are zero-padded so the request date reads yyyy-MM-dd. For example, year Y,
        // month 3, day 7 gives Y-03-07.
        String mouth;
        if (calendar.getMonth() < 10) {
            mouth = "0" + calendar.getMonth();
        } else {
            mouth = calendar.getMonth() + "";

        }
        String days;
        if (calendar.getDay() < 10) {
            days = "0" + calendar.getDay();
        } else {
            days = calendar.getDay() + "";
        }
        String time = calendar.getYear() + "-" + mouth + "-" + days;
        // Every selection, whether clicked or caused by a scroll, requests that day's track for
        // the staff member.
        mPresenter.userstracksTrack(detailData.getUserId(), time);
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData detailData) {
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> list) {
        // LinkedHashMap keeps records in list order, and each key is the day's Calendar toString.
        Map<String, Calendar> map = new LinkedHashMap<>();
        Calendar calendar;
        for (ClockInData data : list) {
            try {
                // workDay must split on '-' into year, month and day. A record that fails is
                // printed and skipped, and the rest are still marked.
                String[] times = data.getAttendance().getWorkDay().split("-");
                int year = StringUtil.str2Int(times[0]);
                int month = StringUtil.str2Int(times[1]);
                int day = StringUtil.str2Int(times[2]);
                // clockState 0 gets one color and label; any other state gets the second color and
                // label.
                if (data.getClockState() == 0) {
                    calendar = getSchemeCalendar(year, month, day, 0xFF40db25, "常");
                    map.put(getSchemeCalendar(year, month, day, 0xFF40db25, "常").toString(),
                            calendar);
                } else {
                    calendar = getSchemeCalendar(year, month, day, 0xFFfea500, "异");
                    map.put(getSchemeCalendar(year, month, day, 0xFFfea500, "异").toString(),
                            calendar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> list) {

    }

    @Override
    public void staffTrail(List<StaffTrailData> trails) {
        // Null or no points falls back to the device's current location; otherwise the points are
        // drawn as a track.
        if (trails == null || trails.size() == 0) {
            location();
        } else {
            coordinateConvert(trails);
        }
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The picker is given tvRight and the yyyy-MM pattern. Once it reports a change,
                // the month is read back from tvRight, the calendar is moved and that month's
                // records are requested again.
                PickerViewUtil.showPickerTimeAsPop(this, tvRight, "yyyy-MM", new PickerViewUtil.OnDataChangedListener() {
                    @Override
                    public void notifyDataChanged() {
                        chekCalendar();
                        mPresenter.statisticsYYMMDetail(detailData.getUserId(), tvRight.getText().toString());
                    }
                });
                break;
        }
    }
}
