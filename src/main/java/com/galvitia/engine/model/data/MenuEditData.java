/*
 * Carries one user's menu edit: ids for the project and workbench menus, plus their item lists;
 * Lombok @Data generates the accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.HomeItemEntity;

import java.util.List;

import lombok.Data;

@Data
public class MenuEditData extends BaseBean {
    private String id;
    private String createdBy;
    private String createdTime;
    private String proMenuId;
    private String userId;
    private String workMenuId;
    /**
     * Unlike the typed lists below, list is a raw string.
     */
    private String list;
    private List<HomeItemEntity>  projects;
    private List<HomeItemEntity>  workbenchs;
    private List<HomeItemEntity>  otherProjects;
    private List<HomeItemEntity>  otherWorkbenchs;

}
