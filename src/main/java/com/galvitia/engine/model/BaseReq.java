package com.galvitia.engine.model;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * Base of the request bodies: who sends the request and for which company.
 */
@Data
public class BaseReq extends BaseBean {

    private String userId;
    private String companyId;
    private String createdBy;
}
