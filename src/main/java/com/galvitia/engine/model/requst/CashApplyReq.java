/*
 * Request body for a cash application, carrying amount, reason text, type, use time, and the
 * approver and copy-recipient lists.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

@Data
public class CashApplyReq  extends BaseProjectReq {
    /**
     * 申请单据id
     */
    private String id;

    /**
     * 金额
     */
    private String amount;

    /**
     * 详细说明--事由
     */
    private String detailed;

    /**
     * 类型
     */
    private String type = "备用金";

    /**
     * useTime 用款 时间
     */
    private String  useTime = "";

    /**
     * 审批人员
     */
    private List<ApproveEntity> approveList;

    /**
     * 抄送人员
     */
    private List<CopyerEntity> ccList;

}
