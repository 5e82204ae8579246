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
 * Connects a PurchasePricelView to eleven child views by resource id, two of them ClearEditText
 * inputs under et_price and et_supplier. Unbind nulls every field.
 */
public class PurchasePricelView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PurchasePricelView target;

  @UiThread
  public PurchasePricelView_ViewBinding(PurchasePricelView target) {
    // Binds the view against its own hierarchy.
    this(target, target);
  }

  /**
   * Must run on the UI thread once source holds all eleven ids.
   */
  @UiThread
  public PurchasePricelView_ViewBinding(PurchasePricelView target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field name if the id is missing or the view has
    // another class.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    // The element under et_price must be a ClearEditText or a subclass, or this cast fails.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", ClearEditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", ClearEditText.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePricelView target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Clears the fields in the order they were bound.
    target.tvNum = null;
    target.tvName = null;
    target.tvBrand = null;
    target.tvCount = null;
    target.tvModel = null;
    target.etPrice = null;
    target.llPrice = null;
    target.etSupplier = null;
    target.llSupplier = null;
    target.tvRemark = null;
    target.llRemark = null;
  }
}
