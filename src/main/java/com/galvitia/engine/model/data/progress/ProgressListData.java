/*
 * Holds one row of a project progress list: identifiers, names, arrival, receiving and
 * installation counts as strings, and two ratios as numbers.
 */
package com.galvitia.engine.model.data.progress;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * The two ratio fields, installP and receiveP, are primitive doubles and read as 0.0 when never
 * set. Every other field is a String and reads as null when unset.
 */
@Data
public class ProgressListData extends BaseBean {

    /**
     * 创建人名称
     */
    private String createdByName;

    /**
     * 工程id
     */
    private String id;

    /**
     * 记录日期
     */
    private String recordDate;

    /**
     * 结果
     */
    private String result;

    /**
     * 里程碑名称
     */
    private String typeCount;

    /**
     * 设备到货数量
     */
    private String deviceNumber;

    /**
     * 安装数量
     */
    private String installNumber;

    /**
     * 设备安装占比
     */
    private double installP;

    /**
     * 型号
     */
    private String model;

    /**
     * 工程名称
     */
    private String name;

    /**
     * 产品id
     */
    private String productId;

    /**
     * 接机数量
     */
    private String receiveNumber;

    /**
     * 设备接机占比
     */
    private double receiveP;

    /**
     * 标的所属
     */
    private String tagOwen;
}
