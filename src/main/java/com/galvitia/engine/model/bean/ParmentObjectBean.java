/*
 * Request body for adding a payee with bank details; lombok generates its accessors.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * Body of a new payee (付款对象).
 */
@Data
public class ParmentObjectBean extends BaseBean {

    private String payTarget;
    private String bankAccount;
    private String deposit;
    private String companyId;
    private String createdBy;
}
