/*
 * Lombok data holder for one clock-in entry in statistics, where normal is a boolean rather than a
 * string.
 */
package com.galvitia.engine.model.entity.clockin;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ClockInStaticsEntity extends BaseBean {
    private String clockInTime;
    private String clockInType;
    private int clockType;
    private boolean normal;
    private String place;
    private int clock;
    private String workDay;
}
