/*
 * Carries one page of StaffData records with paging counts (total, size, current, pages) and count
 * flags; Lombok @Data generates accessors.
 */
package com.galvitia.engine.model.data.staff;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class StaffManageData extends BaseBean {
    private int total;

    private int size;

    private int current;

    private boolean optimizeCountSql;

    private boolean hitCount;

    private boolean searchCount;

    private int pages;

    private List<StaffData> records;

    private List<?> orders;
}
