// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.report;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Connects a ReportWeeklyView to the views in its layout: the two text fields are looked up by id,
 * and clicks on ll_main go to onViewClicked through a debouncing listener.
 */
public class ReportWeeklyView_ViewBinding implements Unbinder {
  private ReportWeeklyView target;

  private View view2131296776;

  @UiThread
  public ReportWeeklyView_ViewBinding(ReportWeeklyView target) {
    this(target, target);
  }

  @UiThread
  public ReportWeeklyView_ViewBinding(final ReportWeeklyView target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Kept so unbind can clear its listener; each findRequired call throws when its view is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    view2131296776 = view;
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
    ReportWeeklyView target = this.target;
    // A second unbind throws; the first nulls the target's fields and detaches the listener so
    // neither side keeps the other alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;

    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
