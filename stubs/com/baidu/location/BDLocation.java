// Stand-in for the Baidu location SDK's BDLocation: one location fix - coordinates, result type, whether it lies
// in China, and the address parts.
package com.baidu.location;

public class BDLocation {

    /** Result type of a satellite fix. */
    public static final int TypeGpsLocation = 61;
    /** Location lies in China. */
    public static final int LOCATION_WHERE_IN_CN = 1;

    private final double mLatitude;
    private final double mLongitude;
    private final int mLocType;
    private final int mLocationWhere;
    private final String mProvince;
    private final String mCity;
    private final String mDistrict;
    private final String mStreet;
    private final String mLocationDescribe;

    BDLocation(double latitude, double longitude, int locType, int locationWhere, String province, String city,
               String district, String street, String locationDescribe) {
        mLatitude = latitude;
        mLongitude = longitude;
        mLocType = locType;
        mLocationWhere = locationWhere;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mStreet = street;
        mLocationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getLocType() {
        return mLocType;
    }

    public int getLocationWhere() {
        return mLocationWhere;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getLocationDescribe() {
        return mLocationDescribe;
    }

    /** The whole address: province, city, district, street and description joined. */
    public Address getAddress() {
        return new Address(mProvince + mCity + mDistrict + mStreet + mLocationDescribe);
    }
}
