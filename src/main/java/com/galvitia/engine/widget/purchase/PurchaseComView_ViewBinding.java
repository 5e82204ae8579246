// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Connects a PurchaseComView to thirteen child views: eight ClearEditText inputs plus a
 * RecyclerView, a RelativeLayout, a LinearLayout and two TextViews. The constructor looks up each
 * view by resource id and assigns it. Unbind nulls every field, so the fields cannot be used
 * afterwards.
 */
public class PurchaseComView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null value to detect a repeat
   * call.
   */
  private PurchaseComView target;

  @UiThread
  public PurchaseComView_ViewBinding(PurchaseComView target) {
    // The target is itself the view whose hierarchy is searched.
    this(target, target);
  }

  @UiThread
  public PurchaseComView_ViewBinding(PurchaseComView target, View source) {
    this.target = target;

    // The elements under et_name and the other et_ ids must be ClearEditText or a subclass.
    // Otherwise, as with a missing id, an IllegalStateException names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", ClearEditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", ClearEditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", ClearEditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // The RecyclerView is only stored here; this binding sets no adapter or layout manager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", ClearEditText.class);
    target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseComView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target must not read these fields.
    target.etName = null;
    target.etBrand = null;
    target.etModel = null;
    target.etCount = null;
    target.etUnit = null;
    target.etRemark = null;
    target.llTop = null;
    target.recyclerView = null;
    target.llName = null;
    target.tvJian = null;
    target.tvNum = null;
    target.etPrice = null;
    target.etSupplier = null;
  }
}
