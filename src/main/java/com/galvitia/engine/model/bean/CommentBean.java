/*
 * Holds one comment on a commodity with its author, company, star, image URL and audit fields, all
 * exposed through Lombok-generated accessors.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 评论bean
 *
 */
@Data
public class CommentBean extends BaseBean {

    private String comment;
    private String commodityId;
    private String createdBy;
    private String createdByName;
    private String companyName;
    private String createdTime;
    private String id;
    /**
     * The only int field, so it defaults to 0 where the String fields default to null.
     */
    private int revision;
    private String star;
    private String upStringdBy;
    private String upStringdTime;
    private String imageUrl;

}
