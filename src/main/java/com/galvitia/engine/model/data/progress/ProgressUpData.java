/*
 * Carries one progress update as a result object: string fields for the record, its task and its
 * approval state, plus lists of approvals, detail rows and files. Lombok's @Data generates the
 * accessors and equality, and nothing here fills or checks the fields.
 */
package com.galvitia.engine.model.data.progress;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class ProgressUpData extends BaseResult {
    private String createdBy;
    private String createdByName;
    private String createdTime;
    private String currentApproveUser;
    private String id;
    private String projectId;
    private String recordDate;
    private String remark;
    private String result;
    private String progress;
    private String subProjectId;
    private String taskName;
    private String startTime;
    private String index;
    private String name;
    private String recordId;//记录ID
    private String recordTime;//记录时间
    /**
     * The lists have no initializer, so each stays null until set.
     */
    private List<ApproveEntity> approvalList;
    private List<ConstructionProgressDetailEntity> detailList;
    private List<FileEntity> fileList;
}
