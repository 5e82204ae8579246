/*
 * Holds one order's data as plain strings, plus a nested commodity value; Lombok's @Data generates
 * accessors, equals, hashCode and toString from every field.
 */
package com.galvitia.engine.model.bean;

import lombok.Data;

@Data
public class OrderBean {
    /**
     * Kept as text, so this class never parses or range-checks amounts.
     */
    private String amount;
    private String commodityname;
    private String commodityuserid;
    private String id;
    private String type;
    private String url;
    private String actuallyAmount;
    private String attach;
    private String billinginformationId;
    /**
     * The only field that is not a string; generated equals compares it through its own equals.
     */
    private DeilBean.Vo commodity;
    private String commodityId;
    private String companyId;
    private String companyName;
    private String createdBy;
    private String createdByName;
    private String createdTime;
    private String endTime;
    private String payType;
    private String makeOut;
    private String orderformId;
    private String payment;
    private String paymentId;
    private String phone;
    private String title;
}
