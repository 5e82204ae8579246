// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds fifteen views of ProgressForecastApprovalActivity's layout to its fields and nulls them
 * all in unbind. The binding is single use: construct once, unbind once.
 */
public class ProgressForecastApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where setting it to null also marks the binding as cleared.
   */
  private ProgressForecastApprovalActivity target;

  @UiThread
  public ProgressForecastApprovalActivity_ViewBinding(ProgressForecastApprovalActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that holds these ids.
   */
  @UiThread
  public ProgressForecastApprovalActivity_ViewBinding(ProgressForecastApprovalActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts to the given class. A missing id or a type
    // mismatch throws IllegalStateException quoting the field text and leaves the remaining fields
    // unassigned.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // llFuJian and llContent are the two LinearLayout containers here. A different view type at
    // either id makes the cast throw.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    // viewBottom is bound from id view_bottom_approval rather than an id named after the field.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // search1 is bound as a TextView from id search1. A different view class at that id throws.
    target.search1 = Utils.findRequiredViewAsType(source, R.id.search1, "field 'search1'", TextView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local allows clearing after this.target is nulled.
    ProgressForecastApprovalActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor assigned. A field bound there but missed here would keep
    // its view referenced.
    target.tvUserName = null;
    target.tvUserNameShort = null;
    target.tvUpTime = null;
    target.tvState = null;
    target.tvStaffName = null;
    target.tvTask = null;
    target.tvProgress = null;
    target.tvReason = null;
    target.llFuJian = null;
    target.viewBottom = null;
    target.llContent = null;
    target.search1 = null;
    target.approvalLeader = null;
    target.fab = null;
    target.sv_roll = null;
  }
}
