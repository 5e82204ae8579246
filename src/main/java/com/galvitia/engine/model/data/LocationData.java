/*
 * An address point with x and y coordinates, linked to a rule by ruleId; Lombok @Data generates
 * its accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class LocationData extends BaseBean {

    private String address;
    private String createdBy;
    private String createdTime;
    private String id;
    private String rangeDistance;
    private String ruleId;
    private double x;
    private double y;
}
