/*
 * Hands an approval record from its current handler to another person, all by id.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class TransferReq extends BaseBean {

    private String currentApprovalId;//当前处理人
    private String recordId;// 审批记录的id
    private String willApprovalId;//玩传递的人员id
}
