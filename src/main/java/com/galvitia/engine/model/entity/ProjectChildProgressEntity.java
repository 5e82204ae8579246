/*
 * Carries one sub-project progress line for project requests, with all quantities held as strings
 * and Lombok-generated accessors.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;

@Data
public class ProjectChildProgressEntity extends BaseProjectReq{
    /**
     * Both progress values default to the string zero until set.
     */
    private String currentProgress = "0";
    private String actualProgress = "0";

    private String actualTotal;     //实际总量
    private String currentTotal;    //当前总量
    private String id;
    private String name;
    private String subProjectId;
    private String subProjectProgressId;
    private String unit;
    private String total;       //计划数量
}
