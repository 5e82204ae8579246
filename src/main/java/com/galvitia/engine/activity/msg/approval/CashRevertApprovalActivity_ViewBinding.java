/*
 * Binds the views of a cash-revert approval screen to the activity's fields, and clears them
 * again. The one-argument constructor passes the activity's window decor view to the two-argument
 * one, which looks up each field by resource ID under that root. unbind() then sets every bound
 * field back to null so the activity no longer holds the views.
 */
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;

public class CashRevertApprovalActivity_ViewBinding implements Unbinder {
  private CashRevertApprovalActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole layout
   * can be found.
   */
  public CashRevertApprovalActivity_ViewBinding(CashRevertApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashRevertApprovalActivity_ViewBinding(CashRevertApprovalActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the ID is missing or the view has another type, ButterKnife's
    // Utils throws, and the message names the field.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvMoneyRevert = Utils.findRequiredViewAsType(source, R.id.tv_money_revert, "field 'tvMoneyRevert'", TextView.class);
    target.tvMoneyRemain = Utils.findRequiredViewAsType(source, R.id.tv_money_remain, "field 'tvMoneyRemain'", TextView.class);
    target.tvRevertTime = Utils.findRequiredViewAsType(source, R.id.tv_revert_time, "field 'tvRevertTime'", TextView.class);
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
  }

  /**
   * Works only once: the target reference is cleared before the fields, so a second call throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    CashRevertApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvName = null;
    target.tvState = null;
    target.tvProject = null;
    target.tvMoneyRevert = null;
    target.tvMoneyRemain = null;
    target.tvRevertTime = null;
    target.tvMatter = null;
    target.approvalLeader = null;
    target.viewBottom = null;
  }
}
