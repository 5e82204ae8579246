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
 * Binds thirteen fields of a PurchaseApplyComView: eight ClearEditText inputs, two labels, a
 * RelativeLayout, a RecyclerView and a LinearLayout; no listeners are set, so unbind only nulls
 * these fields once.
 */
public class PurchaseApplyComView_ViewBinding implements Unbinder {
  private PurchaseApplyComView target;

  @UiThread
  public PurchaseApplyComView_ViewBinding(PurchaseApplyComView target) {
    // The target view is searched for each id.
    this(target, target);
  }

  @UiThread
  public PurchaseApplyComView_ViewBinding(PurchaseApplyComView target, View source) {
    this.target = target;

    // The input ids must resolve to ClearEditText or a subclass; any other type fails the check
    // with IllegalStateException.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", ClearEditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", ClearEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", ClearEditText.class);
    target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", ClearEditText.class);
    // ll_top is checked as a RelativeLayout, while ll_name below is checked as a LinearLayout.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // recycler_view must be an androidx RecyclerView; the binding only stores it and sets no
    // adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", ClearEditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApplyComView target = this.target;
    // Unbind runs once; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen fields stops the target from holding its child views.
    target.etName = null;
    target.etCount = null;
    target.etRemark = null;
    target.tvJian = null;
    target.tvNum = null;
    target.etModel = null;
    target.etBrand = null;
    target.etPrice = null;
    target.etSupplier = null;
    target.llTop = null;
    target.recyclerView = null;
    target.etUnit = null;
    target.llName = null;
  }
}
