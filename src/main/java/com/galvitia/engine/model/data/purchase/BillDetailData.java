/*
 * Holds one line of a purchase or depot-transfer bill, linked to its bill header by headId. Each
 * line carries product details, price and quantities, the source and target warehouses, and
 * creation and update audit fields. Prices and quantities are stored as strings rather than
 * numbers, so callers must parse them before doing any arithmetic. depotId is a primitive int, so
 * an unset value reads as 0 instead of null. Lombok generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is false, equals and hashCode ignore the fields inherited from BaseResult.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BillDetailData extends BaseResult {

    /**
     * Identifies this detail row itself, unlike headId, which holds the header id.
     */
    private String id;
    /**
     * 表头id
     */
    private String headId;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品编号
     */
    private String operNumber;
    /**
     * 产品名称
     */
    private String name;
    /**
     * 产品尺寸
     */
    private String model;
    /**
     * 产品品牌
     */
    private String brand;
    /**
     * 供货商
     */
    private String supplier;
    /**
     * 含税单价
     */
    private String price;
    /**
     * 库存数量
     */
    private String checkNum;
    /**
     * 申请数量
     */
    private String orderNo;
    /**
     * 备注
     */
    private String remark;
    /**
     * 仓库id（调入仓库）
     */
    private int depotId;
    /**
     * 调出仓库id
     */
    private String anotherDepotId;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 状态
     */
    private String state;
    /**
     * 版本
     */
    private String revision;
    /**
     * 创建人
     */
    private String createdBy;
    /**
     * 创建时间
     */
    private String createdTime;
    /**
     * 修改人
     */
    private String updatedBy;
    /**
     * 修改时间
     */
    private String updatedTime;
    private String operateName;
    /**
     * 单位
     */
    private String unit;
    /**
     * 配送时间
     */
    private String deliveryTime;
    /**
     * 仓库名称
     */
    private String depotName;
    /**
     * 调出仓库名称
     */
    private String anotherDepotName;
    /**
     * 修改人名称
     */
    private String updatedByName;

}
