// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.stock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
 * Binds twenty-six fields of StockSureInActivity and forwards btn_bottom clicks to onViewClicked.
 * unbind() nulls every one of those fields and removes the single listener.
 */
public class StockSureInActivity_ViewBinding implements Unbinder {
  private StockSureInActivity target;

  /**
   * The btn_bottom view, kept apart from target.btnBottom so its listener can be removed in
   * unbind().
   */
  private View view2131296364;

  @UiThread
  public StockSureInActivity_ViewBinding(StockSureInActivity target) {
    // Searches the whole window, so call this only after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockSureInActivity_ViewBinding(final StockSureInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View with no class check, so topView accepts whatever view
    // carries this id.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlStockSurein = Utils.findRequiredViewAsType(source, R.id.rl_stock_surein, "field 'rlStockSurein'", RelativeLayout.class);
    // ivHedui01 is bound here and ivHedui02 to ivHedui05 further down. Each lookup is separate and
    // needs its own id in the layout.
    target.ivHedui01 = Utils.findRequiredViewAsType(source, R.id.iv_hedui_01, "field 'ivHedui01'", ImageView.class);
    // The quoted description only feeds the error message. tvHedui_01_name is used as it stands
    // and must match the activity's field name.
    target.tvHedui_01_name = Utils.findRequiredViewAsType(source, R.id.tv_hedui_01_name, "field 'tvHedui_01_name'", TextView.class);
    target.tvHedui01 = Utils.findRequiredViewAsType(source, R.id.tv_hedui_01, "field 'tvHedui01'", TextView.class);
    target.llStockHeduiCenter = Utils.findRequiredViewAsType(source, R.id.ll_stock_hedui_center, "field 'llStockHeduiCenter'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv1Name = Utils.findRequiredViewAsType(source, R.id.tv_1_name, "field 'tv1Name'", TextView.class);
    target.tv2Name = Utils.findRequiredViewAsType(source, R.id.tv_2_name, "field 'tv2Name'", TextView.class);
    target.tv3Name = Utils.findRequiredViewAsType(source, R.id.tv_3_name, "field 'tv3Name'", TextView.class);
    target.tv4Name = Utils.findRequiredViewAsType(source, R.id.tv_4_name, "field 'tv4Name'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // btn_bottom is looked up once and serves both as the field value and as the listener's view.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // Repeat taps arriving before the main thread re-enables clicks are dropped, so onViewClicked
    // runs once per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups do not depend on each other, so placing this one after the listener wiring
    // changes nothing.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.ivHedui02 = Utils.findRequiredViewAsType(source, R.id.iv_hedui_02, "field 'ivHedui02'", ImageView.class);
    target.ivHedui03 = Utils.findRequiredViewAsType(source, R.id.iv_hedui_03, "field 'ivHedui03'", ImageView.class);
    target.ivHedui04 = Utils.findRequiredViewAsType(source, R.id.iv_hedui_04, "field 'ivHedui04'", ImageView.class);
    target.ivHedui05 = Utils.findRequiredViewAsType(source, R.id.iv_hedui_05, "field 'ivHedui05'", ImageView.class);
    // This is the last lookup. If it throws, the fields set above remain on the activity and no
    // binding object exists to clear them.
    target.llFujian = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSureInActivity target = this.target;
    // A second unbind() throws here, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are cleared; the views themselves are left as they were.
    target.topView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.llTop = null;
    target.rlStockSurein = null;
    target.ivHedui01 = null;
    target.tvHedui_01_name = null;
    target.tvHedui01 = null;
    target.llStockHeduiCenter = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv1Name = null;
    target.tv2Name = null;
    target.tv3Name = null;
    target.tv4Name = null;
    target.llContent = null;
    target.btnBottom = null;
    target.llBottomButton = null;
    target.ivHedui02 = null;
    target.ivHedui03 = null;
    target.ivHedui04 = null;
    target.ivHedui05 = null;
    target.llFujian = null;

    // The removed listener captured the activity, so dropping it ends the button's hold on the
    // activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
