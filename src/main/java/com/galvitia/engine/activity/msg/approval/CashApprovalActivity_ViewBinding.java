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
 * Binds twenty required views into the activity's fields. Eleven are TextViews and five are
 * LinearLayout containers; the rest are an ApprovalLeader, an ApprovalBottomViewNew, a
 * FloatingActionButton and a MyScrollView. Only lookups and casts happen, with no listeners.
 * unbind nulls all twenty fields in the same order. The target field is set by the constructor and
 * cleared by the first unbind, so the pair must run in that order and unbind only once.
 */
public class CashApprovalActivity_ViewBinding implements Unbinder {
  private CashApprovalActivity target;

  @UiThread
  public CashApprovalActivity_ViewBinding(CashApprovalActivity target) {
    // The decor view is the root for every lookup. Creating this binding before the content view
    // is set makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashApprovalActivity_ViewBinding(CashApprovalActivity target, View source) {
    // target is held strongly until unbind, so an unreleased binding keeps the activity alive.
    this.target = target;

    // Lookups stop at the first failure. A missing id or a view of another class throws
    // IllegalStateException naming that field, leaving the later fields unassigned.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUserNameShort = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tvUserNameShort'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    // llFuJian and llOffsetState are cast to LinearLayout. A layout that puts any other ViewGroup
    // on these ids fails the type check here.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llOffsetState = Utils.findRequiredViewAsType(source, R.id.ll_offset_state, "field 'llOffsetState'", LinearLayout.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
    target.tvOffsetMoney = Utils.findRequiredViewAsType(source, R.id.tv_offset_money, "field 'tvOffsetMoney'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    target.llDixiaoMoney = Utils.findRequiredViewAsType(source, R.id.ll_dixiao_money, "field 'llDixiaoMoney'", LinearLayout.class);
    target.llGuihuanMoney = Utils.findRequiredViewAsType(source, R.id.ll_guihuan_money, "field 'llGuihuanMoney'", LinearLayout.class);
    // llPayfiles comes from ll_fujian_payfiles, an id not named after the field. Changing either
    // name has to keep this pairing.
    target.llPayfiles = Utils.findRequiredViewAsType(source, R.id.ll_fujian_payfiles, "field 'llPayfiles'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashApprovalActivity target = this.target;
    // Reading target into a local first lets the field be nulled before the views are released.
    // Any later unbind then sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTime = null;
    target.tvState = null;
    target.tvReason = null;
    target.tvTime = null;
    target.tvUserNameShort = null;
    target.tvUserName = null;
    target.tvProject = null;
    target.tvMoney = null;
    target.tvRealMoney = null;
    target.llFuJian = null;
    target.llOffsetState = null;
    target.approvalLeader = null;
    target.viewBottom = null;
    target.fab = null;
    target.sv_roll = null;
    target.tvOffsetMoney = null;
    target.tvBackMoney = null;
    target.llDixiaoMoney = null;
    target.llGuihuanMoney = null;
    target.llPayfiles = null;
  }
}
