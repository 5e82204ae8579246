/*
 * Holds status text, flags and an order form id around one nested Vo of item fields; Lombok @Data
 * generates accessors, equals, hashCode and toString, and both classes extend BaseBean.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class DeilBean extends BaseBean {

    private String funcState;
    private boolean use;
    private String hint;
    private String orderformId;
    private boolean evaluate;
    private Vo commodty;

    /**
     * Non-static inner class, so each Vo needs an enclosing DeilBean instance.
     */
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
        /**
         * A String here, unlike the int tryOut in CustomizedtBean.Records.
         */
        private String tryOut;
        private String imageUrl;
        private String averageStat;
        private String payment;
        private String orderformid;
        private String commodtyList;
        private String commentList;
        private String phone;
        private String name;
        private String title;
        private String discounts;
    }
}
