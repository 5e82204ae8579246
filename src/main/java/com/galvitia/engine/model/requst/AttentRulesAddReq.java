/*
 * Lombok-generated bean for an attendance rule request, mixing string, int and double fields with
 * three lists: staff data, staff ids to remove and location data.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.data.LocationData;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

import lombok.Data;

@Data
public class AttentRulesAddReq extends BaseProjectReq {
    private String attendance;
    private String cardNum;
    private String carNumber;
    private String end2;
    private String end1;
    private String start1;
    private String start2;
    private String type;
    private String name;
    /**
     * Primitive int, so an absent id reads as 0 rather than null; the same holds for outworker,
     * cardMode and cardType, and x and y default to 0.0.
     */
    private int id;
    private int outworker;
    private int cardMode;
    private int cardType;
    private String charge;
    private double x;
    private double y;
    private String address;
    //考勤范围
    private String rangeDistance;
    //部门人员列表
    private List<StaffData> userList;
    //删除人员列表
    private List<String> deleteUserList;
    //打卡点列表
    private List<LocationData> itemList;
}
