/*
 * Lombok @Data bean tying a user id to two double values plus string audit fields.
 */
package com.galvitia.engine.model.data.statistics;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class StaffTrailData extends BaseBean {
    private String createdBy;

    /**
     * Times stay strings; nothing here parses or checks their format.
     */
    private String createdTime;

    private String id;

    private String updatedBy;

    private String updatedTime;

    private String userId;

    private double x;

    private double y;
}
