package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <b>功能描述：</b> 消息Item
 */
@Data
@AllArgsConstructor
public class MessageEntity extends BaseBean {
    /**
     * 消息的图标
     */
    private int icon;
    /**
     * 消息的内容
     */
    private String name;
    /**
     * 描述
     */
    private String desc;
    /**
     * 数量
     */
    private int count;
    /**
     * 时间
     */
    private String time;
}
