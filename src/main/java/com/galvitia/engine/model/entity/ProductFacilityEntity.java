package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 产品设施
 */
@Data
public class ProductFacilityEntity extends BaseBean {

    //品牌
    private String brand;

    //公司ID
    private String companyId;

    private String contractId;

    //创建人
    private String createdBy;

    //创建时间
    private String createdTime;

    //库房ID
    private String depotId;

    //设备编号
    private String deviceNumber;

    private String id;

    //损失
    private String loss;

    //规格型号
    private String model;

    //设施名称
    private String name;

    //拼音
    private String pinyin;

    //购置单价
    private String purchase;

    private String purchaseNumber;

    /**
     * Like every numeric field in this class, this value is a String. Parse it before any
     * arithmetic, and expect it to be null or non-numeric.
     */
    private  String installNumber; //安装人工单价

    //备注
    private String remark;

    //安全库存
    private String safetyStock;

    //状态
    private String state;

    //库存
    private String stock;

    //计量单位
    private String unit;

    //批发价
    private String wholesale;
}
