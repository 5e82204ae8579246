/*
 * Lets the user pick a location on a Baidu map and returns it to the caller through EventBus. The
 * start point comes from the "defalutPosition" intent extra or, failing that, a location fix, and
 * showLocation centers the map on it. Typed text drives suggestion searches, a map POI tap builds
 * a single entry, and camera moves not flagged as made in code trigger a reverse geocode; each
 * path replaces suggestList, and the last two also set locationEnd. Tapping a list item posts that
 * item, while back or the add button posts locationEnd. mStatusChangeByItemClick and requestTag
 * are shared flags that tell the asynchronous callbacks which case they are handling.
 */
package com.galvitia.engine.activity.manage.bmap;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.BDLocationUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.view.ContractView;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaiduPoiActivity extends BaseNoTopBarActivity implements OnGetSuggestionResultListener, BaiduMap.OnMapClickListener,
        BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    /**
     * Location posted on back or the add button. It comes from the intent extra, a location fix, a
     * tapped POI or the first reverse-geocoded POI.
     */
    LocationItem locationEnd;
    QuickAdapter sugAdapter;

    List<LocationItem> suggestList;
    private BaiduMap mBaiduMap;
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Stays true until showLocation first runs; only that first call places or moves the marker.
     */
    boolean isFirstLoc = true;
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    private Marker mMarker = null;
    /**
     * City of the last shown location. Suggestion searches are scoped to it, with a fixed fallback
     * city when it is empty.
     */
    String city = "";
    //地图中心点位置
    private LatLng mCenter;
    /**
     * Set just before the map is moved in code. onMapStatusChangeFinish then treats that move as
     * deliberate and skips the reverse geocode, which would otherwise replace the list just shown.
     */
    private boolean mStatusChangeByItemClick = false;
    /**
     * Search radius passed with every reverse geocode request.
     */
    private static final int sDefaultRGCRadius = 500;
    private GeoCoder mGeoCoder = null;
    private BDLocationUtil mLocationUtil = null;
    /**
     * Kind of the latest reverse geocode: 1 only fills city, 2 rebuilds the list. The response
     * reads the field on arrival, so it reflects the most recently sent request.
     */
    private int requestTag = 2;
    /**
     * Passed in by the caller and stamped onto each LocationItem this screen posts.
     */
    private String count;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!AppHelper.isLocationEnabled(this)) {
            AppHelper.toOpenGPS(this);
        }
        locationEnd = (LocationItem) IntentUtil.getInstance()
                .getSerializableExtra("defalutPosition", activity);

        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.white).statusBarDarkFont(true, 0.5f).init();
        // The status bar is made transparent, so the top bar is pushed down by the system status
        // bar height, looked up by resource name. If the resource or its height is missing, the
        // margin is left unchanged.
        int key = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (key > 0) {
            int h = getResources().getDimensionPixelSize(key);
            if (h > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
                params.setMargins(0, h, 0, 0);
                llTop.setLayoutParams(params);
            }
        }

        count = IntentUtil.getInstance().getString("count",this);

        mBaiduMap = mMapView.getMap();
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);

        // If showLocation ran before the map could give a projection, addMarker returned early.
        // Once the map has loaded, the marker is placed or moved to mCenter here.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mCenter != null) {
                    if (mMarker != null) {
                        mMarker.setPosition(mCenter);
                    } else {
                        addMarker(mCenter);
                    }
                }
            }
        });


        addTextChangedListener();
        sugAdapter = getAdapter();
        // Only animation, line dividers and the adapter are set; there is no swipe refresh or
        // load-more on this list.
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyleLine(this, recyclerView, 1)
                .setRecyclerViewAdapter(sugAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A known location is shown again with the flag set, so its camera
        // move does not reverse-geocode; otherwise a new location fix is started.
        if (locationEnd != null) {
            mStatusChangeByItemClick = true;
            showLocation(locationEnd);
        }else{
            location();
        }
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Clearing the box sends no request and leaves the last suggestions on screen.
                if (cs.length() <= 0) {
                    return;
                }
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(cs.toString())
                        .city(StringUtil.isEmpty(city) ? "济南" : city));
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable cs) {

            }
        });
    }

    public void location() {
        // The util is kept in mLocationUtil so onDestroy can stop it if no fix has arrived yet.
        // The listener stops it after the first callback, whether or not a location came back.
        final BDLocationUtil bdLocationUtil = new BDLocationUtil(this);
        mLocationUtil = bdLocationUtil;
        bdLocationUtil.setOnLocationListener(new BDLocationUtil.onLocationListener() {
            @Override
            public void onLocationItem(LocationItem location) {
                if (location != null) {
                    Logger.d(location.toString());
                    locationEnd = location;
                    showLocation(location);
                }
                bdLocationUtil.stop();
            }
        });
        bdLocationUtil.start();
    }

    /**
     * Centers the map on the location at zoom 18. When the location has no city, a tag-1 reverse
     * geocode fetches one so later suggestion searches are scoped to it.
     */
    private void showLocation(LocationItem location) {
        city = location.getCity();
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(10)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);
        mCenter = new LatLng(location.getLatitude(), location.getLongitude());

        if (StringUtil.isEmpty(city)) {
            reverseRequest(mCenter, 1);
        }
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(mCenter, 18);
        mBaiduMap.setMapStatus(status);
        // Only the first shown location places or moves the marker; later calls just recenter the
        // map.
        if (isFirstLoc) {
            if (mCenter != null) {
                if (mMarker != null) {
                    mMarker.setPosition(mCenter);
                } else {
                    addMarker(mCenter);
                }
            }
            isFirstLoc = false;
        }
    }

    /**
     * Skips points with a coordinate of exactly 0, and returns without a marker while the map has
     * no projection. The marker is pinned via fixedScreenPosition to the current screen point of
     * latLng.
     */
    public void addMarker(LatLng latLng) {
        if(latLng.latitude==0||latLng.longitude==0){
            return;
        }
        Projection projection = mBaiduMap.getProjection();
        if(projection==null){
            return;
        }
        Point point = projection.toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .yOffset(30)
                .icon(mBitmap)
                .flat(false)
                .fixedScreenPosition(point);
        mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<LocationItem, QuickHolder>(R.layout.recycler_item_loaction) {
            @Override
            protected void bindViewHolder(QuickHolder helper, LocationItem item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getTag()))
                        .setText(R.id.tv_District, StringUtil.textString(item.getDistrict()));
            }

            @Override
            protected void onItemClick(LocationItem item, int postion) {
                item.setCount(BaiduPoiActivity.this.count);
                EventBus.getDefault().post(item);
                BaiduPoiActivity.this.finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBitmap.recycle();
        mBaiduMap.clear();
        mMarker = null;
        if (mLocationUtil != null) {
            mLocationUtil.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        try {
            if(locationEnd!=null){
                locationEnd.setCount(count);
                EventBus.getDefault().post(locationEnd);
            }
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Entries without a key or point are skipped. describe joins city, district and key, and
        // district joins city, district and address; for example, city A, district B and key C
        // give ABC.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        suggestList = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null
                    && info.getPt() != null) {
                LocationItem item = new LocationItem();
                item.setTag(info.key);
                item.setAddress(info.address);
                item.setDescribe(info.city + info.district + info.key);
                item.setDistrict(info.city + info.district + StringUtil.textString(info.address));
                item.setLatitude(info.getPt().latitude);
                item.setLongitude(info.getPt().longitude);
                suggestList.add(item);
            }
        }
        sugAdapter.replaceData(suggestList);
    }

    @OnClick({R.id.icon_back, R.id.btn_add})
    public void onClick() {
        onBackResult();
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        if (mapPoi == null || mapPoi.getPosition() == null) {
            return;
        }
        suggestList = new ArrayList<>();

        if (mapPoi.getName() != null && mapPoi.getPosition() != null) {
            LocationItem locationEnd = new LocationItem();
            locationEnd.setTag(mapPoi.getName());
            locationEnd.setAddress(mapPoi.getName());
            locationEnd.setDescribe(mapPoi.getName());
            locationEnd.setDistrict(StringUtil.textString(mapPoi.getName()));
            locationEnd.setLatitude(mapPoi.getPosition().latitude);
            locationEnd.setLongitude(mapPoi.getPosition().longitude);
            suggestList.add(locationEnd);
            this.locationEnd = locationEnd;
        }
        sugAdapter.replaceData(suggestList);
        mStatusChangeByItemClick = true;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(mapPoi.getPosition());
        mBaiduMap.setMapStatus(status);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng latLng = mapStatus.target;
        if (mStatusChangeByItemClick) {
            if (!Utils.isLatlngEqual(mCenter, latLng)) {
                mCenter = latLng;
            }
            mStatusChangeByItemClick = false;
        } else {
            if (!Utils.isLatlngEqual(mCenter, latLng)) {
                mCenter = latLng;
                reverseRequest(latLng, 2);
            }
        }
    }

    /**
     * requestTag is set before the null check, so a null point still changes the tag. The geocoder
     * is created once and then reused.
     */
    private void reverseRequest(LatLng locate, int tag) {
        requestTag = tag;
        if (locate == null) {
            return;
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(locate)
                .newVersion(1)
                .radius(sDefaultRGCRadius);
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null) {
            return;
        }
        // Tag 1 only fills city; any other tag rebuilds the list from the result.
        if (requestTag == 1) {
            if (reverseGeoCodeResult.getAddressDetail() != null) {
                city = reverseGeoCodeResult.getAddressDetail().city;
            }
        } else {
            updateUI(reverseGeoCodeResult);
        }
    }

    /**
     * Only the first POI with both a name and a location is kept, and it becomes locationEnd, so
     * the list holds at most one entry. With no such POI the list is empty and locationEnd keeps
     * its old value.
     */
    private void updateUI(ReverseGeoCodeResult reverseGeoCodeResult) {
        List<PoiInfo> pois = reverseGeoCodeResult.getPoiList();
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.address=reverseGeoCodeResult.getAddress();
        poiInfo.location = reverseGeoCodeResult.getLocation();

        if (pois == null) {
            pois = new ArrayList<>(2);
        }
        suggestList = new ArrayList<>();
        for (PoiInfo item : pois) {
            if (item.name == null ||
                    item.getLocation() == null) {
                continue;
            }
            LocationItem mLocationItem = new LocationItem();
            mLocationItem.setTag(item.name);
            mLocationItem.setAddress(item.address);
            mLocationItem.setDescribe(StringUtil.textString(item.address) + item.name);
            mLocationItem.setDistrict(StringUtil.textString(item.address));
            mLocationItem.setLatitude(item.getLocation().latitude);
            mLocationItem.setLongitude(item.getLocation().longitude);

            if (suggestList != null && suggestList.size() == 0) {
                suggestList.add(mLocationItem);
                locationEnd = mLocationItem;
            }
        }
        sugAdapter.replaceData(suggestList);
    }

    @Override
    protected BasePresenter<ContractView> createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_baidu_poi;
    }
}
