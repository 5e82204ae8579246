/*
 * Binds eleven TextView fields of an OrderDetailsDoneActivity to views found by resource id inside
 * a source view, and clears them again in unbind. The one-argument constructor searches the
 * activity's whole window, so the layout must already be set. After unbind every bound field is
 * null, and a second unbind call throws.
 */
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class OrderDetailsDoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and that null marks the
   * bindings as already cleared.
   */
  private OrderDetailsDoneActivity target;

  public OrderDetailsDoneActivity_ViewBinding(OrderDetailsDoneActivity target) {
    // Uses the window's decor view as the search root, so the lookups find any id in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view lets callers bind against a view other than the window, as long as it contains
   * every id used below.
   */
  public OrderDetailsDoneActivity_ViewBinding(OrderDetailsDoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.tv_orderformid = Utils.findRequiredViewAsType(source, R.id.tv_orderformid, "field 'tv_orderformid'", TextView.class);
    target.tv_moneys = Utils.findRequiredViewAsType(source, R.id.tv_moneys, "field 'tv_moneys'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    target.tv_money3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsDoneActivity target = this.target;
    // Because target is set to null right after this check, a repeated unbind ends here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_company = null;
    target.tv_telephone = null;
    target.tv_orderformid = null;
    target.tv_moneys = null;
    target.tv_money2 = null;
    target.tv_money3 = null;
    target.tv_goods_name = null;
    target.tv_create_time = null;
    target.tv_pay_type = null;
    target.tv_youhui = null;
  }
}
