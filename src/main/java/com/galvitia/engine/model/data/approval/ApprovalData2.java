/*
 * Models one approval as flat string fields plus lists of StaffData and a list of nested
 * ApprovalLevel entries, each level holding its own approver list; Lombok generates all accessors,
 * equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.approval;

import com.galvitia.common.base.BaseBean;
import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

import lombok.Data;

@Data
public class ApprovalData2 extends BaseResult {

    private String allowCc;
    private String approvalType;
    private String companyId;
    private String id;
    private String name;
    private String type;
    private String time;
    /**
     * Primitive, so it reads false when a source omits it, while the String fields stay null
     * instead.
     */
    private boolean currentApproval;
    private String content;
    private String approvalState;
    private String levelType;

    private List<StaffData> cc;
    private List<StaffData> userList;
    private List<ApprovalLevel> approvalLevelList;

    @Data
    public static class ApprovalLevel extends BaseBean {
        private String approvalLevel;
        private List<StaffData> approvalList;
        private String companyApprovalId;
        private String companyId;
        private String custom;
        private String id;
        private String levelType;
    }

}
