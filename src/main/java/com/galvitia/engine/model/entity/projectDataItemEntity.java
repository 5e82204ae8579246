/*
 * Item record whose amount and progress are stored as unparsed, unvalidated text.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class projectDataItemEntity extends BaseBean {
    private String name;
    private String imageUrl;
    private String amount;
    private String progress;
}
