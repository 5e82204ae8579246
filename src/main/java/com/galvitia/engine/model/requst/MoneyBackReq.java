/*
 * Plain data holder whose amounts, identifiers and date are all strings, plus a list of attached
 * files.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not any inherited
 * from the base.
 */
@Data
public class MoneyBackReq extends BaseProjectReq {
    private String amountReceivables;
    private String amountReceived;
    private String contractId;
    private String contractPaymentId;
    private String payee;
    private String paymentDate;
    private String remainingPayment;
    private List<FileEntity> files;
}
