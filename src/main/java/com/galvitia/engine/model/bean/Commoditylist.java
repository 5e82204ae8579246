/*
 * Serializable commodity bean whose fields, amount and revision included, are all Strings; Lombok
 * @Data supplies accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding fields
 * changes it.
 */
@Data
public class Commoditylist implements Serializable{

    private String amount;
    private String commodityName;
    private String createdBy;
    private String createdTime;
    private String falg;
    private String id;
    private String revision;
    private String type;
    private String updatedBy;
    private String updatedTime;
    private String discounts;
    private String url;
    private String title;
}
