// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds seven fields of a ProductExpendView, including the expense item container, and makes the
 * view_split view call onViewClicked; unbind releases the fields and that listener once.
 */
public class ProductExpendView_ViewBinding implements Unbinder {
  private ProductExpendView target;

  /**
   * Holds the view_split view so unbind can detach its listener after viewSplit is nulled.
   */
  private View view2131297657;

  @UiThread
  public ProductExpendView_ViewBinding(ProductExpendView target) {
    // Uses the target as the search root for every id.
    this(target, target);
  }

  @UiThread
  public ProductExpendView_ViewBinding(final ProductExpendView target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException if its id is absent or of another type.
    target.ivProjectExpend = Utils.findRequiredViewAsType(source, R.id.iv_project_expend, "field 'ivProjectExpend'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // ll_content_project_expend_item must be a LinearLayout.
    target.llContentProjectExpendItem = Utils.findRequiredViewAsType(source, R.id.ll_content_project_expend_item, "field 'llContentProjectExpendItem'", LinearLayout.class);
    // A single lookup serves both the viewSplit field and the click binding.
    view = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit' and method 'onViewClicked'");
    // Assigned directly with no castView, because the field takes any View.
    target.viewSplit = view;
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reached through the debouncing listener, so repeat taps within one frame collapse to one
        // call.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductExpendView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProjectExpend = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvMoney2 = null;
    target.ivNext = null;
    target.llContentProjectExpendItem = null;
    target.viewSplit = null;

    // Removing the listener ends the captured reference to target.
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
