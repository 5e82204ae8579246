/*
 * Carries one page of records with its paging counters, and Lombok's @Data generates the
 * accessors.
 */
package com.galvitia.engine.model.data.apply;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;

import java.util.List;

import lombok.Data;

@Data
public class ApplyListData extends BaseBean
{
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    /**
     * Each record is an ApprovalDetailData, the same element type that ApprovalData pages over.
     */
    private List<ApprovalDetailData> records;
    private List<?> orders;
}
