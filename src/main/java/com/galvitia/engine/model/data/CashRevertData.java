/*
 * Carries one cash revert record as plain string fields, with accessors and equality generated by
 * Lombok's @Data.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CashRevertData extends BaseBean {

    private String amount;

    private String balance;

    private String createdTime;

    private String detailed;

    private String expenseId;

    private String projectId;

    private String projectName;

}
