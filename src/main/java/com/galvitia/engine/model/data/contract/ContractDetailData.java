/*
 * Carries a contract's detail fields, with its payment entries and attached files, as a Lombok
 * data bean. Amounts, dates and flags are all held as plain strings, and no parsing or formatting
 * is done here.
 */
package com.galvitia.engine.model.data.contract;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over the fields declared here only, because
 * callSuper defaults to false, so fields inherited from BaseBean do not affect equality.
 */
@Data
public class ContractDetailData extends BaseBean {

    private String id;
    private String num;
    private String name;
    private String contractAmount;
    private String retentionMoney;
    private String warranty;
    private String start;
    private String end;
    private String oppositeUnit;
    private String oppositeUnitName;
    private String oppositeUser;
    private String responsibleUserName;
    private String responsibleUser;
    private String contractId;
    private String content;
    private String enclosure;
    private String enclosureUrl;
    private String projectId;
    private String companyId;
    private String revision;
    private String createdBy;
    private String createName;//名字
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String visaFee;
    private String paidIn;
    private String outstandingPayment;
    private String isUpdate;
    private List<PaymentData> paymentList;//合同的付款节点


    private List<FileEntity> files;

    // Shown by name only, e.g. in pickers
    @Override
    public String toString() {
        // Returns only the name, which is null until set. Because toString is written by hand,
        // @Data does not generate its own.
        return name;
    }
}
