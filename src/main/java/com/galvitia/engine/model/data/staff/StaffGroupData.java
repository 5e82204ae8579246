/*
 * Holds one staff group as a plain bean: ids, attendance and start/end text, audit strings,
 * coordinates and address, plus its StaffData members and LocationData items. Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.staff;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.LocationData;

import java.util.List;

import lombok.Data;

@Data
public class StaffGroupData extends BaseBean {

    private int id;

    private String name;

    private String type;

    private String attendance;

    /**
     * Start and end values stay strings, so no time format or ordering is checked here.
     */
    private String start1;

    private String end1;

    private String end2;

    private String start2;

    /**
     * Unset int and double fields read as 0, while unset String fields read as null.
     */
    private int cardNum;

    private String projectId;

    private String companyId;

    private String revision;

    private String createdBy;

    private String createdTime;

    private String updatedBy;

    private String updatedTime;
    //考勤人数
    private int userCount;
    /**
     * 是否外部工人
     */
    private int outworker;

    /**
     * 负责人ID
     */
    private String charge;
    /**
     * 负责人姓名
     */
    private String chargeName;
    /**
     * 考勤方式
     */
    private int cardMode;
    /**
     * 具体打卡方式
     */
    private int cardType;

    /**
     * x 坐标
     */
    private double x;
    /**
     * y 坐标
     */
    private double y;
    /**
     * 地址
     */
    private String address;
    /**
     * 范围
     */
    private String rangeDistance;

    /**
     * 考勤人员
     */
    private List<StaffData> userList;


    private List<LocationData> itemList;
}
