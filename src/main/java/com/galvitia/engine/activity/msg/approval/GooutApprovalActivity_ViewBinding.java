// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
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
 * Connects twelve views of GooutApprovalActivity's layout to its fields and releases them in
 * unbind. One instance binds once and can be unbound once.
 */
public class GooutApprovalActivity_ViewBinding implements Unbinder {
  private GooutApprovalActivity target;

  @UiThread
  public GooutApprovalActivity_ViewBinding(GooutApprovalActivity target) {
    // Passes the decor view as root, so its hierarchy must already contain the layout with these
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GooutApprovalActivity_ViewBinding(GooutApprovalActivity target, View source) {
    // Stored only so that unbind knows which activity to clear.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when tv_name is absent
    // or is not a TextView. The same holds for each line below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // tvStartTime, tvEndTime and tvTime come from three separate ids, so the layout must define
    // all three.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy because this.target is cleared before the fields are.
    GooutApprovalActivity target = this.target;
    // A second unbind throws with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mirrors the constructor one field per assignment, so a field added there needs a
    // matching line here.
    target.tvName = null;
    target.tvUserName = null;
    target.tvReason = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTime = null;
    target.tvCreateTime = null;
    target.tvState = null;
    target.viewBottom = null;
    target.approvalLeader = null;
    target.fab = null;
    target.sv_roll = null;
  }
}
