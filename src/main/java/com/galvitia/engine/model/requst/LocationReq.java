/*
 * Request bean holding a position as string x and y, tied to a car number and vehicle record, plus
 * audit fields; Lombok's @Data generates its accessors.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class LocationReq extends BaseBean {
    private String createdBy;
    private String createdTime;
    private String userId;
    private String updatedBy;
    private String updatedTime;
    /**
     * Kept as strings, so no numeric parsing or range check happens in this bean.
     */
    private String x;
    private String y;
    private String carNumber;
    private String vehicleRecordId;
}
