/*
 * Request that submits a workflow form of a given type, with its content, attachments, approvers
 * and copied recipients, on top of BaseReq.
 */
package com.galvitia.engine.model.common;

import com.galvitia.engine.model.BaseReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class CommonReq extends BaseReq {

    /**
     * 工作流类型
     */
    private String type;

    /*项目id*/
    private String projectId;

    /**
     * 表单id
     */
    private String id;

    /**
     * Files attached to the form.
     */
    private List<FileEntity> files;

    /**
     * Same CommonContent type that CommonData carries for display.
     */
    private CommonContent content;

    /**
     * Approvers, as ApproveEntity items.
     */
    private List<ApproveEntity> approveList;

    /**
     * Copied recipients, as CopyerEntity items.
     */
    private List<CopyerEntity> ccList;

}
