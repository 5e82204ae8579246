/*
 * Plain data holder for one user-related record: string fields plus two nested lists, with
 * accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.galvitia.engine.model.data.user;

import com.galvitia.common.base.BaseResult;

import java.util.List;

import lombok.Data;

@Data
public class UserInfoData extends BaseResult {

    private String id;
    private String name;
    private String phone;
    private String password;
    /**
     * Times are kept as plain strings, so no format is checked or parsed here.
     */
    private String entryTime;
    private String companyId;
    private String state;
    private String companyPosition;
    private String attendanceRuleId;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String projectId;
    private String position;
    private String userId;
    private String captcha;
    private String companyName;
    private String userName;
    private String orderformid;
    private String paymentId;
    /**
     * The amount is a String, so nothing here checks that it is numeric.
     */
    private String amount;
    private String setpswd;
    private String vipType;
    private String endTime;
    private String companyCreatedTime;
    /**
     * As a primitive it defaults to false, and Lombok names its getter isPublicPay.
     */
    private boolean publicPay;
    /**
     * Both lists stay null until set.
     */
    private List<LoginProjectData> projectList;
    private List<ThirdData> thirdList;
}
