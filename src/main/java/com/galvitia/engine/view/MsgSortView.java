/*
 * Adds to BaseView one callback that takes a list of ApprovalDetailData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;

import java.util.List;

public interface MsgSortView extends BaseView {
    void listData(List<ApprovalDetailData> data);
}
