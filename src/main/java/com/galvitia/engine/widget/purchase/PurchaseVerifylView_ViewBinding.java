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
 * Connects a PurchaseVerifylView to seventeen child views. It finds each by resource id in a
 * source view and writes it to the target's field, and unbind releases them all. Unlike
 * PurchaseVerify2lView_ViewBinding it sets no click listeners, so unbind only clears fields.
 */
public class PurchaseVerifylView_ViewBinding implements Unbinder {
  /**
   * The bound view; null after unbind.
   */
  private PurchaseVerifylView target;

  @UiThread
  public PurchaseVerifylView_ViewBinding(PurchaseVerifylView target) {
    // Searches the view's own hierarchy, so the layout must be in place first.
    this(target, target);
  }

  /**
   * Runs on the UI thread; all seventeen ids must be present in source.
   */
  @UiThread
  public PurchaseVerifylView_ViewBinding(PurchaseVerifylView target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the quoted field if its id is absent or the
    // view is not the requested class. Fields assigned earlier stay assigned.
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    // This is the only ClearEditText here, so the layout element under et_count must be that class
    // or a subclass.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", ClearEditText.class);
    // The id is ruku_count while the field is tvRuKuCount; the id must match the layout exactly as
    // written.
    target.tvRuKuCount = Utils.findRequiredViewAsType(source, R.id.tv_ruku_count, "field 'tvRuKuCount'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseVerifylView target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind fails at the check.
    this.target = null;

    // The target must not use these fields once they are cleared.
    target.llRemark = null;
    target.tvNum = null;
    target.tvBrand = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvOrderNo = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvTag = null;
    target.llCount = null;
    target.llOrderNo = null;
    target.etCount = null;
    target.tvRuKuCount = null;
    target.tvSupplier = null;
    target.llSupplier = null;
    target.tvRemark = null;
    target.llPrice = null;
  }
}
