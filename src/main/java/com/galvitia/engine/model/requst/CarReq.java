package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

/**
 * One request holds both the departure fields (start, startMileage, startPhoto) and the return
 * fields (end, endMileage, endPhoto). Numbers and times stay strings. approveList and ccList stay
 * null until set. The Lombok-generated equals and hashCode leave out the BaseProjectReq fields, so
 * two requests that differ only in inherited fields compare equal.
 */
@Data
public class CarReq extends BaseProjectReq {
    /**
     * 误差范围
     * errorRange
     */
    private String errorRange;
    /**
     * 误差原因
     * errorReason
     */
    private String errorReason;
    /**
     * 还车公里数
     * endMileage
     */
    private String endMileage;
    /**
     * 还车照片
     * endPhoto
     */
    private String endPhoto;
    /**
     * 还车时间
     * end
     */
    private String end;
    /**
     * 车辆名称
     * vehicleName
     */
    private String vehicleName;
    /**
     * 申请单id  取出的id
     */
    private String id;
    /**
     * 车辆类型
     * vehicleType
     */
    private String vehicleType;
    /**
     * 车辆id
     * vehicleId
     */
    private String vehicleId;
    /**
     * 车牌号
     * carNumber
     */
    private String carNumber;
    /**
     * 目的地
     * destination
     */
    private String destination;
    /**
     * 规划里程
     * navigationMileage
     */
    private String navigationMileage;
    /**
     * 规划图片 url
     * navigationPhoto
     */
    private String navigationPhoto;
    /**
     * 起始地址
     * origin
     */
    private String origin;
    /**
     * reason
     * 事由
     */
    private String reason;
    /**
     * start
     * 开始时间
     */
    private String start;
    /**
     * predictTime
     * 预计时间
     */
    private String predictTime;
    /**
     * startMileage
     * 出车时的公里数
     */
    private String startMileage;
    /**
     * 出车照片
     * startPhoto
     */
    private String startPhoto;
    /**
     * 审批人
     */
    private List<ApproveEntity> approveList;
    /**
     * 抄送
     */
    private List<CopyerEntity> ccList;
}
