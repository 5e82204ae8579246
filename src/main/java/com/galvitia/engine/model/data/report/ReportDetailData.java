/*
 * Describes one weekly report entry with an int id and string fields for week range, company,
 * parent and sub project, revision and audit data; Lombok's @Data generates its accessors.
 */
package com.galvitia.engine.model.data.report;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @Description 周报详情
 **/
@Data
public class ReportDetailData extends BaseBean {
    /**
     * id
     */
    private int id;
    /**
     * Like every String field here, these two default to null, and nothing in this bean checks
     * their format.
     */
    private String current;
    private String next;
    /**
     * 周开始时间
     */
    private String start;
    /**
     * 周结束时间
     */
    private String end;
    /**
     * 公司 id
     */
    private String companyId;
    /**
     * 父项目id
     */
    private String projectId;
    /**
     * 子项目 id
     */
    private String subProjectId;
    /**
     * 版本
     */
    private String revision;
    /**
     * 创建人
     */
    private String createdBy;
    /**
     * 创建时间
     */
    private String createdTime;
    /**
     * 更新人
     */
    private String updatedBy;
    /**
     * 更新时间
     */
    private String updatedTime;
    /**
     * 创建人的名字
     */
    private String createdByName;
    /**
     * 子项目名字
     */
    private String subProjectName;
}
