/*
 * Carries clock-in state as a plain bean extending BaseBean: boolean flags, a current time, rule
 * and attendance data, stage and count numbers, the chosen date and a list of clock-in items, with
 * no logic of its own.
 */
package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field below.
 */
@Data
public class ClockInData extends BaseBean {


    /**
     * charge : false
     * normal : false
     * clockState : 0
     * currentTime : 0
     * rule : {}
     * attendance : {}
     * clock2Stage : 0
     * clock4Stage : 0
     * clockCount : 0
     * clockInItemList : []
     * chooseDate : string
     * canClock : false
     */

    private boolean charge;
    private boolean normal;
    private int clockState;
    private long currentTime;
    private RuleData rule;
    private AttendanceData attendance;
    private int clock2Stage;
    private int clock4Stage;
    private int clockCount;
    /**
     * No default list is assigned, so this stays null until set.
     */
    private List<ClockInItemEntity> clockInItemList;
    private String chooseDate;
    private boolean canClock;
}
