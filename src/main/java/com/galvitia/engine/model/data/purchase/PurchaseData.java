/*
 * Holds one page of purchase detail records with its paging counters; Lombok generates the
 * accessors.
 */
package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 采购单data
 **/


@Data
@ToString
public class PurchaseData extends BaseResult
{

    /**
     * These counters are primitive ints, so unset values read as 0.
     */
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<PurchaseDetailData> records;
    private List<?> orders;

}
