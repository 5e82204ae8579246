// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Connects a PurchaseApprovalNeedPriceView to fourteen child views found by resource id, and
 * unbind releases them. Besides TextView and LinearLayout fields it binds llComCount as a
 * RelativeLayout, so the layout element under ll_com_count must be a RelativeLayout or a subclass.
 * Construction and unbind each run on the UI thread, and unbind runs once per binding.
 */
public class PurchaseApprovalNeedPriceView_ViewBinding implements Unbinder {
  /**
   * Holds the view until unbind; null then signals that the bindings are gone.
   */
  private PurchaseApprovalNeedPriceView target;

  @UiThread
  public PurchaseApprovalNeedPriceView_ViewBinding(PurchaseApprovalNeedPriceView target) {
    // The single-argument form searches the target view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public PurchaseApprovalNeedPriceView_ViewBinding(PurchaseApprovalNeedPriceView target, View source) {
    this.target = target;

    // Every lookup in this constructor throws IllegalStateException, with the quoted field name,
    // if the id is absent from source or the view has another type.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvOperNumber = Utils.findRequiredViewAsType(source, R.id.tv_oper_number, "field 'tvOperNumber'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.llCom = Utils.findRequiredViewAsType(source, R.id.ll_com, "field 'llCom'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // The requested class here is RelativeLayout, unlike the LinearLayout fields, so an
    // ll_com_count element of another type fails the lookup.
    target.llComCount = Utils.findRequiredViewAsType(source, R.id.ll_com_count, "field 'llComCount'", RelativeLayout.class);
    target.tvBeyond = Utils.findRequiredViewAsType(source, R.id.tv_beyond, "field 'tvBeyond'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApprovalNeedPriceView target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound.
    target.tvBrand = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvRemark = null;
    target.tvCount = null;
    target.tvOperNumber = null;
    target.tvStock = null;
    target.llCom = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.llComCount = null;
    target.tvBeyond = null;
    target.tvSupplier = null;
    target.tvNum = null;
  }
}
