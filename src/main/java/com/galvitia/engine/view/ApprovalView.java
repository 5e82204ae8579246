/*
 * Adds to BaseView callbacks that take a list of ApprovalDetailData, a list of CommentEntity, and
 * a signal with no arguments for commentSuccess.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.entity.CommentEntity;

import java.util.List;

public interface ApprovalView extends BaseView {

    void listData(List<ApprovalDetailData> data);


    void listComment(List<CommentEntity> data);

    void commentSuccess();


}
