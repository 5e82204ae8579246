/*
 * Lombok data holder of four integer values: two start fields and two end fields.
 */
package com.galvitia.engine.model.entity.clockin;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ClockStateEntity extends BaseBean {
    private int start1;
    private int start2;
    private int end1;
    private int end2;
}
