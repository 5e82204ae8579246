/*
 * Compares two map points by exact coordinates, treating a null on either side as equal.
 */
package com.galvitia.engine.activity.manage.bmap;

import com.baidu.mapapi.model.LatLng;

public class Utils {
    public static boolean isLatlngEqual(LatLng first,LatLng end){
        if (first==null||end==null){
            return true;
        }
        return first.latitude==end.latitude&&first.longitude==end.longitude;
    }
}
