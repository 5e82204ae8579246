// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.horizontalBarChartRound.HorizontalBarChartRound;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds the views of ProgressBarChartActivity's layout into the activity's fields and sends clicks
 * on the top bar's right area to target.onClick(). unbind() undoes both steps, and calling it a
 * second time throws.
 */
public class ProgressBarChartActivity_ViewBinding implements Unbinder {
  private ProgressBarChartActivity target;

  /**
   * Holds the clicked view so that unbind() can remove the listener from the same view it was set
   * on.
   */
  private View view2131296864;

  @UiThread
  public ProgressBarChartActivity_ViewBinding(ProgressBarChartActivity target) {
    // Uses the window's decor view as the root for every lookup. The activity's content view must
    // therefore already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressBarChartActivity_ViewBinding(final ProgressBarChartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view has another type. A layout change therefore fails here, not later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.tvTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_type_count, "field 'tvTypeCount'", TextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", HorizontalBarChartRound.class);
    view = Utils.findRequiredView(source, R.id.ll_top_bar_right, "method 'onClick'");
    view2131296864 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. The handler
    // takes no argument because only this one view calls it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressBarChartActivity target = this.target;
    // Because target is cleared just after this check, unbind() works once: a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.actvSearch = null;
    target.tvTypeCount = null;
    target.viewNoData = null;
    target.chart = null;

    // Removing the listener ends the anonymous listener's hold on the activity; the reference is
    // then dropped as well.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
  }
}
