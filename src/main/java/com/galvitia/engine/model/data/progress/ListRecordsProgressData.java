/*
 * Holds one page of approval detail records together with the paging counters and count-query
 * flags that came with that page.
 */
package com.galvitia.engine.model.data.progress;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString from these fields. The int and boolean
 * fields default to 0 and false, so an unset page is empty rather than null.
 */
@Data
public class ListRecordsProgressData extends BaseBean {
    /**
     * 总条数
     */
    private int total;

    /**
     * 每页记录数
     */
    private int size;

    /**
     * 当前页
     */
    private int current;

    /**
     * 是否优化Count SQL
     */
    private boolean optimizeCountSql;

    /**
     * 是否命中count缓存
     */
    private boolean hitCount;

    /**
     * 是否进行 count 查询
     */
    private boolean searchCount;

    /**
     * 总页数
     */
    private int pages;

    /**
     * 列表
     */
    private List<ApprovalDetailData> records;

    /**
     * 排序
     */
    private List<?> orders;
}
