/*
 * Request data for one approval entry: the approver, the step's place in the approval order, its
 * result and reason, and the ids of records it can be linked to, added to the fields inherited
 * from BaseProjectReq.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;

@Data
public class DepotheadApprovesReq extends BaseProjectReq {

    /**
     * 审批人ID
     */
    private String approveId;

    /**
     * 审批人名字
     */
    private String approveName;


    /**
     * 审批顺序
     */
    private Integer approveOrder;

    /**
     * 创建时间
     */
    private String createdTime;


    private String cardId;


    /**
     * 主键id
     */
    private String id;


    /**
     * 出车单ID
     */
    private String vehicleRecordId;


    /**
     * 单据头ID
     */
    private String depotheadId;


    /**
     * 费用单ID
     */
    private String expensesId;


    /**
     * 记录ID
     */
    private String recordId;

    /**
     * 理由
     */
    private String reason;

    /**
     * 审批结果
     */
    private String result;


    /**
     * 实际审批人
     */
    private String actualApproval;



}
