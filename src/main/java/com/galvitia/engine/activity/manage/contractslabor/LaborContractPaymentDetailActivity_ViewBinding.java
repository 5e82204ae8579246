// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the labor payment detail screen's two amount text views, its content container and a
 * clickable bottom layout.
 */
public class LaborContractPaymentDetailActivity_ViewBinding implements Unbinder {
  private LaborContractPaymentDetailActivity target;

  /**
   * The ll_bottom view, kept so unbind can detach its listener.
   */
  private View view2131296665;

  @UiThread
  public LaborContractPaymentDetailActivity_ViewBinding(LaborContractPaymentDetailActivity target) {
    // The decor view is the search root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaborContractPaymentDetailActivity_ViewBinding(final LaborContractPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_amount, "field 'tvContractAmount'", TextView.class);
    target.tvContractActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_actual_amount, "field 'tvContractActualAmount'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // A LinearLayout is the click target here; it is fetched once, then cast, so one instance
    // serves as both field and listener source.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, since ll_bottom is its only source.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborContractPaymentDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractAmount = null;
    target.tvContractActualAmount = null;
    target.llContent = null;
    target.llBottom = null;

    // Detaching the listener drops its hold on the activity.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
