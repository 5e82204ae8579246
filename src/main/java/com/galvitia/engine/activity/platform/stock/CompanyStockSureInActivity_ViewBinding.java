// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the views of a CompanyStockSureInActivity into its fields and routes the bottom button's
 * clicks to the activity's onViewClicked; unbind reverses both steps.
 */
public class CompanyStockSureInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private CompanyStockSureInActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on the bottom button.
   */
  private View view2131296364;

  @UiThread
  public CompanyStockSureInActivity_ViewBinding(CompanyStockSureInActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set when this runs; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyStockSureInActivity_ViewBinding(final CompanyStockSureInActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the field in its message, when
    // the id is absent from source or the view has another type; binding stops at the first
    // failure and later fields stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlStockSurein = Utils.findRequiredViewAsType(source, R.id.rl_stock_surein, "field 'rlStockSurein'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has handled the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.tvHedui_01_name = Utils.findRequiredViewAsType(source, R.id.tv_hedui_01_name, "field 'tvHedui_01_name'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv1Name = Utils.findRequiredViewAsType(source, R.id.tv_1_name, "field 'tv1Name'", TextView.class);
    target.tv2Name = Utils.findRequiredViewAsType(source, R.id.tv_2_name, "field 'tv2Name'", TextView.class);
    target.tv3Name = Utils.findRequiredViewAsType(source, R.id.tv_3_name, "field 'tv3Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyStockSureInActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.tvTitle = null;
    target.llContent = null;
    target.rlStockSurein = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.tvHedui_01_name = null;
    target.tv1 = null;
    target.tv1Name = null;
    target.tv2Name = null;
    target.tv3Name = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
