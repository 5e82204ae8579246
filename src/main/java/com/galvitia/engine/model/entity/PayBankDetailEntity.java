/*
 * Carries one page of bank records plus the paging counts and flags, as a Lombok bean.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * <b>功能描述：</b> 银行记录分页结果
 */
@Data
public class PayBankDetailEntity extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<PayBankEntity> records;
    /**
     * As a wildcard list, it can be read but accepts no added elements except null.
     */
    private List<?> orders;

}
