/*
 * Holds a list of Records with paging counters, sort orders and count flags; Lombok @Data
 * generates accessors, equals, hashCode and toString for both classes.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CustomizedtBean implements Serializable {

    private List<Records> records;
    /**
     * Counters are Strings, so callers parse them before arithmetic.
     */
    private String total;
    private String size;
    private String current;
    private List<String> orders;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private String pages;

    /**
     * Non-static inner class, so each Records instance needs an enclosing CustomizedtBean.
     */
    @Data
    public class Records extends BaseBean implements Serializable {
        private int tryOut;
        private String id;
        private String commodityName;
        private String amount;
        private String url;
        private String type;
        private String falg;
        private String revision;
        private String createdBy;
        private String createdTime;
        private String upStringdBy;
        private String upStringdTime;
        private String des;
        private String userTryOut;
    }
}
