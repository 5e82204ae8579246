/*
 * Holds one page of visa detail records with page counters and flags; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.visa;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class VisaData extends BaseBean {
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<VisaDetailData> records;
    private List<?> orders;
}
