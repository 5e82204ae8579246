/*
 * Paged result of staff statistics: page counts and query flags plus that page's detail records,
 * with Lombok accessors.
 */
package com.galvitia.engine.model.data.statistics;

import java.util.List;

import lombok.Data;

@Data
public class StatisticsStaffData {

    private int total;

    private int size;

    private int current;

    private boolean optimizeCountSql;

    private boolean hitCount;

    private boolean searchCount;

    private int pages;

    private List<StatisticsStaffDetailData> records;

    /**
     * Wildcard list, so its element type goes unchecked.
     */
    private List<?> orders;
}
