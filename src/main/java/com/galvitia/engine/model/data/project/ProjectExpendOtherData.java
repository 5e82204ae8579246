/*
 * Plain data holder for one miscellaneous expense entry of a project; Lombok generates its
 * accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @description: 其他费用
 **/
@Data
public class ProjectExpendOtherData extends BaseBean {

    private String id;
    private String projectId;
    private String expendDate;
    private String item;
    /**
     * Amount and dates are held as strings, so any sum or comparison must parse them first.
     */
    private String amount;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;

}
