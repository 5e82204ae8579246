/*
 * Data holder for a team record where every field is a String, and Lombok's @Data generates
 * accessors, equals, hashCode and toString from them.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class TeamEntity extends BaseBean {
    private String contactNumber;
    private String contacts;
    private String createdBy;
    private String createdTime;
    /**
     * Kept as text rather than a boolean, so callers compare its string value.
     */
    private String deleted;
    private String id;
    private String name;
    private String updatedBy;
    private String updatedTime;
    private String code;
    private String logoUrl;
    private String address;
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    private String province;
    private String provinceName;
    private String involved;
    private String principalId;

}
