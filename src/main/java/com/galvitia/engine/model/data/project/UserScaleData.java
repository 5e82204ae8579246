/*
 * Carries one user's labour proportion for a sub-project progress entry as plain strings. Lombok
 * generates the accessors.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only the fields declared here and ignores those inherited from BaseBean.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class UserScaleData extends BaseBean {

    /**
     * 创建人
     */
    private String createdBy;
    /**
     * 劳务比例
     */
    private String proportion;
    /**
     * 子项目进度表id
     */
    private String subProjectProgressId;
    /**
     * 用戶id
     */
    private String userId;
    private String id;
    /**
     * 用戶名
     */
    private String userName;
}
