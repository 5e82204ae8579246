/*
 * A Lombok-generated bean for one contract payment plan. Its amounts, dates, audit fields and
 * status are held as plain strings, so no parsing or validation happens here. It also carries a
 * nested actual-payment object, attached files and staff to remind.
 */
package com.galvitia.engine.model.data.contract;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class PaymentData extends BaseBean {
    /**
     * 主键Id
     */
    private String id;

    /**
     * 合同ID
     */
    private String contractId;

    /**
     * 计划名称
     */
    private String paymentName;

    /**
     * 计划回款日期
     */
    private String paymentDate;

    /**
     * 实际回款日期
     */
    private String actualPaymentDate;

    /**
     * 回款总金额
     */
    private String sumPayable;

    private String payee;

    /**
     * 版本号
     */
    private String revision;

    /**
     * 创建人
     */
    private String createdBy;

    /**
     * 创建人姓名
     */
    private String createName;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 更新人
     */
    private String updatedBy;

    /**
     * 更新时间
     */
    private String updatedTime;

    /**
     * 状态
     */
    private String state;

    /**
     * 是否需要修改
     */
    private String updateStatus;

    /**
     * 回款
     */
    private String backMoney;

    /**
     * 待回款
     */
    private String outstandingPayment;

    /**
     * 到账金额
     */
    private String amountReceived;

    /**
     * 原因
     */
    private String reason;

    /**
     * 提醒人员Id
     */
    private String remindId;

    /**
     * 退款金额
     */
    private String refundMoney;

    /**
     * A nested object kept apart from the string actualPaymentDate; nothing in this class keeps
     * the two consistent.
     */
    private ActualPaymentData actualPayment;

    /**
     * 附件情况
     */
    private List<FileEntity> files;

    /**
     * A list of staff objects, whereas remindId above is a single string; nothing here keeps them
     * in step.
     */
    private List<StaffData> remindName;
}
