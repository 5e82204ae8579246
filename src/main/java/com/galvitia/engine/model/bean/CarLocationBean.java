/*
 * Vehicle-location bean holding a car number, creator and vehicle record id; Lombok @Data
 * generates its accessors.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 车辆位置
 */
@Data
public class CarLocationBean extends BaseBean {

    private String carNumber;
    private String createdBy;
    private String vehicleRecordId;

}
