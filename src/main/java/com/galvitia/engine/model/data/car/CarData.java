/*
 * Paged result of car records: page counters and flags sit alongside the current page's
 * CarDetailData list and an untyped orders list.
 */
package com.galvitia.engine.model.data.car;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class CarData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;

    private List<CarDetailData> records;
    private List<?> orders;
}
