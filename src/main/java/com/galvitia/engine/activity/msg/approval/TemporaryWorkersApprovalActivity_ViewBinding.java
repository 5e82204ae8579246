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
 * Binds fourteen view fields of TemporaryWorkersApprovalActivity, from the name and status texts
 * to the attachment and content containers, the bottom approval bar, the approver view, the
 * floating button and the scroll view, and clears them in unbind.
 */
public class TemporaryWorkersApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its nulling is the only state that changes between
   * the two calls.
   */
  private TemporaryWorkersApprovalActivity target;

  @UiThread
  public TemporaryWorkersApprovalActivity_ViewBinding(TemporaryWorkersApprovalActivity target) {
    // Takes the decor view of the activity's window as the search root, so it only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryWorkersApprovalActivity_ViewBinding(TemporaryWorkersApprovalActivity target, View source) {
    this.target = target;

    // Each call finds a view by id and casts it to the class given; the quoted field text is used
    // in the exception thrown when the view is absent or of another type.
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    // A lookup that throws leaves the fields assigned before it set and the rest untouched, since
    // no rollback happens in this constructor.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
    // search1 is a TextView bound by the id search1, looked up like the other fields.
    target.search1 = Utils.findRequiredViewAsType(source, R.id.search1, "field 'search1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemporaryWorkersApprovalActivity target = this.target;
    // Throws on a repeated unbind because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls below match the fourteen lookups in the constructor one for one, so a view added
    // there has to be cleared here too.
    target.tvUserNameShort = null;
    target.tvUserName = null;
    target.tvReason = null;
    target.tvProject = null;
    target.tvCreateTime = null;
    target.tvRemark = null;
    target.tvState = null;
    target.llFuJian = null;
    target.llContent = null;
    target.viewBottom = null;
    target.approvalLeader = null;
    target.fab = null;
    target.sv_roll = null;
    target.search1 = null;
  }
}
