/*
 * Holds one payment received against a contract, with its amounts, payee, date, progress and audit
 * fields kept as strings and its attached files as a list; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.contract;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class ActualPaymentData extends BaseBean {
    private String amountReceivables;
    private String amountReceived;
    private String contractId;
    private String contractPaymentId;
    private String createdBy;
    private String createdTime;
    private String id;
    private String payee;
    private String payeeName;
    private String paymentDate;
    private String progress;
    private String remainingPayment;
    /**
     * Revision is the only numeric field, so it defaults to 0 when unset.
     */
    private int revision;
    private String updatedBy;
    private String updatedTime;
    private List<FileEntity> files;
}
