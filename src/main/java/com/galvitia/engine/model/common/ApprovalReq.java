/*
 * Request for an approval action, adding approval and record ids, reason and acting approver to
 * BaseReq.
 */
package com.galvitia.engine.model.common;

import com.galvitia.engine.model.BaseReq;

import lombok.Data;

@Data
public class ApprovalReq extends BaseReq {

    /*审批id*/
    private String approveId;
    /*审批原因*/
    private String reason;
    /*审批记录id*/
    private String recordId;
    /*真实审批人id*/
    private String actualApproval;
}
