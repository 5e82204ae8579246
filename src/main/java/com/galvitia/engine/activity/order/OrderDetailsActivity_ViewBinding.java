// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving fifteen fields and three click bindings; unbind clears it so that a
   * repeated call throws.
   */
  private OrderDetailsActivity target;

  /**
   * Three stored views, one per clickable control, are kept so that unbind can remove each
   * listener.
   */
  private View view2131296404;
  private View view2131296406;
  private View view2131296403;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Binds from the window's decor view, so it must run once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Ten plain lookups run first; any one that throws leaves the ones before it set and no
    // listeners attached.
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_createdTime, "field 'tvCreatedTime'", TextView.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvOrderformid = Utils.findRequiredViewAsType(source, R.id.tv_orderformid, "field 'tvOrderformid'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvActuallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_actuallyAmount, "field 'tvActuallyAmount'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // but_confirm is bound as a TextView, not a Button, so the layout may use any TextView
    // subclass for it.
    view = Utils.findRequiredView(source, R.id.but_confirm, "field 'butConfirm' and method 'onViewClicked'");
    target.butConfirm = Utils.castView(view, R.id.but_confirm, "field 'butConfirm'", TextView.class);
    view2131296404 = view;
    // Each of the three controls calls the same onViewClicked with the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields sit between two click bindings, so a failure here leaves only the confirm
    // listener attached.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvActuallyAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_actuallyAmount2, "field 'tvActuallyAmount2'", TextView.class);
    // The look-amount control is both a field and a click source, and is cast to TextView like the
    // confirm control.
    view = Utils.findRequiredView(source, R.id.but_look_amount, "field 'butLookAmount' and method 'onViewClicked'");
    target.butLookAmount = Utils.castView(view, R.id.but_look_amount, "field 'butLookAmount'", TextView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // but_cancle is bound for clicks only; the activity has no field for it, so its view lives
    // only in the stored field below.
    view = Utils.findRequiredView(source, R.id.but_cancle, "method 'onViewClicked'");
    view2131296403 = view;
    // Debounced like the others, so a quick double tap on cancel, confirm or look-amount reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Throws if bindings were already cleared, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen fields, but the cancel control has no field to clear.
    target.tvCreatedTime = null;
    target.tvTitleMsg = null;
    target.tvName = null;
    target.tvTelephone = null;
    target.tvCompany = null;
    target.tvOrderformid = null;
    target.tvAmount = null;
    target.tvActuallyAmount = null;
    target.tvDiscounts = null;
    target.llContent = null;
    target.butConfirm = null;
    target.tvType = null;
    target.rlType = null;
    target.tvActuallyAmount2 = null;
    target.butLookAmount = null;

    // Removes the three listeners so the anonymous callbacks stop holding the activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
