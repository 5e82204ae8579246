/*
 * Request body for one construction progress record: date, remark, progress and project or
 * sub-project ids as plain strings, plus approvers, copied users, attached files and detail rows;
 * Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class ProgressRecordReq extends BaseBean {

    private String companyId;

    private String createdBy;

    private String createdTime;

    private String currentApproveUser;

    /**
     * 日期
     */     
    private String recordDate;

    /**
     * 记录
     */
    private String remark;

    private String id;

    private String result;

    private String startTime;

    private String updatedBy;

    private String updatedTime;

    private String projectId;

    private String useDate;

    private String progress;

    private String subProjectId;

    /**
     * None of these four lists is initialised here, so each stays null until it is set.
     */
    private List<ApproveEntity> approvalList;

    private List<CopyerEntity> ccList;

    private List<FileEntity> fileList;

    private List<ConstructionProgressDetailEntity> detailList;


}
