// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.progress.forecast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills eleven fields of a ForecastProgressMonthChildView, among them a ProgressBar and several
 * labels, and makes tv_look_detail call onClick; unbind clears the eleven fields and that listener
 * exactly once.
 */
public class ForecastProgressMonthChildView_ViewBinding implements Unbinder {
  private ForecastProgressMonthChildView target;

  /**
   * Only reference kept to the detail label for unbind; tvLookDetail on target is nulled before
   * the listener is removed.
   */
  private View view2131297311;

  @UiThread
  public ForecastProgressMonthChildView_ViewBinding(ForecastProgressMonthChildView target) {
    // The target acts as its own search root.
    this(target, target);
  }

  @UiThread
  public ForecastProgressMonthChildView_ViewBinding(final ForecastProgressMonthChildView target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order; the first missing or mistyped id throws and the remaining fields
    // stay unassigned.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // iv_icon is checked against TextView here, so that id must be a TextView or subclass in the
    // inflated layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The same view becomes tvLookDetail and the click source; castView verifies it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onClick'");
    target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls onClick with no argument; the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    // space is bound as a plain View, so only its presence is checked, not its type.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastProgressMonthChildView target = this.target;
    // Throws on repeat calls because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvTaskName = null;
    target.tvTime = null;
    target.tvText = null;
    target.ivIcon = null;
    target.progress = null;
    target.tvProgress = null;
    target.llProgress = null;
    target.tvState = null;
    target.tvLookDetail = null;
    target.space = null;

    // Clearing the listener releases the captured target held by the detail label.
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
  }
}
