/*
 * Holds one page of store in/out records plus paging counters and flags; Lombok @Data generates
 * the accessors.
 */
package com.galvitia.engine.model.data.stock;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class StoreInOutData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    /**
     * Entries on the current page.
     */
    private List<StoreInOutDetailData> records;
    private List<?> orders;

}
