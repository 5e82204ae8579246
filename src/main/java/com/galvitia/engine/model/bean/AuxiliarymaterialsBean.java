/*
 * Maps one page of the auxiliary-materials library from a server reply. BaseResult holds the reply
 * status, and data holds the paging numbers and the records on the page; lombok's Data generates
 * accessors, equals and toString.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;
import com.galvitia.common.base.BaseResult;

import java.util.List;

/**
 * A page of the auxiliary-materials library (辅材库).
 */
@lombok.Data
public class AuxiliarymaterialsBean extends BaseResult {

    private Data data;

    @lombok.Data
    public static class Data extends BaseBean {
        /**
         * total, size, current and pages describe the paging as the server sends it.
         */
        private int total;
        private int size;
        private int current;
        private int pages;
        /**
         * Holds only the entries of the current page.
         */
        private List<Records> records;

        @lombok.Data
        public static class Records extends BaseBean {
            private String id;
            private String name;
            private String model;
            private String brand;
            private String unit;
            private String maxPrice;
        }
    }
}
