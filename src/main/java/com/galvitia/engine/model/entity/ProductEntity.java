package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * Quantities of a product line: contract quantity, stock, loss and purchased amount.
 */
@Data
public class ProductEntity extends BaseBean {

    private String deviceNumber;
    private String unit;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private double stock;
    private String loss;
    private String purchase;
}
