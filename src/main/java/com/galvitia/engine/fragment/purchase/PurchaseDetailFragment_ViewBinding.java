// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApprovalLeader;

/**
 * Binds nine views of a PurchaseDetailFragment into its fields, ending with an ApprovalLeader.
 * None of them gets a listener here. unbind nulls them all and works once.
 */
public class PurchaseDetailFragment_ViewBinding implements Unbinder {
  private PurchaseDetailFragment target;

  @UiThread
  public PurchaseDetailFragment_ViewBinding(PurchaseDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the layout lacks the id or
    // holds a view of another class, so all nine must be present.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.llWishTime = Utils.findRequiredViewAsType(source, R.id.ll_wish_time, "field 'llWishTime'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_check_user, "field 'tvCheckUser'", TextView.class);
    // approvalLeader must be an ApprovalLeader or a subclass of it, or the cast fails.
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailFragment target = this.target;
    // A second unbind fails here. target is cleared before the fields so this check catches the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view tree the fragment would otherwise keep.
    target.tvCreateTime = null;
    target.tvName = null;
    target.tvProject = null;
    target.tvWishTime = null;
    target.llWishTime = null;
    target.tvType = null;
    target.tvReason = null;
    target.tvCheckUser = null;
    target.approvalLeader = null;
  }
}
