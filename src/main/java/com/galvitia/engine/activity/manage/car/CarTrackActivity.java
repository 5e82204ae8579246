/*
 * Draws one car's trip on a Baidu map. initView reads the CommonData passed in the intent and asks
 * the presenter for the track, using the car number, start time and creator name. The list comes
 * back through listTrack. With two or more points, coordinateConvert converts every point to Baidu
 * coordinates and centres the camera on their average. It then draws start and end markers and a
 * red polyline through the points. With a null list or fewer than two points, the screen instead
 * takes one device location fix, centres on it and drops a draggable marker there.
 */
package com.galvitia.engine.activity.manage.car;

import android.os.Bundle;

import butterknife.BindView;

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
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.car.CarTrackData;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.presenter.CarDetailPresenter;
import com.galvitia.engine.view.CarDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆轨迹
 */
public class CarTrackActivity extends BaseTopBarActivity<CarDetailPresenter> implements CarDetailView {

    /**
     * The map widget from activity_car_trail, bound before initView runs, since initView reads it
     * straight away.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * The map controller taken from mapView; every overlay and camera move in this class goes
     * through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * The current-position marker, set by addMarker and moved by showLocation; it stays null when
     * addMarker rejects a zero coordinate.
     */
    private Marker mMarker;

    /**
     * Holds the intent payload; when it is null, initView returns before any track request is
     * made.
     */
    CommonData detail;
    /**
     * Built once when the activity is created and reused for every marker that addMarker adds.
     */
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆轨迹");
        // 地图初始化
        mBaiduMap = mapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // The caller must put a serializable CommonData into the intent; anything missing leaves
        // the map at its default view with no request sent.
        detail = (CommonData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail == null) {
            return;
        }
        mPresenter.carTrack(detail.getContent().getCarNumber(), detail.getContent().getStart(), detail.getCreatedByName());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_trail;
    }

    @Override
    protected CarDetailPresenter createPresenter() {
        return new CarDetailPresenter(this, this);
    }

    StatisticsStaffDetailData detailData;

    /**
     * 地图需要的
     */
    Polyline mPolyline;
    LatLng start;
    LatLng end;
    LatLng target;
    /**
     * Collects converted track points in order; it is never cleared, so a later coordinateConvert
     * call appends to the points already held.
     */
    List<LatLng> latLngs = new ArrayList<LatLng>();

    /**
     * Takes a single location fix: the listener shows the first result it receives and then stops
     * the locator.
     */
    public void location() {
        // 定位初始化
        BDLocationUtil locationUtil = new BDLocationUtil(this);
        locationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem location) {
                if (location != null) {
                    showLocation(location);
                }
                // The locator is stopped even when the location is null, so one callback ends the
                // lookup either way.
                locationUtil.stop();
            }
        });
        locationUtil.start();
    }

    boolean isFirstLoc = true;

    /**
     * Feeds the fix to the location layer with a fixed accuracy of 10. While isFirstLoc is set, it
     * also flies the camera to zoom 18 and adds a marker at the fix.
     */
    private void showLocation(LocationItem location) {
        MyLocationData locData = new MyLocationData.Builder().
                accuracy(10)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            addMarker(ll);
        }
        // This check matters when addMarker rejected the point, because mMarker is then still
        // null.
        if (mMarker != null) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            mMarker.setPosition(ll);
        }
    }

    @Override
    public void recordDetail(CarUseRecordDetailData detail) {

    }

    // 选址点标记
    public void addMarker(LatLng latLng) {
        // A zero latitude or longitude counts as no fix; for example (0, 116.4) is rejected and
        // mMarker keeps its previous value.
        if (latLng.latitude == 0 || latLng.longitude == 0) {
            return;
        }
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .yOffset(30)
                .icon(mBitmap)
                .draggable(true);
        // The overlay returned by addOverlay is cast to Marker, so it can be moved later with
        // setPosition.
        mMarker = (Marker) (mBaiduMap.addOverlay(option));
    }



    @Override
    public void listTrack(List<CarTrackData> list) {
        // A line needs at least two points. For example, a one-point list goes to location() and
        // shows where the device is.
        if (list == null || list.size() < 2) {
            location();
            return;
        }
        coordinateConvert(list);
    }

    // 坐标系转换，目前坐标系均为GCJ-02
    private void coordinateConvert(List<CarTrackData> list) {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 构造坐标数据
        // 将GCJ-02坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        double latSum = 0, lngSum = 0;
        // getY supplies latitude and getX longitude. Each point is fed to the same converter one
        // at a time, and the converted point is added to both sums.
        for (int i = 0; i < list.size(); i++) {
            CarTrackData trackData = list.get(i);
            double lat = trackData.getY();
            double lng = trackData.getX();
            converter.coord(new LatLng(lat, lng));
            LatLng desLatLng = converter.convert();
            latLngs.add(desLatLng);
            latSum += desLatLng.latitude;
            lngSum += desLatLng.longitude;
        }

        // The camera target is the mean of all held points. For example, (30.0, 120.0) and (30.2,
        // 120.4) give (30.1, 120.2).
        target = new LatLng(latSum / (double) latLngs.size(), lngSum / (double) latLngs.size());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(13);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //开始、结束图标的描画
        BitmapDescriptor start = BitmapDescriptorFactory.fromResource(R.mipmap.loaction_start);
        BitmapDescriptor end = BitmapDescriptorFactory.fromResource(R.mipmap.loaction_end);

        // The start marker uses the first held point and the end marker the last one.
        OverlayOptions ooStart = new MarkerOptions().position(latLngs.get(0)).icon(start)
                .zIndex(1);//Marker覆盖物起到降低图层的作用;使Marker图标降低到Polyline轨迹之下.图层降低起到优先显示轨迹的作用
        Marker mStart = (Marker) (mBaiduMap.addOverlay(ooStart));
        OverlayOptions ooEnd = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(end)
                .zIndex(2);
        Marker mEnd = (Marker) (mBaiduMap.addOverlay(ooEnd));


        //添加用户活动区域,轨迹区域的轨迹线描画
        OverlayOptions ooPolyline = new PolylineOptions().width(7).color(0xAAFF0000).points(latLngs);
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        mPolyline.setZIndex(1);

        // The builder is reused with the same target, so this second animation only changes the
        // requested zoom from 13 to 15.
        builder.target(target).zoom(15);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }



    @Override
    protected void onDestroy() {
        // 关闭定位图层并销毁地图
        if (mBaiduMap != null) {
            // The location layer is switched off before the map view is destroyed; both calls are
            // skipped if their object is null.
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 规划线路
     */
    RoutePlanSearch mSearch;


}
