/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these counters and
 * the StockDetailData list; equals and hashCode ignore inherited BaseBean fields.
 */
package com.galvitia.engine.model.data.stock;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class StockData extends BaseBean {
    private int total;

    private int size;

    private int current;

    private boolean optimizeCountSql;

    private boolean hitCount;

    private boolean searchCount;

    private int pages;

    private List<StockDetailData> records;

    private List<?> orders;


}
