package com.galvitia.engine.model.data.msg;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 消息首页信息
 */
@Data
public class MsgHomeData extends BaseBean {
    private String content;
    private int count;
    private String img;
    private String time;
    private String title;
    private String type;
    /**
     * Primitive int, so a value never set reads as 0.
     */
    private int waitCount;
}
