/*
 * Groups a message list, a banner list and three int counts; the lists stay null and the counts
 * zero until set.
 */
package com.galvitia.engine.model.data;

import com.galvitia.engine.model.data.msg.MsgDetailData;

import java.util.List;

import lombok.Data;

@Data
public class WorkbenchData {
    private List<MsgDetailData> msg;
    private List<BannerData> banner;
    private int ccUnread;
    private int todoCount;
    private int receiveUnread;

    public WorkbenchData() {
    }
}
