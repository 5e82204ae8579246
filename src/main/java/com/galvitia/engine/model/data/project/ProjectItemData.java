/*
 * Holds one project's record as a plain data bean that extends BaseBean, while Lombok's @Data
 * generates getters, setters, equals, hashCode and toString over every field declared below.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.CashApplyData;
import com.galvitia.engine.model.data.CompanyData;

import java.util.List;

import lombok.Data;

@Data
public class ProjectItemData extends BaseBean {
    private String id;
    private String name;
    private String startTime;
    private String endTime;
    private String completionTime;
    /**
     * x and y are primitive doubles, so a position that was never set reads as 0.0 rather than
     * null.
     */
    private double x;
    private double y;
    private String address;
    private String rangeDistance;
    private String chargeA;
    private String changePhone;
    private String chargeB;
    private String companyId;
    private String revision;
    private String createdBy;
    /**
     * Unlike the other String fields, this one starts as an empty string instead of null.
     */
    private String createdTime = "";
    private String updatedBy;
    private String updatedTime;
    private double progress;
    private CompanyData company;
    private String chargeName;
    private String state;
    private String nowDate;
    private String income;
    private String expend;
    private String imprest;
    private String amountReceived;
    private String contranctAmount;
    private String visaAmount;
    private String mark;
    private double progressMoney;
    private double progressWork;
    /**
     * For a boolean field named isSelect, Lombok drops the is prefix, so the accessors are
     * isSelect() and setSelect().
     */
    private boolean isSelect;
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    private String province;
    private String provinceName;
    private String regulators;
    private String supervisor;
    private String supPhone;

    /**
     * Primitive int, so it reads as 0 until set.
     */
    private int progressUpdateType;

    /**
     * None of the lists has an initializer, so each stays null until a setter assigns it.
     */
    private List<ProjectExpendTypePayment> typePaymentList;
    private List<ProjectExpendTypePayment> typeExpensesList;

    private List<CashApplyData> imprestDetail;
    private List<ProjectElseData> projectElse;
}
