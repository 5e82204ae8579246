/*
 * Data holder, with Lombok-generated accessors, that bundles a clock-in rule, attendance data,
 * state, stage and count numbers, and the list of individual clock-in records.
 */
package com.galvitia.engine.model.entity.clockin;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.clockin.AttendanceData;
import com.galvitia.engine.model.data.clockin.RuleData;

import java.util.List;

import lombok.Data;

@Data
public class ClockInEntity extends BaseBean {
    private boolean charge;
    private int clockState;
    private long currentTime;
    private RuleData rule;
    private AttendanceData attendance;
    private int clock2Stage;
    private int clock4Stage;
    private int clockCount;
    private List<ClockInItemEntity> clockInList;
}
