/*
 * Carries one permission record as a Lombok bean with generated accessors; int fields such as id
 * and parentId read as zero until set.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class PermissionData extends BaseBean {
    private String componentPath;
    private String createdBy;
    /**
     * Kept as a plain string, so this bean does no date parsing or formatting.
     */
    private String createdTime;
    private String icon;
    private int id;
    private String mark;
    private int menuType;
    private String name;
    private int parentId;
    private int revision;
    private int status;
    private int type;
    private String updatedBy;
    private String updatedTime;
    private String urlAddr;

    public PermissionData() {
    }
}
