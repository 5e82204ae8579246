package com.galvitia.engine.model.data.user;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.CompanyData;

import lombok.Data;

/**
 * @description 用户项目信息的data bean
 */
@Data
public class LoginProjectData extends BaseBean {
    /** 项目id */
    private String id;
    /** 项目名称 */
    private String name;
    /** 项目启动时间 */
    private String startTime;
    /** 项目截至时间 */
    private String endTime;
    /** 项目竣工时间 */
    private String completionTime;

    /** 项目坐标 */
    private double x;
    /**
     * Paired with x as the project coordinate; both are primitive doubles, so an unset coordinate
     * reads as 0.0 rather than null.
     */
    private double y;

    /** 项目地址 */
    private String address;
    /** 项目围栏范围 */
    private int rangeDistance;
    /** 实名认证-项目经理Id */
    private String chargeA;
    /** 实名认证-项目经理姓名 */
    private String chargeB;
    /** 所属公司id */
    private String companyId;
    private String revision;
    /** 创建人Id */
    private String createdBy;
    /** 创建时间 */
    private String createdTime;
    /** 更新人Id */
    private String updatedBy;
    /** 更新时间 */
    private String updatedTime;
    /** 项目进度 */
    private String progress;
    /** 所属公司 */
    private CompanyData company;
    /** 项目经理姓名 */
    private String chargeName;
    /** 是否停用 */
    private String state;
}
