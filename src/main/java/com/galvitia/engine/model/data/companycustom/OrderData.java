/*
 * Holds one record's identifiers, amount, times and attributes, all as plain strings with no
 * parsing or validation; Lombok generates accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.companycustom;

import com.galvitia.common.base.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Two instances compare equal when these fields match, whatever their BaseBean state.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class OrderData extends BaseBean {

    private String id;
    private String orderformId;
    private String billinginformationId;
    private String commodityId;
    private String payment;
    private String makeOut;
    private String revision;
    private String amount;
    private String createdBy;
    private String createdTime;
    private String upStringdBy;
    private String upStringdTime;
    private String payType;
    private String paymentId;
    private String attach;
    private String endTime;
    private String companyId;

}
