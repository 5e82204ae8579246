// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.stock;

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

/**
 * Fills eight view fields of StockInDetailActivity and forwards btn_bottom clicks to
 * onViewClicked. unbind() clears the fields and removes the listener.
 */
public class StockInDetailActivity_ViewBinding implements Unbinder {
  private StockInDetailActivity target;

  /**
   * The same Button as target.btnBottom, kept here so unbind() can still reach it after the
   * activity's field is nulled.
   */
  private View view2131296364;

  @UiThread
  public StockInDetailActivity_ViewBinding(StockInDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockInDetailActivity_ViewBinding(final StockInDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and the first missing id throws out of the constructor. Fields
    // assigned before that point stay set on the activity.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv1Name = Utils.findRequiredViewAsType(source, R.id.tv_1_name, "field 'tv1Name'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv2Name = Utils.findRequiredViewAsType(source, R.id.tv_2_name, "field 'tv2Name'", TextView.class);
    target.tv3Name = Utils.findRequiredViewAsType(source, R.id.tv_3_name, "field 'tv3Name'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // The clicked view is passed to onViewClicked. Repeat taps arriving before the main thread
    // re-enables clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups do not depend on each other, so binding this field after the listener setup behaves
    // the same as binding it earlier.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInDetailActivity target = this.target;
    // Clearing this.target first makes any later unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv1Name = null;
    target.tv2 = null;
    target.tv2Name = null;
    target.tv3Name = null;
    target.llContent = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // view2131296364 cannot be null here, because the constructor either stored it or threw. This
    // call therefore needs no null check.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
