/*
 * Carries a list of document records with integer counters and boolean flags, all reached through
 * Lombok accessors.
 */
package com.galvitia.engine.model.data.clouddocument;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class CloudDocumentListData extends BaseBean {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private int state;
    private List<CloudDocumentBeanData> records;
    /**
     * The wildcard element type means items can only be read as Object.
     */
    private List<?> orders;
}
