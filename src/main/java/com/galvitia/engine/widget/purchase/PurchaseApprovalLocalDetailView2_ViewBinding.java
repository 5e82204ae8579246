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
 * Connects a PurchaseApprovalLocalDetailView2 to its twelve child views. Construction looks each
 * one up by resource id in a source view and stores it in the matching field, and unbind clears
 * those fields again. Both steps run on the UI thread, and unbind works only once per binding
 * object.
 */
public class PurchaseApprovalLocalDetailView2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PurchaseApprovalLocalDetailView2 target;

  @UiThread
  public PurchaseApprovalLocalDetailView2_ViewBinding(PurchaseApprovalLocalDetailView2 target) {
    // Uses the view itself as the root that is searched, so its layout must already hold every id
    // below.
    this(target, target);
  }

  @UiThread
  public PurchaseApprovalLocalDetailView2_ViewBinding(PurchaseApprovalLocalDetailView2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // source or the view found is not of the requested class.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvBeyond = Utils.findRequiredViewAsType(source, R.id.tv_beyond, "field 'tvBeyond'", TextView.class);
    target.llLimitPrice = Utils.findRequiredViewAsType(source, R.id.ll_limit_price, "field 'llLimitPrice'", LinearLayout.class);
    target.tvLimitPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_price, "field 'tvLimitPrice'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApprovalLocalDetailView2 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the target's fields are null, so its code must not use them.
    target.tvNum = null;
    target.tvBrand = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvRemark = null;
    target.tvBeyond = null;
    target.llLimitPrice = null;
    target.tvLimitPrice = null;
    target.llRemark = null;
    target.tvTag = null;
  }
}
