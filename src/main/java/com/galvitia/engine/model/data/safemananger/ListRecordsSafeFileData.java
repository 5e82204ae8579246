/*
 * Holds one page of SafeFileData records with its paging counts and flags; Lombok @Data supplies
 * the accessors.
 */
package com.galvitia.engine.model.data.safemananger;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class ListRecordsSafeFileData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<SafeFileData> records;
    /**
     * Wildcard type, so elements read back as Object.
     */
    private List<?> orders;
}
