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
 * Binds twenty views of PurchaseApprovalActivity's layout to its fields, with the bottom approval
 * view first and the shared leader, button and scroll view last. Unbind clears all twenty.
 */
public class PurchaseApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null state is what the double-unbind check tests.
   */
  private PurchaseApprovalActivity target;

  @UiThread
  public PurchaseApprovalActivity_ViewBinding(PurchaseApprovalActivity target) {
    // Uses the window's decor view, so it must run after the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root instead of the window.
   */
  @UiThread
  public PurchaseApprovalActivity_ViewBinding(PurchaseApprovalActivity target, View source) {
    this.target = target;

    // viewBottom reads id view_bottom_approval. Like every lookup here, it throws
    // IllegalStateException naming the field if the id is missing or holds another class.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // tvCheckUserName has its own id, tv_check_user_name, separate from tv_user_name and
    // tv_user_name_short.
    target.tvCheckUserName = Utils.findRequiredViewAsType(source, R.id.tv_check_user_name, "field 'tvCheckUserName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Five LinearLayout containers are bound: llContent, llFuJian, llPurchasePrice,
    // llGongsiContent and llGongsiFujian. Each id must hold a LinearLayout or the cast fails.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llPurchasePrice = Utils.findRequiredViewAsType(source, R.id.ll_purchase_price, "field 'llPurchasePrice'", LinearLayout.class);
    // tvMoney sits between container lookups, but order only affects which missing id is reported
    // first.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGongsiContent = Utils.findRequiredViewAsType(source, R.id.ll_gongsi_content, "field 'llGongsiContent'", LinearLayout.class);
    target.llGongsiFujian = Utils.findRequiredViewAsType(source, R.id.ll_gongsi_fujian, "field 'llGongsiFujian'", LinearLayout.class);
    // The approval leader, floating button and scroll view are bound last.
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the shared reference is cleared before the fields.
    PurchaseApprovalActivity target = this.target;
    // Throws on a second unbind instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fields in constructor order, so after unbind the activity holds no
    // references to these views.
    target.viewBottom = null;
    target.tvState = null;
    target.tvUserNameShort = null;
    target.tvUserName = null;
    target.tvCheckUserName = null;
    target.tvReason = null;
    target.tvName = null;
    target.tvWishTime = null;
    target.tvType = null;
    target.tvProject = null;
    target.tvCreateTime = null;
    target.llContent = null;
    target.llFuJian = null;
    target.llPurchasePrice = null;
    target.tvMoney = null;
    target.llGongsiContent = null;
    target.llGongsiFujian = null;
    target.approvalLeader = null;
    target.fab = null;
    target.sv_roll = null;
  }
}
