/*
 * Holds the fields of a payment application request, adding them to what BaseReq carries: amounts,
 * bank account, payee, project, reason, approvers, copy recipients and item lists. Amounts, dates
 * and lists are all kept as plain strings, not numbers, dates or collections. The only exception
 * is payState, a primitive int that reads as 0 until it is set.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseReq;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these fields. With its
 * default settings, equals and hashCode leave out the fields inherited from BaseReq.
 */
@Data
public class PaymentApplyReq extends BaseReq {
    /**
     * 实际支付额(元)
     */
    private String actualAmount;

    /**
     * 开户行及账号
     */
    private String bankAccount;

    /**
     * 创建人
     */
    private String createdByName;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 当前审批人
     */
    private String currentApproveUser;

    /**
     * 定金比例
     */
    private String deposit;

    /**
     * 累计付款额(元)
     */
    private String headAmount;

    /**
     * 累计付款费用
     */
    private String headId;

    /**
     * 累计付款费用
     */
    private String headName;

    /**
     * id
     */
    private String id;


    /**
     * 付款方式
     */
    private String mode;

    /**
     * 付款时间
     */
    private String payDate;

    /**
     * 付款对象
     */
    private String payTarget;

    /**
     * 所属项目id
     */
    private String projectId;

    /**
     * 所属项目名称
     */
    private String projectName;

    /**
     * 事由
     */
    private String reason;

    /**
     * 结果
     */
    private String result;

    /**
     * type
     */
    private String type;

    /**
     * 业务类型
     */
    private String typeName;


    /**
     * 最后更新人
     */
    private String updatedBy;

    /**
     * 最后更新时间
     */
    private String updatedTime;
    /**
     * 审核人：[{userId:userName:}]
     */
    private String approvalList;
    /**
     * 采购预算
     */
    private String purchaseBudget;
    /**
     * 部门寄库列表
     */
    private String depotItemList;

    /**
     *  抄送人
     */
    private String ccList;
    /**
     * 是不是财务已支付
     */
    private int payState;
    /**
     * 付款清单
     */
    private String itemList;

}
