/*
 * Holds one car borrowing request as string fields; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @describe 申请借车流程的实体类
 */

@Data
public class ApproveCarEntity extends BaseBean {

    private String id;
    private String brand;
    private String model;
    private String carNumber;
    private String projectId;
    private String companyId;
    private String deleted;
    private String borrower;
    private String status;
    private String revision;
    private String createdBy;
    /**
     * Times are kept as Strings, so no date parsing or checking happens here.
     */
    private String createdTime;
    private String borrowerName;

}
