/*
 * Plain data holder linking an expense type to a payment type for a company, with Lombok-generated
 * accessors.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @description: 费用类型
 **/
@Data
public class ProjectExpendTypePayment extends BaseBean {

    private String companyId;
    private String createdBy;
    private String createdTime;
    private String id;
    private String expendType;
    private String expensesType;
    /**
     * Type codes and their Name fields are separate strings, and nothing here keeps each pair
     * consistent.
     */
    private String expensesTypeName;
    private String paymentType;
    private String paymentTypeName;

}
