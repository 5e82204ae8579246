/*
 * Request bean carrying an overtime record's fields as strings, plus the approval method and the
 * lists of approvers and copied users. Lombok generates accessors, equals, hashCode, toString and
 * a no-argument constructor.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class OverWorkReq  extends BaseBean {

    private String createdBy;
    private String companyId;

    /**
     * Times and duration are kept as plain strings, and this class does no parsing or format
     * checking on them.
     */
    private String createdTime;
    private String currentApproveUser;
    private String duration;
    private String end;
    private String id;
    private String reason;
    private String destination;
    private String result;
    private String start;
    private String type;
    private String typeName;
    private String updatedBy;
    private String updatedTime;

    /**
     * 审批方式
     */
    private String checkMethod;
    /**
     * 审批人列表
     */
    private List<ApproveEntity> approvalList;
    /**
     * 抄送人列表
     */
    private List<CopyerEntity> ccList;


}
