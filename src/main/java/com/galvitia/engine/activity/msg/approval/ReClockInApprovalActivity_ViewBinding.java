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
 * Fills ten view fields of ReClockInApprovalActivity from its layout when constructed, and sets
 * them back to null in unbind; the two calls bracket the time the activity may use those fields.
 */
public class ReClockInApprovalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after the first unbind, and that is how
   * a second unbind is detected.
   */
  private ReClockInApprovalActivity target;

  @UiThread
  public ReClockInApprovalActivity_ViewBinding(ReClockInApprovalActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must be set
    // before this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReClockInApprovalActivity_ViewBinding(ReClockInApprovalActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing
    // view or a wrong type makes Butter Knife throw, and the quoted text names the field in that
    // error.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReClockInApprovalActivity target = this.target;
    // Only the first unbind gets past this check, because it clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so code that reads them
    // after unbind gets null instead of a detached view.
    target.tvState = null;
    target.tvUserNameShort = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.approvalLeader = null;
    target.viewBottom = null;
    target.fab = null;
    target.sv_roll = null;
    target.tvReason = null;
    target.tvTime = null;
  }
}
