/*
 * Holds one product line of a construction progress record as a Lombok @Data bean extending
 * BaseBean. Most quantities are kept as strings, while stock and device counts are doubles, and a
 * nested ProductEntity is attached.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ConstructionProgressDetailEntity extends BaseBean {

    private String companyId;
    private String createdBy;
    private String createdTime;
    private String id;
    private String installNum;
    private String productId;
    private String productName;
    private String projectId;
    private String recordId;
    private String updatedBy;
    private String updatedTime;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 型号
     */
    private String model;
    /**
     * 名称
     */
    private String name;

    private String operNumber;
    /**
     * 售价
     */
    private String price;
    private String remark;
    /**
     * supplier and unit start as empty strings rather than null, so a new instance reports them
     * blank until they are set.
     */
    private String supplier = "";
    private String unit = "";
    /**
     * 当前库存
     */
    private double stock;
    /**
     * 安全库存
     */
    private String safetyStock;
    /**
     * 设备台数
     */
    private double deviceNumber;
    /**
     * 财务仓名称
     */
    private String anotherDepotName;
    /**
     * 非财务仓名称
     */
    private String depotName;
    /**
     * 接收
     */
    private String receiveNumber;
    private String installNumber;
    private String orderNo;
    /**
     * 财务仓ID
     */
    private String anotherDepotId;
    /**
     * 验收
     */
    private String checkNum;
    /**
     * 采购 该项目该产品的申购数量
     */
    private String totalPurchase;
    /**
     * Each instance starts with its own new ProductEntity, so getProduct() is non-null unless null
     * is set explicitly.
     */
    private ProductEntity product = new ProductEntity();
}
