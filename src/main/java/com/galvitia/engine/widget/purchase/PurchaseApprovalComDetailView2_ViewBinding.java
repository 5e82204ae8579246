// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds seventeen labels and row containers of a PurchaseApprovalComDetailView2 with no click
 * handling; unbind clears all seventeen fields once.
 */
public class PurchaseApprovalComDetailView2_ViewBinding implements Unbinder {
  private PurchaseApprovalComDetailView2 target;

  @UiThread
  public PurchaseApprovalComDetailView2_ViewBinding(PurchaseApprovalComDetailView2 target) {
    // Uses the target view as its own root.
    this(target, target);
  }

  @UiThread
  public PurchaseApprovalComDetailView2_ViewBinding(PurchaseApprovalComDetailView2 target, View source) {
    this.target = target;

    // Lookups run in this order; the first missing or mistyped id throws and the later fields stay
    // unassigned.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    // The ll_ ids must resolve to LinearLayout, the tv_ ids to TextView, or the type check fails.
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llCheckNumber = Utils.findRequiredViewAsType(source, R.id.ll_check_number, "field 'llCheckNumber'", LinearLayout.class);
    target.tvCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_number, "field 'tvCheckNumber'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llComCount = Utils.findRequiredViewAsType(source, R.id.ll_com_count, "field 'llComCount'", LinearLayout.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // tv_oper_number, tv_stock and tv_beyond are each required, so every layout inflated into this
    // view must contain them.
    target.tvOperNumber = Utils.findRequiredViewAsType(source, R.id.tv_oper_number, "field 'tvOperNumber'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.llCom = Utils.findRequiredViewAsType(source, R.id.ll_com, "field 'llCom'", LinearLayout.class);
    target.tvBeyond = Utils.findRequiredViewAsType(source, R.id.tv_beyond, "field 'tvBeyond'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // tv_tag is looked up where PurchaseApprovalComDetailView's binding looks up tv_unit; the
    // other sixteen ids are the same in both.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApprovalComDetailView2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the target no longer references its child views.
    target.tvBrand = null;
    target.tvName = null;
    target.tvModel = null;
    target.llRemark = null;
    target.tvRemark = null;
    target.llCheckNumber = null;
    target.tvCheckNumber = null;
    target.tvCount = null;
    target.llComCount = null;
    target.llOrderNo = null;
    target.tvOrderNo = null;
    target.tvOperNumber = null;
    target.tvStock = null;
    target.llCom = null;
    target.tvBeyond = null;
    target.tvNum = null;
    target.tvTag = null;
  }
}
