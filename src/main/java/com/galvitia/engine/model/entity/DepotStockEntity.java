/*
 * Stock for one depot, identified by id and name, with one StockDetailData entry per detail row.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.stock.StockDetailData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DepotStockEntity extends BaseBean {
    private String id;
    private String name;

    /**
     * Starts as an empty list rather than null.
     */
    private List<StockDetailData> detailList = new ArrayList<>();
}
