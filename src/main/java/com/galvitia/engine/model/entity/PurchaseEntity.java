/*
 * Carries one purchase record as a Lombok @Data bean extending BaseBean, so accessors, equals,
 * hashCode and toString are generated. Most values, prices and quantities included, are held as
 * strings.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class PurchaseEntity extends BaseBean {

    private String id;

    private String brand;

    private String model;

    private String name;

    private String operNumber;

    private String price;

    private String remark;

    /**
     * Starts as an empty string, so an unset supplier reads as "" rather than null.
     */
    private String supplier = "";

    /**
     * Like supplier, it defaults to an empty string instead of null.
     */
    private String unit = "";

    private String projectId;

    private String productId;

    private String createdTime;

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int stage;

    /**
     * Unlike the string quantities, stock is a double and defaults to 0.0.
     */
    private double stock;

    private String safetyStock;

    private String deviceNumber;

    private String anotherDepotName;

    private String depotName;

    private String receiveNumber;

    private String installNumber;

    private String orderNo;

    private String anotherDepotId;

    private String depotId;

    private String headId;

    // 剩余数量
    private String surplus;

    private String returnNumber;

    private String sum;

    private String checkNum;

    private String unCheckNum;

    private String companyId;

    private String createdBy;

    private String totalPurchase;

    /**
     * 零件号
     */
    private String partNumber;

    private String materialsId;

    private String maxPrice;

    /**
     * 比价
     */
    private String compare;

    /**
     * 即预算单价
     */
    private String budgetPrice;

    /**
     * 采购数量
     */
    private String purchase;

    private String wholesale;

    private String state;

    /**
     * Created with the object, so getProduct returns non-null unless setProduct(null) is called.
     */
    private ProductEntity product = new ProductEntity();
}
