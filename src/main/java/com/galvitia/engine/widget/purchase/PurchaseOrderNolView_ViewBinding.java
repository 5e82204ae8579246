// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Connects a PurchaseOrderNolView to thirteen child views by resource id, one of them a
 * ClearEditText under et_order_no, and unbind nulls them. Construction and unbind run on the UI
 * thread, and unbind may run only once per binding.
 */
public class PurchaseOrderNolView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private PurchaseOrderNolView target;

  @UiThread
  public PurchaseOrderNolView_ViewBinding(PurchaseOrderNolView target) {
    // The view searches itself for the ids.
    this(target, target);
  }

  /**
   * source must already contain all thirteen ids.
   */
  @UiThread
  public PurchaseOrderNolView_ViewBinding(PurchaseOrderNolView target, View source) {
    this.target = target;

    // Each call throws IllegalStateException, quoting the field, when the id is missing from
    // source or the view is of another type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Only this field uses ClearEditText, so the element under et_order_no must be that class or a
    // subclass.
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", ClearEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderNolView target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before the fields are cleared, so a repeat call fails at the check.
    this.target = null;

    // The target's fields are null from here on, and it must not use them after unbind.
    target.tvNum = null;
    target.etOrderNo = null;
    target.tvName = null;
    target.tvBrand = null;
    target.tvCount = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvSupplier = null;
    target.llSupplier = null;
    target.llOrderNo = null;
    target.tvRemark = null;
    target.llRemark = null;
  }
}
