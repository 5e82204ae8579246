// Stand-in for the Baidu map SDK's GeoCodeResult: the answer to an address-to-point search (which the stand-in
// GeoCoder never runs; only reverse searches are made).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {

    GeoCodeResult() {
    }
}
