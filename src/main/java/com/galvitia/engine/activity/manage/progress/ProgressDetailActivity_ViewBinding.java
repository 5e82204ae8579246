// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;

/**
 * Binds eight views of ProgressDetailActivity's layout into its fields, among them the approval
 * bottom view and the approval leader widget. It sets no click listeners, so unbind() only has to
 * clear fields.
 */
public class ProgressDetailActivity_ViewBinding implements Unbinder {
  private ProgressDetailActivity target;

  @UiThread
  public ProgressDetailActivity_ViewBinding(ProgressDetailActivity target) {
    // Looks views up under the window's decor view, so this constructor must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressDetailActivity_ViewBinding(ProgressDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong type throws IllegalStateException with the
    // quoted field name. Binding then stops part way, with the earlier fields already assigned.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.btnEnclosure = Utils.findRequiredViewAsType(source, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDetailActivity target = this.target;
    // The only state this binding keeps is target, so a null here means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields are null, and any later use of them throws
    // NullPointerException.
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llFuJianWeb = null;
    target.btnEnclosure = null;
    target.llContent = null;
    target.viewBottom = null;
    target.approvalLeader = null;
  }
}
