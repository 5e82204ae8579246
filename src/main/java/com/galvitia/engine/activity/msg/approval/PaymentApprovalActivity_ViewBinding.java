// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds twenty-nine views of PaymentApprovalActivity's layout to its fields and attaches click
 * handling to two of them, tv_bill and tv_bill_headAmount_look, both routed into the activity's
 * onClick. Unbind nulls the fields and detaches both listeners.
 */
public class PaymentApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is what the double-unbind check
   * tests.
   */
  private PaymentApprovalActivity target;

  /**
   * Holds the tv_bill view so that unbind can detach the listener set on it.
   */
  private View view2131297083;
  /**
   * Holds the tv_bill_headAmount_look view for the same reason.
   */
  private View view2131297089;

  @UiThread
  public PaymentApprovalActivity_ViewBinding(PaymentApprovalActivity target) {
    // Uses the window's decor view as root, which requires the activity's content to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the two anonymous listeners below capture it.
   */
  @UiThread
  public PaymentApprovalActivity_ViewBinding(final PaymentApprovalActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener.
    View view;
    // Field tv_name takes id tv_user_name_short, not an id named after the field. This line is the
    // only place the pairing is made.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name_short, "field 'tv_name'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    // llFuJian, llPayfiles and llPayBank read three separate container ids, so the layout must
    // provide all three.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.llPayfiles = Utils.findRequiredViewAsType(source, R.id.ll_fujian_payfiles, "field 'llPayfiles'", LinearLayout.class);
    // llPayBank reads id ll_pay_detail, another case where the field and id names differ.
    target.llPayBank = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'llPayBank'", LinearLayout.class);
    // findRequiredView finds the view without casting, so the same View can both receive a
    // listener and be cast for the field. A missing id throws IllegalStateException whose text
    // names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onClick'");
    // castView throws IllegalStateException if tv_bill is not a TextView.
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    // Remembered before the listener is set so that unbind can undo it.
    view2131297083 = view;
    // DebouncingOnClickListener filters rapid repeat taps before reaching doClick. doClick passes
    // on the clicked view, so the activity's onClick must tell the two sources apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured target, not this.target, so the call does not depend on the
        // binding's own field.
        target.onClick(p0);
      }
    });
    // The bill containers and amount fields are plain lookups with no listener. A missing id still
    // aborts the constructor.
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.llBillDetail = Utils.findRequiredViewAsType(source, R.id.ll_bill_detail, "field 'llBillDetail'", LinearLayout.class);
    target.tvBillHeadAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_headAmount, "field 'tvBillHeadAmount'", TextView.class);
    target.tvBillInListAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_inListAmount, "field 'tvBillInListAmount'", TextView.class);
    target.tvBillOffListAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_offListAmount, "field 'tvBillOffListAmount'", TextView.class);
    // Same pattern as tv_bill: find without casting, cast for the field, remember the view, then
    // attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_bill_headAmount_look, "field 'tvBillHeadAmountLook' and method 'onClick'");
    target.tvBillHeadAmountLook = Utils.castView(view, R.id.tv_bill_headAmount_look, "field 'tvBillHeadAmountLook'", TextView.class);
    // Stored so that unbind can clear this second listener.
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, so that method must handle each view it is
        // attached to.
        target.onClick(p0);
      }
    });
    // tvBeyond and tvBillIsBeyond come from different ids, tv_beyond and tv_bill_isBeyond, and
    // both must exist.
    target.tvBeyond = Utils.findRequiredViewAsType(source, R.id.tv_beyond, "field 'tvBeyond'", TextView.class);
    target.tvBillIsBeyond = Utils.findRequiredViewAsType(source, R.id.tv_bill_isBeyond, "field 'tvBillIsBeyond'", TextView.class);
    target.tvBillTotalBudget = Utils.findRequiredViewAsType(source, R.id.tv_bill_totalBudget, "field 'tvBillTotalBudget'", TextView.class);
    target.approvalLeader = Utils.findRequiredViewAsType(source, R.id.approval_leader, "field 'approvalLeader'", ApprovalLeader.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.sv_roll = Utils.findRequiredViewAsType(source, R.id.sv_roll, "field 'sv_roll'", MyScrollView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // llContractFile is bound last, after the shared approval widgets.
    target.llContractFile = Utils.findRequiredViewAsType(source, R.id.ll_contract_file, "field 'llContractFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy allows the fields to be cleared after the shared reference is dropped.
    PaymentApprovalActivity target = this.target;
    // A second unbind throws here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-nine bound fields, including tvBill and tvBillHeadAmountLook, whose views
    // are still held by the two stored fields.
    target.tv_name = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvCreateTime = null;
    target.tvReason = null;
    target.tvType = null;
    target.tvProject = null;
    target.tvMoney = null;
    target.tvPayMethod = null;
    target.tvPayState = null;
    target.llFuJian = null;
    target.llPayfiles = null;
    target.llPayBank = null;
    target.tvBill = null;
    target.llBill = null;
    target.llBillDetail = null;
    target.tvBillHeadAmount = null;
    target.tvBillInListAmount = null;
    target.tvBillOffListAmount = null;
    target.tvBillHeadAmountLook = null;
    target.tvBeyond = null;
    target.tvBillIsBeyond = null;
    target.tvBillTotalBudget = null;
    target.approvalLeader = null;
    target.viewBottom = null;
    target.sv_roll = null;
    target.fab = null;
    target.llContractFile = null;

    // Removing the listeners cuts the link from these views back to the activity that the
    // anonymous listeners captured. The stored views are then released.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
