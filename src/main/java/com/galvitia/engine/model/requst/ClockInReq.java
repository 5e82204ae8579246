/*
 * Request bean extending BaseProjectReq that holds one work day's record: two start/end pairs with
 * places, early and late values, state and audit fields.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;

@Data
public class ClockInReq extends BaseProjectReq {

    private String createdTime;

    private String early1;

    private String early2;

    private String end1;

    private String end1Place;

    private String end2;

    private String end2Place;

    private String id;

    private String later1;

    private String later2;

    private String revision;

    /**
     * Times are plain strings, so nothing here parses them or checks that a start precedes its
     * end.
     */
    private String start1;

    private String start1Place;

    private String start2;

    private String start2Place;

    private String state;

    private String updatedBy;

    private String updatedTime;

    private String workDay;
}
