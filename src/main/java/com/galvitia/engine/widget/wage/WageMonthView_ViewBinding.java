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
 * Binds a WageMonthView's month, hint and icon views, each of which also forwards clicks to the
 * same onViewClicked, plus the llMonth and llContent containers, which take no clicks.
 */
public class WageMonthView_ViewBinding implements Unbinder {
  private WageMonthView target;

  private View view2131297328;

  private View view2131297263;

  private View view2131296580;

  @UiThread
  public WageMonthView_ViewBinding(WageMonthView target) {
    this(target, target);
  }

  @UiThread
  public WageMonthView_ViewBinding(final WageMonthView target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast for its field, and kept in its own holder so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131297328 = view;
    // All three listeners call the same handler, which takes no arguments, so onViewClicked cannot
    // tell which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The two containers are bound as fields only and need nothing beyond nulling in unbind.
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WageMonthView target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvHint = null;
    target.ivIcon = null;
    target.llMonth = null;
    target.llContent = null;

    // Clears the three listeners in turn; each release drops the only reference the binding keeps
    // to that view.
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
