package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.MyApplication;

import lombok.Data;

@Data
public class AttendanceData extends BaseBean {
    private String id;
    /**
     * Read from the current login each time an instance is built, so building one without login
     * info throws.
     */
    private String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
    private String userId; // 用户 ID
    /**
     * Suffixes 1 and 2 mark two shifts; each time field pairs with the same-suffix Place, Photo
     * and Addr fields.
     */
    private String start1; // 上班打卡 1
    private String end1; // 下班打卡 1
    private String start2; // 上班打卡 2
    private String end2; // 下班打卡 2
    private String start1Place; // 上班地点 1
    private String end1Place; // 下班地点 1
    private String start2Place; // 上班地点 2
    private String end2Place; // 下班地点 2
    private String start1Photo; // 上班照片 1
    private String end1Photo; // 下班照片 1
    private String start2Photo; // 上班照片 2
    private String end2Photo; // 下班照片 2
    /**
     * Primitive ints, so unset counts read as 0.
     */
    private int later1; // 迟到 1
    private int early1; // 早退 1
    private int later2; // 迟到 2
    private int early2; // 早退 2
    private String state; // 状态
    private String workDay; // 工作日期
    private String projectId; // 所属项目
    private String revision; // 数据版本
    private String createdBy; // 创建人
    private String createdTime; // 创建时间
    private String updatedBy; // 更新人
    private String updatedTime; // 更新时间
    private String start1Addr; // 上班详细地址 1
    private String end1Addr; // 下班详细地址 1
    private String start2Addr; // 上班详细地址 2
    private String end2Addr; // 下班详细地址 2
    private String reason; // 原因
    private String inTheCard;
    private boolean normal; // 正常
}
