/*
 * Same paging shape as the safe-file list, but holding SafeProblemData records; Lombok @Data
 * writes the accessors.
 */
package com.galvitia.engine.model.data.safemananger;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class ListRecordsSafeProblemData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<SafeProblemData> records;
    /**
     * Wildcard list, so elements read back as Object.
     */
    private List<?> orders;
}
