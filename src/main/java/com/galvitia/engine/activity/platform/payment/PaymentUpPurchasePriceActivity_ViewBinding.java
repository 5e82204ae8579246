// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Fills llContent, llBottomButton, btnBottom and viewNoData. Taps on btn_bottom go to
 * target.onClick(), which takes no argument, so the tapped view is not passed on.
 */
public class PaymentUpPurchasePriceActivity_ViewBinding implements Unbinder {
  private PaymentUpPurchasePriceActivity target;

  /**
   * Holds btn_bottom so unbind can remove its listener.
   */
  private View view2131296364;

  @UiThread
  public PaymentUpPurchasePriceActivity_ViewBinding(PaymentUpPurchasePriceActivity target) {
    // Searches through the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentUpPurchasePriceActivity_ViewBinding(final PaymentUpPurchasePriceActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // Fetched untyped, so one lookup serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Debounced: a repeat tap is ignored until the current one has been handled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentUpPurchasePriceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.llBottomButton = null;
    target.btnBottom = null;
    target.viewNoData = null;

    // Removing the listener stops the button from referencing the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
