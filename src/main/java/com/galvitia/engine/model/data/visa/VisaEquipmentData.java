/*
 * Holds one page of product facility records with the same page counters and flags as VisaData;
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.visa;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ProductFacilityEntity;

import java.util.List;

import lombok.Data;

@Data
public class VisaEquipmentData extends BaseBean {
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<ProductFacilityEntity> records;
    private List<?> orders;
}
