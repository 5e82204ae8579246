/*
 * Holds one workflow approval record for display: applicant, current approver, project, status,
 * result and a CommonContent of items to show. Every value except content is a plain String, and
 * Lombok @Data generates the accessors.
 */
package com.galvitia.engine.model.common;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CommonData extends BaseBean {

    /**
     * 企业id
     */
    private String companyId;

    /**
     * 工作流审批需要展示项
     */
    private CommonContent content;

    /**
     * 申请人
     */
    private String createdBy;

    /**
     * 申请人名称
     */
    private String createdByName;

    /**
     * Creation time kept as a String, so this class does no date parsing or format check.
     */
    private String createdTime;

    /**
     * 当前审批人
     */
    private String currentApproveUser;

    /**
     * 当前审批人名称
     */
    private String currentApproveUserName;


    /**
     * Own id of this record, separate from companyId and projectId.
     */
    private String id;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 审批结果
     */
    private String result;

    /**
     * 状态
     */
    private String status;

    /**
     * 标题
     */
    private String title;

    /**
     * 审批类型
     */
    private String type;

    /**
     * Last updater id, stored like createdBy.
     */
    private String updatedBy;

    /**
     * Last update time, a String like createdTime.
     */
    private String updatedTime;
}
