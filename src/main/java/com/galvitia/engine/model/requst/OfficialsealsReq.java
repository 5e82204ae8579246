/*
 * Plain data holder whose scalar values, times and date included, are all strings, alongside lists
 * of approvers, copied recipients and file data.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileData;

import java.util.List;

import lombok.Data;

/**
 * Generated equals and hashCode skip fields inherited from the base bean.
 */
@Data
public class OfficialsealsReq extends BaseBean {
    private String bring;
    private String createdBy;
    private String createdTime;
    private String currentApproveUser;
    private String fileName;
    private String fileNum;
    private String fileType;
    private String id;
    private String operator;
    private String reasons;
    private String remark;
    private String result;
    private String sealType;
    private String updatedBy;
    private String updatedTime;
    private String companyId;
    private String useDate;
    /**
     * The three lists have no default, so each stays null until its setter is called.
     */
    private List<ApproveEntity> approvalList;
    private List<CopyerEntity> ccList;
    private List<FileData> fileList;

}
