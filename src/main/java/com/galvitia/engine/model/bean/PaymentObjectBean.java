/*
 * Maps one page of payees from a server reply. BaseResult carries the status, and data carries the
 * paging numbers and one record per payee; lombok generates accessors.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;
import com.galvitia.common.base.BaseResult;

import java.util.List;

/**
 * A page of payees (付款对象).
 */
@lombok.Data
public class PaymentObjectBean extends BaseResult {

    private Data data;

    @lombok.Data
    public static class Data extends BaseBean {
        private int total;
        private int size;
        private int current;
        private int pages;
        /**
         * Holds only the payees of the current page, not all total entries.
         */
        private List<Records> records;

        @lombok.Data
        public static class Records extends BaseBean {
            private String id;
            private String payTarget;
            private String bankAccount;
            private String deposit;
        }
    }
}
