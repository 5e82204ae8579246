package com.galvitia.engine.model.data.progress;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * @Description 里程碑列表分页
 */
@Data
public class ListRecordsData extends BaseBean {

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
     * 列表数据
     */
    private List<ProgressTaskListData> records;

    /**
     * 排序
     */
    private List<?> orders;
}
