/*
 * Wraps one page of PurchaseEntity records with paging counters (total, size, current, pages) and
 * query flags. Lombok generates the accessors.
 */
package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class GoodsProductData extends BaseResult {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<PurchaseEntity> records;
    /**
     * The element type is left unbounded, so order entries are held untyped.
     */
    private List<?> orders;
}
