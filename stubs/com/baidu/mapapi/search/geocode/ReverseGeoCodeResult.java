// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the description of a point - its address, its address
// parts and the places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {

    public static class AddressComponent {
        public String city;
    }

    private final LatLng mLocation;
    private final String mAddress;
    private final AddressComponent mAddressDetail;
    private final List<PoiInfo> mPoiList;

    ReverseGeoCodeResult(LatLng location, String address, AddressComponent addressDetail, List<PoiInfo> poiList) {
        mLocation = location;
        mAddress = address;
        mAddressDetail = addressDetail;
        mPoiList = poiList;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public String getAddress() {
        return mAddress;
    }

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}
