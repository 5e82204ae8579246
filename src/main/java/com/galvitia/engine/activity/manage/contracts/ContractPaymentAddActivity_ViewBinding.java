// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the add-payment screen's bottom button, content container and divider onto fields of the
 * activity, and wires the bottom button and tv_add view to its click handler; unbind reverses all
 * of this.
 */
public class ContractPaymentAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what makes a second unbind fail.
   */
  private ContractPaymentAddActivity target;

  /**
   * The bottom button, kept only so unbind can remove its click listener.
   */
  private View view2131296364;
  private View view2131297040;

  @UiThread
  public ContractPaymentAddActivity_ViewBinding(ContractPaymentAddActivity target) {
    // The window decor view is the search root, so setContentView must already have run or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractPaymentAddActivity_ViewBinding(final ContractPaymentAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores rapid repeat taps; this button and tv_add share
        // onViewClicked, so that method must tell them apart by p0.
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
    // tv_add is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131297040 = view;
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
    ContractPaymentAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.llContent = null;
    target.rlEnclosureDivider = null;

    // Each anonymous listener holds the constructor's target directly, not through this.target, so
    // detaching it is what releases the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
