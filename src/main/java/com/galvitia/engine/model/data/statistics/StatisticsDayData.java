/*
 * Attendance record for one user on one work day: two start/end pairs with their places, int
 * counters, a state, a project and the attendance rules applied, with Lombok-generated accessors.
 */
package com.galvitia.engine.model.data.statistics;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.clockin.AttendanceData;

import lombok.Data;

@Data
public class StatisticsDayData extends BaseBean {
    private String id;

    private String userId;

    private String start1;

    private String end1;

    private String start2;

    private String end2;

    private String start1Place;

    private String end1Place;

    private String start2Place;

    private String end2Place;

    /**
     * Primitive ints default to 0 when unset, so a zero count cannot be told apart from a missing
     * one.
     */
    private int later1;

    private int early1;

    private int later2;

    private int early2;

    private String state;

    private String workDay;

    private String projectId;

    private String revision;

    private String createdBy;

    private String createdTime;

    private String updatedBy;

    private String updatedTime;

    private boolean normal;

    /**
     * Nested rules object is included in the generated equals, hashCode and toString like every
     * other field.
     */
    private AttendanceData rules;
}
