/*
 * Plain data holder for one page of project results, carrying paging counters beside the page's
 * ProjectItemData records.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * @description: 项目列表
 **/
@Data
public class ProjectListData extends BaseBean {

    private String nowTime;
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    /**
     * The total, size, current and pages counters are stored as given and never checked against
     * each other or against records.
     */
    private int pages;
    private List<ProjectItemData> records;
    /**
     * The element type is left open, so readers must cast each entry.
     */
    private List<?> orders;

}
