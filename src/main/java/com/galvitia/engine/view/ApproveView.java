/*
 * Adds to BaseView two callbacks: one takes a single ApprovalData2 for the level, the other takes
 * a list of them.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.approval.ApprovalData2;

import java.util.List;

public interface ApproveView extends BaseView {

    void getApprovalLevel(ApprovalData2 data);

    void getApprovalList( List<ApprovalData2> data);
}
