/*
 * Carries the fields of a contract edit request, all held as strings, while Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ContractEditReq extends BaseBean {
    private String id;
    private String approval;
    private String cc;
    private String companyId;
    private String content;
    /**
     * Money values such as this and retentionMoney are plain strings, so this class enforces no
     * numeric format.
     */
    private String contractAmount;
    private String createdBy;
    private String enclosure;
    private String enclosureUrl;
    private String end;
    private String name;
    private String num;
    private String oppositeUnit;
    private String projectId;
    private String reason;
    private String result;
    private String retentionMoney;
    private String start;
    private String warranty;
    /**
     * Unlike ContractReq, which holds PaymentData entries, this class holds the payment list as a
     * single string.
     */
    private String paymentList;
    private String type;//合同类型
    /**
     * 对方负责人
     */
    private String oppositeUser;
    /**
     * 负责人
     */
    private String responsibleUser;
}
