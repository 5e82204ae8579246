/*
 * Lombok @Data bean for adding a staff member, with generated accessors; every field is a string
 * except roleIds, which stays null until set.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import java.util.List;

import lombok.Data;

/**
 * 添加员工
 */
@Data
public class AddStaffReq extends BaseProjectReq {
    private String name;
    private String phone;
    private String entryTime;
    private String attendanceRuleId;
    private String position;
    private String companyPosition;
    private String ruleName;
    private String deptName;
    private String deptId;
    private String state;
    private String id;
    private List<String> roleIds;

}
