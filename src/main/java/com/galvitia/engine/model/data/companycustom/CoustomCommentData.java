/*
 * Carries a list of CommentBean records with int counters and boolean flags; Lombok generates
 * accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.companycustom;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.bean.CommentBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores any state inherited from BaseBean.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class CoustomCommentData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private int state;
    private List<CommentBean> records;
    private List<?> orders;

}
