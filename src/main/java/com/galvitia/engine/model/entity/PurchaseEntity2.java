/*
 * A Lombok @Data bean holding only a purchase id and a string price.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class PurchaseEntity2 extends BaseBean {

    private String id;

    private String price;
}
