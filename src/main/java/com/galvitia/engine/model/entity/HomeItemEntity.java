/*
 * Carries one home-menu entry as a Lombok bean with generated accessors; permissions nests entries
 * of this same type, so entries can form a tree.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * <b>功能描述：</b> 首页菜单item
 */
@Data
public class HomeItemEntity extends BaseBean {

    private String name;
    private String permissionId;
    private String parentId;
    private String description;
    /**
     * For primitive booleans named with an is prefix, Lombok generates isSelect() and setSelect(),
     * not getIsSelect().
     */
    private boolean isSelect;
    private boolean isProject;
    private String androidIcon;
    private String mark;
    private String androidClassName;
    private String urlAddr;
    private String title;
    private String type;
    private boolean isDeleted = false;
    private boolean isUpdated;
    private List<HomeItemEntity> permissions;

    private String commodityId;
    private String endTime;
    private String imageUrl;
}
