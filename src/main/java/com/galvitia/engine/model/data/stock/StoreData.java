/*
 * Holds one store record with its text fields and an int depot type; Lombok's @Data supplies
 * accessors, equals and hashCode, while toString is overridden.
 */
package com.galvitia.engine.model.data.stock;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class StoreData extends BaseBean {

    private String id;
    private String name;
    private String address;//地址
    private String remark;//备注
    private String principal;//主要负责人
    private String companyId;//公司
    private String projectId;
    private String deleted;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String type;
    private int depotType=0;
    /**
     * Replaces Lombok's toString, so the object prints as its name alone.
     */
    @Override
    public String toString() {
        return name;
    }
}
