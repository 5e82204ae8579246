/*
 * Paging request defaulting to page 1, twenty items per page, and an empty user id.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class PageReq  extends BaseBean {

    private int size = 20;
    private int current = 1;
    private String userId = "";

}
