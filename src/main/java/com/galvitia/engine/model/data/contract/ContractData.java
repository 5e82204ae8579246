/*
 * Holds one page of contract detail records together with paging counts and count-query flags;
 * Lombok generates the accessors and equality.
 */
package com.galvitia.engine.model.data.contract;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class ContractData extends BaseBean {
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<ContractDetailData> records;
    /**
     * Wildcard type, so any list of ordering entries fits here.
     */
    private List<?> orders;
}
