/*
 * Holds the content of many record kinds in one flat bean. Lombok's @Data generates a getter and
 * setter for each field, so callers fill and read only the fields their record kind uses and leave
 * the rest null. Every field is a String except itemList, whose type the caller picks through T.
 */
package com.galvitia.engine.model.common;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CommonContent<T> extends BaseBean {
    private String clockTime;
    private String reason;
    private String type;
    private String start;
    private String end;
    private String duration;
    private String checkMethod;
    private String destination;
    private String quitDate;
    private String remark;
    private String busUserId;
    private String busUserName;
    private String busContent;
    private String assetsUserId;
    private String assetsUserName;
    private String assetsContent;
    private String bring;
    private String operator;
    private String useDate;
    private String fileName;
    private String fileNum;
    private String fileType;
    private String fileTypeName;
    private String sealType;
    private String category;
    private String detailed;
    private String amount;
    private String useTime;
    private String actualApproval;
    private String dixiaoState;
    private String dixiaoShengyu;
    private String dixiaoMoney;
    private String returnAmount;
    /**
     * itemList is the only field whose type varies per use, so a CommonContent<List<X>> carries a
     * typed list here, while dixiaoList just below is a plain String.
     */
    private T itemList;
    private String dixiaoList;
    private String serialNumber;
    private String confirm;
    private String result;
    private String confirmUser;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String expenseId;
    private String returnTime;
    private String balance;
    private String vehicleId;
    private String vehicleName;
    private String carNumber;
    private String origin;
    /**
     * Mileage, time and amount values are kept as Strings, so this class does no numeric check or
     * arithmetic. Any comparing or subtracting of them is left to callers.
     */
    private String startMileage;
    private String endMileage;
    private String endPhoto;
    private String startPhoto;
    private String navigationMileage;
    private String navigationPhoto;
    private String actualUseTime;
    private String errorMileage;
    private String vehicleType;
    private String predictTime;
    private String subProjectId;
    private String progress;
    private String recordDate;
    private String subProjectName;
    private String actualTime;
    /**
     * refundType is the only field with an initializer, so its getter returns non-null on a fresh
     * instance while every other field starts as null.
     */
    private String refundType = "";
    private String stage;
    private String checkUser;
    private String parentId;
    private String parentName;
    private String state;
    private String details;
}
