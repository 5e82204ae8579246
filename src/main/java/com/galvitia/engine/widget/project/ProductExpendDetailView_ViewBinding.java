// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds eight display views of a ProductExpendDetailView, two images, five labels and the ll_item
 * container, with no click handling; unbind nulls all eight once.
 */
public class ProductExpendDetailView_ViewBinding implements Unbinder {
  private ProductExpendDetailView target;

  @UiThread
  public ProductExpendDetailView_ViewBinding(ProductExpendDetailView target) {
    // Lookups are made within the target's own hierarchy.
    this(target, target);
  }

  @UiThread
  public ProductExpendDetailView_ViewBinding(ProductExpendDetailView target, View source) {
    this.target = target;

    // Assignment runs in this order; a missing or mistyped id throws and leaves later fields
    // unset.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // ll_item must be a LinearLayout, or the type check fails with IllegalStateException.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductExpendDetailView target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the target from keeping references to its child views.
    target.ivIcon = null;
    target.tvName = null;
    target.tvMoney2 = null;
    target.tvNumber = null;
    target.ivNext = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.llItem = null;
  }
}
