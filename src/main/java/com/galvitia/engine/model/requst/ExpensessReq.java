/*
 * Holds the data of an expense request on top of BaseReq, and has no logic of its own. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString. Every value except the
 * uploaded files is a String, including the amount, the timestamps, and the approval, copy, offset
 * and item lists. Only fileList is typed, as a list of FileEntity.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseReq;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class ExpensessReq extends BaseReq{
    /**
    * 费用金额
    */
    private String amount;
    /**
    * 费用类别
    */
    private String category;

    /**
    * 申请时间
    */
    private String createdTime;

    /**
    * 当前审批人
    */
    private String currentApproveUser;

    /**
    * 明细
    */
    private String detailed;

    /**
    * 附件ids
    */
    private String enclosure;

    /**
    * 附件urls
    */
    private String enclosureUrl;

    /**
    * 电子审批流程id
    */
    private String expensesApproveId;
    private String id;

    /**
     * 项目Id
     */
    private String projectId;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 原因
     */
    private String reason;

    /**
     *  结果
     */
    private String result;
    /**
    * 审批类别
    */
    private String type;
    private String typeName;

    /**
    * 审批状态
    */
    private String state;

    // 修改人id  审核部分
    private String updatedBy;
    private String updatedTime;
    /**
     * 申请人id
     */
    private String username;

    /**
    * 审批列表
    */
    private String approveList;

    /**
     * 抄送人
     */
    private String ccList;

    /**
    * 抵消列表
    */
    private String dixiaoList;

    /**
    * 费用项
    */
    private String itemList;

    /**
     * 上传文件信息
     */
    private List<FileEntity> fileList;



}
