/*
 * Callback contract delivering one WorkData, lists of DictionaryData and ApprovalDetailData, and
 * two plain strings.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.work.WorkData;

import java.util.List;

public interface WorkView extends BaseView {

    void workDetail(WorkData data);

    void listDictionayType(List<DictionaryData> list);

    /**
     * Delivers a raw String, as overWorkTime does, not a parsed value.
     */
    void getremain(String data);

    void overWorkTime(String data);

    void listMyBusinesstrip(List<ApprovalDetailData> result);
}
