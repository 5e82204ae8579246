/*
 * Holds the fields a push notification carries, all as strings, with accessors generated by Lombok
 * @Data.
 */
package com.galvitia.engine.push;

import lombok.Data;

/**
 * 推送消息参数：通知点击后随 intent 带给启动页的内容
 */
@Data
public class PushBean {

    private String type;
    private String contentId;
    private String result;
    private String unread;
    private String messageId;
}
