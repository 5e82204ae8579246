// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Connects five views of CompanyStockUpActivity to its fields; the date label and the bottom
 * button both send clicks to onViewClicked(View), which switches on their ids.
 */
public class CompanyStockUpActivity_ViewBinding implements Unbinder {
  private CompanyStockUpActivity target;

  /**
   * Kept solely so unbind can take the listener off the date label.
   */
  private View view2131297144;
  /**
   * Kept solely so unbind can take the listener off the bottom button.
   */
  private View view2131296364;

  @UiThread
  public CompanyStockUpActivity_ViewBinding(CompanyStockUpActivity target) {
    // Binds against the window's decor view, so call it after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyStockUpActivity_ViewBinding(final CompanyStockUpActivity target, View source) {
    this.target = target;

    View view;
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // llContent must exist here, since initView adds one row per product to it.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    view2131297144 = view;
    // Debounced, so a second tap arriving before the first has been handled does not open a second
    // calendar popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Debounced as well: a second tap delivered before the main thread has handled the first is
    // dropped instead of running checkData again.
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
    CompanyStockUpActivity target = this.target;
    // Guards against a second unbind; the check comes before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStore = null;
    target.llContent = null;
    target.tvClockIn = null;
    target.etDes = null;
    target.btnBottom = null;

    // Each listener is removed before its reference is dropped.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
