/*
 * Data holder grouping a title and int state with its project items; Lombok generates the
 * accessors.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.project.ProjectItemData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TabProgectEntity extends BaseBean {
    private String title;
    private int state;
    /**
     * Starts as an empty list, not null.
     */
    private List<ProjectItemData> list = new ArrayList<>();

}
