/*
 * Holds one result set: int counters, three boolean flags and a state code at the top level, a
 * list of Records that each nest a list of Vo entries, and a wildcard-typed orders list. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString for all three classes.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderDataBean extends BaseBean implements Serializable {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private int state;
    /**
     * Records is a non-static inner class, so each element can only be built through an existing
     * OrderDataBean instance.
     */
    private List<Records> records;
    /**
     * Elements come back typed as Object and must be cast by whoever reads them.
     */
    private List<?> orders;

    @Data
    public class Records extends BaseBean {

        private String id;
        private String commodityName;
        private String amount;
        private String type;
        private String url;
        private String payment;
        private String createdTime;
        private String payType;
        private String title;
        private String orderformid;
        private String commodityUserId;
        private List<Vo> commoditylist;
    }

    @Data
    public class Vo extends BaseBean {

        private String id;
        private String menuId;
        private String commodityName;
        private String amount;
        private String commentSize;
        private String type;
        private String url;
        private String des;
        private String tryOut;
        private String imageUrl;
        private String averageStat;
        private String payment;
        private String orderformid;
        private String commodtyList;
        private String commentList;
        private String phone;
        private String name;

    }

}
