/*
 * Carries one page of ApprovalDetailData records with paging counters and an integer state, and
 * Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.approval;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class ApprovalData extends BaseBean
{
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private int state;
    private List<ApprovalDetailData> records;
    private List<?> orders;
}
