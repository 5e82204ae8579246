/*
 * Request parameters for a safe file, extending BaseProjectReq; Lombok @Data writes the accessors.
 */
package com.galvitia.engine.model.data.safemananger;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * 安全文件参数实体
 */
@Data
public class SafeFileReq extends BaseProjectReq {

    /**
     * Compared with SafeFileData, this bean adds a resolution summary, a resolution time kept as a
     * string, and a problem id.
     */
    private String id;
    /**
     * 描述;
     */
    private String description;
    /*
     * 名称
     */
    private String name;
    /**
     * 备注
     */
    private String remark;
    /**
     * 解决结果摘要
     */
    private String abarbeitungDescription;
    /**
     * 解决时间
     */
    private String abarbeitungTime;
    /**
     * 安全问题 id
     */
    private String problemId;
    /**
     * 附件实体
     */
    private List<FileEntity> fileList;

}
