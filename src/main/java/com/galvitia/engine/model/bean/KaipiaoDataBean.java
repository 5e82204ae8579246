/*
 * Holds one page of query results: counters and flags named for paging, plus a records list of
 * ListByUseridBean items.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class KaipiaoDataBean extends BaseBean implements Serializable {
    private  int  total;
    private  int  size;
    private  int  current;
    private  boolean  optimizeCountSql;
    private  boolean  hitCount;
    private  boolean  searchCount;
    private  int  pages;
    private  int  state;
    private List<ListByUseridBean> records;
    /**
     * Element type is left open, so any list fits here.
     */
    private List<?> orders;
}
