// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.fooatbutton.SpeedDialOverlayLayout;

/**
 * Binds sixteen views of PurchaseDetailActivity and has no click handlers. Because of that it
 * keeps no views of its own, and unbind only nulls the activity's fields.
 */
public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  private PurchaseDetailActivity target;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // Needs the content view already set on the window, since every lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
    this.target = target;

    // Bound in order. The first id that is missing or of the wrong class throws, and the fields
    // after it are left as they were.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // llFuJian comes from ll_fu_jian, while ll_fujian_view below is a separate id bound to a
    // separate field.
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.tvHetongHint = Utils.findRequiredViewAsType(source, R.id.tv_hetong_hint, "field 'tvHetongHint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llWishTime = Utils.findRequiredViewAsType(source, R.id.ll_wish_time, "field 'llWishTime'", LinearLayout.class);
    target.ll_fujian_view = Utils.findRequiredViewAsType(source, R.id.ll_fujian_view, "field 'll_fujian_view'", LinearLayout.class);
    // The mask view in the layout must be a SpeedDialOverlayLayout, or the lookup throws.
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", SpeedDialOverlayLayout.class);
    target.tvPurchaseChehui = Utils.findRequiredViewAsType(source, R.id.tv_purchase_chehui, "field 'tvPurchaseChehui'", TextView.class);
    target.llPurchaseChehui = Utils.findRequiredViewAsType(source, R.id.ll_purchase_chehui, "field 'llPurchaseChehui'", LinearLayout.class);
    // Must be a ScrollView in the layout, not only a view with the right id.
    target.scrollLayoutPurchase = Utils.findRequiredViewAsType(source, R.id.scroll_layout_purchase, "field 'scrollLayoutPurchase'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on these fields are null, so activity code that runs after unbind must not touch
    // them.
    target.tvName = null;
    target.tvWishTime = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.llContent = null;
    target.tvRemark = null;
    target.tvReason = null;
    target.llFuJian = null;
    target.tvHetongHint = null;
    target.tvMoney = null;
    target.llWishTime = null;
    target.ll_fujian_view = null;
    target.mask = null;
    target.tvPurchaseChehui = null;
    target.llPurchaseChehui = null;
    target.scrollLayoutPurchase = null;
  }
}
