/*
 * Holds one payment record and its linked contract payment as plain mutable fields; Lombok's @Data
 * generates the accessors, equals, hashCode and toString, so no logic lives here.
 */
package com.galvitia.engine.model.data;

import lombok.Data;

@Data
public class ActualpayData {

    private String id;
    private String contractId;
    private String contractPaymentId;
    private String paymentDate;
    /**
     * Amounts and dates are strings, so parsing and arithmetic are left to callers.
     */
    private String amountReceived;
    private String amountReceivables;
    private String remainingPayment;
    private String payee;
    /**
     * Object-typed fields accept any value, so callers must check the runtime type before casting.
     */
    private Object revision;
    private String createdBy;
    private String createdTime;
    private Object updatedBy;
    private Object updatedTime;
    private String progress;
    private String payeeName;
    /**
     * Part of the generated equals and hashCode, so a different nested payment makes two records
     * unequal.
     */
    private ContractPaymentBean contractPayment;


    @Data
    public static class ContractPaymentBean {
        private String id;
        private String contractId;
        private String paymentName;
        private String paymentDate;
        private String sumPayable;
        private Object payee;
        private Object revision;
        private Object createdBy;
        private String createdTime;
        private Object updatedBy;
        private Object updatedTime;
        private Object state;

    }

}
