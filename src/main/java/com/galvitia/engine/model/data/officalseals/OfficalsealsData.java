/*
 * Holds one official seal use request as a flat record: the request details, its current approver
 * and result, audit fields, display names for coded fields, and lists of approvers, copy
 * recipients and attached files.
 */
package com.galvitia.engine.model.data.officalseals;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileData;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for every field below.
 */
@Data
public class OfficalsealsData extends BaseBean {
    private String id;
    //用印理由
    private String reasons;
    //经办人
    private String bring;
    //操作人
    private String operator;
    //盖章日期
    private String useDate;
    //文件名称
    private String fileName;
    //文件编号
    private String fileNum;
    //文件类型
    private String fileType;
    //用印类型
    private String sealType;
    //当前节点审批人id
    private String currentApproveUser;
    //状态
    private String result;
    //备注
    private String remark;
    //修订
    private String revision;

    private String createdBy;
    
    /**
     * Audit times are kept as plain strings, so their format is whatever the caller supplies.
     */
    private String createdTime;
    private String updatedBy;
    private String updatedTime;

    //文件类型名称
    private String fileTypeName;
    //创建人
    private String createdByName;
    //用印类型名称
    private String sealTypeName;
    /**
     * The three lists stay null until set.
     */
    private List<ApproveEntity> approvalList;
    private List<CopyerEntity> ccList;
    private List<FileData> fileList;
}
