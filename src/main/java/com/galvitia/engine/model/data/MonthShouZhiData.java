/*
 * Holds a pair of string values, shouru and zhichu, with Lombok-generated accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class MonthShouZhiData extends BaseBean {
    private String shouru;
    private String zhichu;

    public MonthShouZhiData() {
    }
}
