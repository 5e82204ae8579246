/*
 * Holds one request record as a single flat bean: timing, reason, approval state, the approver,
 * copied-user and attachment lists, and fields for several request kinds such as goods, other
 * content and a leave date. Lombok generates every accessor, and BaseBean supplies the shared
 * base.
 */
package com.galvitia.engine.model.data.work;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, toString, equals and hashCode from the fields declared here.
 * By Lombok's default, equality ignores BaseBean's state. The three lists start as null, not
 * empty, until a setter fills them. Revision and duration start at zero. Times and dates are plain
 * strings, so nothing checks their format or that the start comes before the end.
 */
@Data
public class WorkData extends BaseBean {

    /**
     * 考勤方式
     */
    private String checkMethod;
    /**
     * id
     */
    private String id;
    /**
     * 类型
     */
    private String type;
    /**
     * 开始时间
     */
    private String start;
    /**
     * 结束时间
     */
    private String end;
    /**
     * 时长
     */
    private double duration;
    /**
     * 申请原因
     */
    private String reason;
    /**
     * 当前审批人id
     */
    private String currentApproveUser;
    /**
     * 审批结果
     */
    private String result;
    /**
     * 所属公司
     */
    private String companyId;
    /**
     * 版本
     */
    private int revision;
    /**
     * 由谁创造
     */
    private String createdBy;
    /**
     * 创建时间
     */
    private String createdTime;
    /**
     * 最后一次更新人
     */
    private String updatedBy;
    /**
     * 最后一次更新时间
     */
    private String updatedTime;
    /**
     * 类型名称
     */
    private String typeName;
    /**
     * 申请人名字
     */
    private String createdByName;
    /**
     * 目的地
     */
    private String destination;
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
    /**
     * 申请物品
     */
    private String assetsContent;
    /**
     * 申请人id
     */
    private String assetsUserId;
    /**
     * 申请人名字
     */
    private String assetsUserName;
    /**
     *其他申请内容
     */
    private String busContent;
    /**
     * 申请人id
     */
    private String busUserId;
    /**
     * 申请人名字
     */
    private String busUserName;
    /**
     * 申请内容
     */
    private String content;
    /**
     * 文件名字
     */
    private String flieName;
    /**
     * 附件url
     */
    private String flieUrl;
    /**
     * 离职日期
     */
    private String quitDate;
    /**
     * 备注
     */
    private String remark;
    /**
     * 状态
     */
    private String status;
    /**
     * 用户id
     */
    private String userId;
}
