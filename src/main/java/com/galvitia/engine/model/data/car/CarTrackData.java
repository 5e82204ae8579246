/*
 * One tracked position of a car, with audit fields kept as plain strings and the location as x and
 * y doubles.
 */
package com.galvitia.engine.model.data.car;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CarTrackData extends BaseBean {

    private String carNumber;
    private String createdBy;
    private String createdTime;
    private String id;
    private String updatedBy;
    private String updatedTime;

    private double x;
    private double y;
}
