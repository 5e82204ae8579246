/*
 * Plain data holder for a company's type configuration, carrying two lists of
 * ProjectExpendTypePayment entries beside its own fields.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * @description: 收支类型配置
 **/
@Data
public class TypeSetData extends BaseBean {

    private String id;
    private String name;
    private String companyId;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String mark;
    /**
     * The count is a string, not a number.
     */
    private String count;
    /**
     * Both lists share one element type, so only the field tells payment entries from expense
     * entries.
     */
    private List<ProjectExpendTypePayment> typePaymentList;
    private List<ProjectExpendTypePayment> typeExpensesList;

}
