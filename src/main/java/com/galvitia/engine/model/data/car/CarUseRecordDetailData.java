/*
 * Carries the detail view of one vehicle-use record: the record's own columns (times, places,
 * mileage readings and photos, approval state, audit fields) plus display names and the related
 * approval steps, copied-to users and vehicle entity, all as plain fields. The three mileage
 * fields are primitive doubles, so they read 0.0 when never set, while unset text fields read
 * null.
 */
package com.galvitia.engine.model.data.car;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveCarEntity;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from the fields declared here;
 * by default its equals and hashCode leave out the state held in BaseBean.
 */
@Data
public class CarUseRecordDetailData extends BaseBean {
    /**
     * 主键
     */
    private String id;

    /**
     * 车辆id
     */
    private String vehicleId;

    /**
     * 借用人id
     */
    private String userId;

    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 用车起始时间
     */
    private String start;

    /**
     * 用车结束时间
     */
    private String end;

    /**
     * 预计用时
     */
    private String predictTime;

    /**
     * 出发地
     */
    private String origin;

    /**
     * 目的地
     */
    private String destination;

    /**
     * 出发时里程/公里
     */
    private double startMileage;

    /**
     * 出发时里程照片
     */
    private String startPhoto;

    /**
     * 结束时里程/公里
     */
    private double endMileage;

    /**
     * 结束后里程照片
     */
    private String endPhoto;

    /**
     * 导航实际里程数
     */
    private double navigationMileage;

    /**
     * 导航截图
     */
    private String navigationPhoto;

    /**
     * 实际用车时间
     */
    private String useTime;

    /**
     * 实际用时
     */
    private String actualUseTime;

    /**
     * 错误里程/公里
     */
    private String errorMileage;

    /**
     * 错误原因
     */
    private String errorReason;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 部门id
     */
    private String companyId;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * 当前审批人
     */
    private String currentApproveUser;

    /**
     * 审核结果
     */
    private String result;

    /**
     * 版本号
     */
    private String revision;

    /**
     * 创建者
     */
    private String createdBy;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 更新者
     */
    private String updatedBy;

    /**
     * 更新时间
     */
    private String updatedTime;

    private String reason;

    private String userName;

    private String vehicleName;

    /**
     * Unlike the other name fields, this one and borrowerName start as an empty string, so a
     * freshly built instance yields "" rather than null until a setter changes it.
     */
    private String projectName = "";

    private String borrowerName = "";

    /**
     * Stays null, not an empty list, until a caller sets it; the same holds for ccList and
     * vehicle.
     */
    private List<ApproveEntity> approveList;

    private List<CopyerEntity> ccList;

    private ApproveCarEntity vehicle;
}
