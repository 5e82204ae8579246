package com.galvitia.engine.model.data.msg;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * 消息体
 */
@Data
public class MsgData extends BaseBean {
    /** 分页信息 */
    private int current;
    /**
     * Paging values are primitives, so a value never set reads as 0 or false, never null.
     */
    private boolean hitCount;
    private boolean optimizeCountSql;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    private List<OrdersBean> orders;
    /** 记录 */
    private List<MsgDetailData> records;

    @Data
    public static class OrdersBean {
        private boolean asc;
        private String column;
    }
}
