/*
 * Holds one page of receipt detail records plus paging counters and flags, with Lombok generating
 * the accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.receipt;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class ReceiptData extends BaseBean {
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<ReceiptDetailData> records;
    /**
     * Element type is unconstrained.
     */
    private List<?> orders;
}
