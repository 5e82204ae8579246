/*
 * Holds a contract request in which every field is a string except the payment list, which is a
 * list of PaymentData entries. Lombok generates the accessors and value methods.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.contract.PaymentData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ContractReq extends BaseBean {
    private String id;
    private String approval;
    private String cc;    private String companyId;
    private String content;
    private String contractAmount;
    private String createdBy;
    private String enclosure;
    private String enclosureUrl;
    private String end;    private String name;
    private String num;
    private String oppositeUnit;
    private String projectId;
    private String reason;    private String result;
    private String retentionMoney;
    private String start;    private String warranty;
    /**
     * Lombok's setter stores whatever list reference it is given.
     */
    private List<PaymentData> paymentList;
}
