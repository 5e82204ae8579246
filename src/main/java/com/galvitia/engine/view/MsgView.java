/*
 * Adds to BaseView callbacks that take a list of MsgHomeData, a list of MsgDetailData, and one
 * MsgToDealData for msgTodoDeal.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.msg.MsgHomeData;
import com.galvitia.engine.model.data.msg.MsgToDealData;

import java.util.List;

public interface MsgView extends BaseView {

    void listMsgHome(List<MsgHomeData> data);

    void listMsg(List<MsgDetailData> data);

    void msgTodoDeal(MsgToDealData data);
}
