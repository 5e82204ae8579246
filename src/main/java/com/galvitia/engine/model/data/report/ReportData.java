/*
 * Holds a page of weekly report detail records with its paging counters, project and user;
 * Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.report;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * @Description 周报详情
 **/
@Data
public class ReportData extends BaseBean {
    /**
     * 总条数
     */
    private int total;
    /**
     * 每页显示条数
     */
    private int size;
    /**
     * 当前页
     */
    private int current;
    /**
     * Primitive booleans default to false, and Lombok names their getters isOptimizeCountSql,
     * isHitCount and isSearchCount.
     */
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    /**
     * 总页数
     */
    private int pages;
    /**
     * 周报详情
     */
    private List<ReportDetailData> records;
    /**
     * The wildcard type lets callers read elements only as Object.
     */
    private List<?> orders;
    /**
     * 项目内容
     */
    private String content;
    private String projectId;
    private String projectName;
    private String userId;
    private String userName;
}
