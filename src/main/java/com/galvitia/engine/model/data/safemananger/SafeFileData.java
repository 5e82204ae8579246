/*
 * Bean for one safe-file record and its attached FileEntity list; Lombok @Data writes the
 * accessors.
 */
package com.galvitia.engine.model.data.safemananger;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class SafeFileData extends BaseBean {

    private String id;
    private String createdTime;
    private String createdBy;
    private String companyId;
    private String description;
    private String name;
    private String projectId;
    private String remark;
    private String userName;
    /**
     * Left null until set, since no initialiser is given.
     */
    private List<FileEntity> fileList;
}
