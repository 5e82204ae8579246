// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.engineInfo;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds the refresh layout, list, NoDataView and industry text of the activity, and routes clicks
 * on three views to its single onViewClicked method.
 */
public class EngineInfoActivity_ViewBinding implements Unbinder {
  private EngineInfoActivity target;

  /**
   * Hold the three click-bound views, which get no activity field, so unbind can remove their
   * listeners.
   */
  private View view2131297040;
  private View view2131297158;
  private View view2131297475;

  @UiThread
  public EngineInfoActivity_ViewBinding(EngineInfoActivity target) {
    // Looks up views across the whole window, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineInfoActivity_ViewBinding(final EngineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    // tv_add, tv_commit and tv_reset all call the same onViewClicked, whose only argument is the
    // clicked view, so that view is what tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131297040 = view;
    // Through the debouncing base, a click is dropped while an earlier one is still waiting for
    // its reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineInfoActivity target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.tvIndustry = null;

    // Clearing each listener releases the activity it captures; the fields are nulled first, then
    // the listeners.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
  }
}
