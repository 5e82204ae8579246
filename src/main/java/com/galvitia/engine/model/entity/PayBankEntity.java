package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.contract.PaymentData;

import java.util.List;

import lombok.Data;

/**
 * A payee line of a payment: who is paid, the bank details, the amount and the contract payment
 * plan it settles.
 */
@Data
public class PayBankEntity extends BaseBean {

    private String id;
    private String payerId;
    private String payTarget;
    private String bankAccount;
    private String deposit;
    private String actualAmount;
    private String companyId;
    private String createdBy;
    /**
     * "0" no contract, "1" contract without a plan to choose, "2" a plan is chosen.
     */
    private String isContract;
    private String contractPaymentId;
    private PaymentData contractPayment;
    private List<FileEntity> payFiles;
}
