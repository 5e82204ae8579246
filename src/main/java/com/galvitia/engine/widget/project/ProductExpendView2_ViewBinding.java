// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds seven display fields of a ProductExpendView2 and makes the ll_header row call
 * onViewClicked, though no target field keeps that row.
 */
public class ProductExpendView2_ViewBinding implements Unbinder {
  private ProductExpendView2 target;

  /**
   * Only reference to the header row, so unbind can still remove its listener.
   */
  private View view2131297329;

  @UiThread
  public ProductExpendView2_ViewBinding(ProductExpendView2 target) {
    // The target view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public ProductExpendView2_ViewBinding(final ProductExpendView2 target, View source) {
    this.target = target;

    View view;
    // The first missing or mistyped id throws and leaves the remaining fields unassigned.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoneyZhichu = Utils.findRequiredViewAsType(source, R.id.tv_money_zhichu, "field 'tvMoneyZhichu'", TextView.class);
    // progressBar must be a ProgressBar; the other views here are checked as ImageView or
    // TextView.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoneyYusuan = Utils.findRequiredViewAsType(source, R.id.tv_money_yusuan, "field 'tvMoneyYusuan'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // The message names only the method since this view backs no field; absence still throws.
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routed through the debouncing listener, so quick repeat taps yield one call.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductExpendView2 target = this.target;
    // Copying and nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvMoneyZhichu = null;
    target.progressBar = null;
    target.tvNum = null;
    target.tvMoneyYusuan = null;
    target.ivNext = null;

    // Only the listener needs clearing for ll_header, since target never stored it.
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
