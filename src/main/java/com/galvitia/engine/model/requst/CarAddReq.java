/*
 * Car add request bean with Lombok accessors; it declares its own company and project ids.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CarAddReq extends BaseBean {
    private String companyId;
    private String brand;
    private String carNumber;
    private String createdBy;
    private String model;
    private String projectId;
}
