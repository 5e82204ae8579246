/*
 * Holds one stock row as String fields plus a nested ProductEntity and a selection flag, with
 * Lombok-generated accessors; nothing here parses or validates values.
 */
package com.galvitia.engine.model.data.stock;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ProductEntity;

import lombok.Data;

@Data
public class StockDetailData extends BaseBean {

    private String id;

    private String name;

    private String brand;

    private String model;

    private String purchase;

    private String wholesale;

    private String unit;

    private String stock;

    private String address;

    private String safetyStock;

    private String deviceNumber;

    private String loss;

    private String remark;

    private String pinyin;

    private String depotId;

    private String depotName;

    private String companyId;

    private String contractId;

    private String state;

    private String revision;

    private String createdBy;

    private String projectId;

    private String projectName;

    private String productId;

    private String supplier;

    private String todoStorage;

    private String operNumber;

    private String price;

    private String type;

    private ProductEntity product;

    /**
     * For a boolean named isSelect, Lombok generates isSelect() and setSelect(), not
     * getIsSelect(), so bean introspection sees a property named select.
     */
    private boolean isSelect;
}
