/*
 * Carries one product's purchase and stock fields as a response object. Lombok's @Data and
 * @ToString generate getters, setters, equals, hashCode and toString. It extends BaseResult, so it
 * can be returned wherever that base type is expected.
 */
package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.ProductEntity;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 商品data
 **/

@Data
@ToString
public class ProductData  extends BaseResult
{
    private String id;
    private String name;
    private String brand;
    private String model;
    private String purchase;
    private String wholesale;
    private String unit;
    /**
     * Stock and device counts are doubles, so fractional quantities fit. Other quantities such as
     * safetyStock, operNumber and price are kept as strings.
     */
    private double stock;
    private String safetyStock;
    private double deviceNumber;
    private String loss;
    private String remark;
    private String pinyin;
    /**
     * As a primitive int, depotId reads as 0 when never set, never null.
     */
    private int depotId;
    private String companyId;
    private String contractId;
    private String state;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String projectId;
    private String supplier;
    private String todoStorage;
    private String depotName;
    private String headId;
    private String productId;
    private String operNumber;
    private String price;
    //验货数
    private String checkNum;

    private String orderNo;
    private String anotherDepotId;
    private String operateName;

    private String deliveryTime;

    /**
     * The full product entity is nested beside the flat fields, and the generated toString prints
     * it as well.
     */
    private ProductEntity product;
    private String anotherDepotName;
    private String updatedByName;


}
