package com.galvitia.engine.model.data.approval;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString. Equals and hashCode compare only
 * fields declared here, not those inherited from BaseBean. Every field except revision and
 * duration is a String, so no date or amount format is checked here.
 */
@Data
public class ApprovalDetailData extends BaseBean {
    //ID
    private String id;

    //审批类型
    private String type;

    //申请人
    private String promoter;

    //内容
    private String content;

    //状态
    private String state;

    //项目id
    private String projectId;

    //项目名字
    private String projectName;

    //创建时间
    private String createdTime;

    //加班阶段
    private String stage;

    //事项
    private String matter;

    //机车归还时间
    private String deliveryTime;

    //起点
    private String origin;

    //终点
    private String destination;

    //补卡原因
    private String cardReason;

    //补卡时间
    private String clockTime;

    //仓库名字
    private String depotName;

    //调入仓库名字
    private String anotherDepotName;

    //领用类别
    private String category;

    //金额
    private String amount;

    //结果
    private String result;

    //理由
    private String reason;

    //申请人名字
    private String createdByName;

    //开始时间
    private String start;

    //结束时间
    private String end;

    //申请车辆
    //名称
    private String vehicleName;

    //申请车辆
    // 车牌号
    private String carNumber;

    //报销时间
    private String payDate;

    //补贴金额详情
    private String detailed;

    //对应审批表 id
    private String recordId;

    //记录类型
    private String recordType;

    //用于记录抄送发送的内容
    private String msgContent;

    //公司ID
    private String companyId;

    //申请人状态
    private String status;

    //内容id
    private String contentId;

    //父ID
    private String parentId;

    //父名字
    private String parentName;

    //审核人名单(逗号隔开)
    private String reasons;

    //使用日期
    private String useDate;

    //审批子类型
    private String subType;

    //消息类型
    private String msgType;

    //抄送人 多个 逗号隔开
    private String checkUser;

    //用户ID
    private String userId;

    //离职日期
    private String quitDate;

    //创建人ID
    private String createdBy;

    //名称
    private String name;

    //电话号码
    private String phone;

    /**
     * This is a primitive, so an unset revision reads as 0 rather than null.
     */
    private int revision;

    //更新人
    private String updatedBy;

    //更新时间
    private String updatedTime;

    private String yearMonth;

    //操作人名字
    private String userName;

    /**
     * This is a String, not a boolean, so Lombok names the accessors getIsFirst and setIsFirst.
     */
    private String isFirst;

    /**
     * For the same reason, the accessors are getIsMin and setIsMin.
     */
    private String isMin;

    private String riqi;

    private String current2;

    private String typeName;

    /**
     * This is a primitive, so an unset duration reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    private double duration;

    private String returnTime;

    private String returnAmount;

    private String currentApproveUserName;

    private String confirm;

    // 报销类型
    private String refundType;

    private String title;

    private String nullifyUserName;
}
