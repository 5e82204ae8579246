package com.galvitia.engine.model.data.msg;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 消息内容
 */
@Data
public class MsgDetailData extends BaseBean {
    private String companyId;
    private String content;
    private String contentId;
    private String createdBy;
    private String createdTime;
    private String id;
    private String remind;
    private int status;
    private int count;
    private String title;
    private String type;
    private String updatedBy;
    private String result;
    /**
     * Starts as an empty string, so a new instance returns "" rather than null until set.
     */
    private String tag = "";
    private String updatedTime;
    private String url;
}
