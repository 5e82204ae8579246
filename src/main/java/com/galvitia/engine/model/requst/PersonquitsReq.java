/*
 * Holds the fields of a resignation request: asset and business handover targets, quit date,
 * reason and remark, plus the approver, copy-to and attachment lists, on top of whatever BaseBean
 * supplies.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over these fields, so no
 * accessor is written by hand.
 */
@Data
public class PersonquitsReq extends BaseBean {
    /**
     * 资产交接内容
     */
    private String assetsContent;
    /**
     * 资产交接对象
     */
    private String assetsUserId;
    /**
     * 业务交接内容
     */
    private String busContent;
    /**
     * 业务交接对象
     */
    private String busUserId;
    private String companyId;
    private String content;
    private String createdBy;
    private String createdByName;
    /**
     * Times and dates, quitDate included, stay plain strings, so their format is not checked here.
     */
    private String createdTime;
    private String currentApproveUser;
    private String flieName;
    private String flieUrl;
    private String id;
    /**
     * 离职日期(选择)
     */
    private String quitDate;
    /**
     * 离职原因(输入)
     */
    private String reason;
    /**
     * 备注
     */
    private String remark;
    private String result;
    private String revision;
    private String status;
    private String updatedBy;
    private String updatedTime;
    private String userId;
    /**
     * 审批人
     */
    private List<ApproveEntity> approvalList;
    /**
     * 抄送人
     */
    private List<CopyerEntity> ccList;
    /**
     * 附件
     */
    private List<FileEntity> fileList;
}
