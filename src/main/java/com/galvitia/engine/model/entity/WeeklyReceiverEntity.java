/*
 * Links a user id to a weekly id within a company, plus audit fields; Lombok's @Data generates
 * accessors, equals and hashCode.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class WeeklyReceiverEntity extends BaseBean {
    private String companyId;
    private String createdBy;
    private String createdByName;
    private String createdTime;
    private String id;
    private String revision;
    private String updatedBy;
    private String updatedTime;
    private String userId;
    private String weeklyId;
}
