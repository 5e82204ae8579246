/*
 * Lombok @Data bean for a team with contact details, code and audit fields; every field is a
 * String, including deleted and the timestamps.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * Description 班组
 */
@Data
public class TeamBean extends BaseBean {
    private String contactNumber;
    private String contacts;
    private String createdBy;
    private String createdTime;
    private String deleted;
    private String id;
    private String name;
    private String updatedBy;
    private String updatedTime;
    private String code;
}
