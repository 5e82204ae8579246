package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * An order passed between the order screens and to the payment calls.
 */
@Data
public class DataBean extends BaseBean {

    private String id;
    private String orderformid;
    private String amount;
    private String createdBy;
    private String companyId;
}
