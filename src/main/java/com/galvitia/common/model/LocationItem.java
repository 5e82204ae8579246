/*
 * Holds one place as plain properties with no checks: two doubles for the coordinates and eight
 * strings for the address parts, describe, tag and count. Each setter stores its value as given,
 * so any string may be null or empty.
 */
package com.galvitia.common.model;

import com.galvitia.common.base.BaseBean;

/**
 * A place picked on the map or found by location: coordinates plus its address parts. count tells
 * which location row of a form the place belongs to.
 */
public class LocationItem extends BaseBean {

    /**
     * Both coordinates stay 0.0 until set, so an unset place reads as the point 0,0.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    private String describe;
    private String tag;
    /**
     * Kept as text rather than a number; nothing here parses or validates it.
     */
    private String count;

    public double getLatitude() {
        return latitude;
    }

    /**
     * Takes any double; no range check keeps it within -90 to 90.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * No range check limits it to -180 to 180.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Lists every field; a null string prints inside its quotes as the word null, e.g.
     * city='null', and coordinates print in Java's double form such as latitude=0.0.
     */
    @Override
    public String toString() {
        return "LocationItem{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", address='" + address + '\'' +
                ", describe='" + describe + '\'' +
                ", tag='" + tag + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
