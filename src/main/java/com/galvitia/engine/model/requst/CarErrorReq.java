/*
 * Lombok bean carrying a company id, a project id and an error range string.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CarErrorReq extends BaseBean {
    private String companyId;
    private String errorRange;
    private String projectId;
}
