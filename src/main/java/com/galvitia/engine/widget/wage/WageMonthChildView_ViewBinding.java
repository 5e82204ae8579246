// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.wage;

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
 * Binds a WageMonthChildView's month, hint, icon, spacer and content views by id, and routes
 * clicks on the content row to onViewClicked.
 */
public class WageMonthChildView_ViewBinding implements Unbinder {
  private WageMonthChildView target;

  private View view2131296693;

  @UiThread
  public WageMonthChildView_ViewBinding(WageMonthChildView target) {
    this(target, target);
  }

  @UiThread
  public WageMonthChildView_ViewBinding(final WageMonthChildView target, View source) {
    this.target = target;

    View view;
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    // One lookup serves both the llContent field, after castView checks that it is a LinearLayout,
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view2131296693 = view;
    // The debouncing listener drops clicks on any debounced view until the main thread runs again
    // after a handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WageMonthChildView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvHint = null;
    target.ivIcon = null;
    target.viewSpace = null;
    target.llContent = null;

    // Detaching the listener stops the content view from holding the target through the click
    // callback.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
