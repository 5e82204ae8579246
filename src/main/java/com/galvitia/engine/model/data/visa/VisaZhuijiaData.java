/*
 * Carries a single service id string; Lombok @Data generates accessors.
 */
package com.galvitia.engine.model.data.visa;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class VisaZhuijiaData extends BaseBean {
    private String serviceId;
}
