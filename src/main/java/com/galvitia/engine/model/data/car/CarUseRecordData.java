/*
 * Paged result of car use records, laid out like CarData's page wrapper but holding
 * CarUseRecordDetailData entries in records instead.
 */
package com.galvitia.engine.model.data.car;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class CarUseRecordData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<CarUseRecordDetailData> records;
    private List<?> orders;
}
