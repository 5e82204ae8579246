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
 * Binds eleven required views into the activity's fields: six TextViews, one LinearLayout, an
 * ApprovalBottomViewNew, an ApprovalLeader, a FloatingActionButton and a MyScrollView. unbind
 * nulls the same eleven fields. The constructor sets target and unbind clears it, so unbind works
 * only once after a successful bind.
 */
public class CommonApprovalActivity_ViewBinding implements Unbinder {
  private CommonApprovalActivity target;

  @UiThread
  public CommonApprovalActivity_ViewBinding(CommonApprovalActivity target) {
    // Roots the lookups at the window's decor view. The activity must have inflated its layout
    // first, or construction throws on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonApprovalActivity_ViewBinding(CommonApprovalActivity target, View source) {
    this.target = target;

    // viewBottom is found under view_bottom_approval. If the view there is not an
    // ApprovalBottomViewNew, the cast check throws before any other field is set.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonApprovalActivity target = this.target;
    // A null target means unbind already ran; calling it again throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of the unbound layout.
    target.viewBottom = null;
    target.tvRemark = null;
    target.tvState = null;
    target.tvCreateTime = null;
    target.tvUserName = null;
    target.tvUserNameShort = null;
    target.tvDetails = null;
    target.llFuJian = null;
    target.approvalLeader = null;
    target.fab = null;
    target.sv_roll = null;
  }
}
