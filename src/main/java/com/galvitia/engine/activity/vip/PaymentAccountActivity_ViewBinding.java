// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds PaymentAccountActivity's six view fields and its bottom button's click to views found by
 * id, and unbind reverses both so the views stop pointing back at the activity.
 */
public class PaymentAccountActivity_ViewBinding implements Unbinder {
  private PaymentAccountActivity target;

  /**
   * The bottom button, kept here only so unbind can take its click listener off again.
   */
  private View view2131296364;

  @UiThread
  public PaymentAccountActivity_ViewBinding(PaymentAccountActivity target) {
    // Searches from the window's decor view, so every id below must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAccountActivity_ViewBinding(final PaymentAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvKaihuhang = Utils.findRequiredViewAsType(source, R.id.tv_kaihuhang, "field 'tvKaihuhang'", TextView.class);
    // One lookup serves both the btnBottom field and the click; if the id is absent, Butter Knife
    // throws IllegalStateException quoting this description.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicking, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.tvName = null;
    target.tvAmount = null;
    target.tvKaihuhang = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.viewNoData = null;

    // The anonymous listener captures target, so removing it releases the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
