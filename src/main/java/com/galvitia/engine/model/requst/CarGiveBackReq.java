/*
 * Request body for returning a vehicle, carrying return time, photo, end mileage with its error
 * range and reason, and the vehicle, plate and application ids.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;

@Data
public class CarGiveBackReq extends BaseProjectReq {
    /**
     * 还车时间
     */
    private String end;
    /**
     * 还车照片
     */
    private String endPhoto;
    /**
     * 误差范围
     */
    private String errorMileage;
    /**
     * 还车公里数
     */
    private String endMileage;
    /**
     * 误差原因
     */
    private String errorReason;
    /**
     * 车辆id
     */
    private String vehicleId;
    /**
     * 车牌号
     */
    private String carNumber;
    /**
     * 申请单id  取出的id
     */
    private String id;
}
