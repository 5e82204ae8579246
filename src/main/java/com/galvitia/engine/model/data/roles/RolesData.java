/*
 * Role record bean; Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.roles;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class RolesData extends BaseBean {

    private String companyId;
    private String createdBy;
    /**
     * Times are kept as unparsed text.
     */
    private String createdTime;
    private String id;
    private String mark;
    private String name;
    private int revision;
    private String updatedBy;
    private String updatedTime;
}
