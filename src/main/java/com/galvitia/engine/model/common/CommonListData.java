/*
 * Holds one page of CommonData records together with the counters and flags that describe the
 * paging.
 */
package com.galvitia.engine.model.common;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class CommonListData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    /**
     * Records on this page.
     */
    private List<CommonData> records;
    /**
     * Wildcard element type, so only null can be added without a cast.
     */
    private List<?> orders;
}
