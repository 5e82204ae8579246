/*
 * Holds one row of a progress task list as plain string fields, with Lombok's @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.progress;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ProgressTaskListData extends BaseBean {
    private String createdByName;
    private String createdBy;
    private String id;
    private String name;
    private String projectId;
    private String progress;
    private String reason;
    /**
     * Times are kept as strings, so no format is checked or converted here.
     */
    private String startTime;
    private String expectedEnd;
    private String actualTime;
    private String endTime;
}
