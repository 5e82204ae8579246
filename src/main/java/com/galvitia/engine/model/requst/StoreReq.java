/*
 * Request carrying a store's id, name, type, address, owning company and project, and creator.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class StoreReq extends BaseBean {

    private String address;
    private String companyId;
    private String createdBy;
    private String name;
    private String type;
    private String id;
    private String projectId;
}
