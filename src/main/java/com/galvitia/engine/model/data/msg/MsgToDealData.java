package com.galvitia.engine.model.data.msg;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * 待处理消息列表
 */
@Data
public class MsgToDealData extends BaseBean {
    /**
     * Counts are primitive ints and read as 0 until set, while the lists stay null until set.
     */
    private int ccUnread;
    private int todoCount;
    private int receiveUnread;
    private int unread;
    private int totalCount;
    private List<MsgDetailData> msgList;
    private List<MsgDetailData>  msgDisplay;
    private List<MsgDetailData> historyMsgDisplay;
}
