/*
 * Wires the activity's list, refresh layout, empty view and add-button handler to views found
 * under a root view, and undoes that wiring in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each required lookup throws if its view is missing or
 * of another type.
 */
package com.galvitia.engine.activity.platform.project;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class ComProjectNowChooseActivity_ViewBinding implements Unbinder {
  private ComProjectNowChooseActivity target;

  private View btnAddView;

  @UiThread
  public ComProjectNowChooseActivity_ViewBinding(ComProjectNowChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComProjectNowChooseActivity_ViewBinding(final ComProjectNowChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    // Ignores further clicks that arrive in quick succession, then forwards the click to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComProjectNowChooseActivity target = this.target;
    // unbind may run only once; a second call throws because the target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;

    // The listener is removed from the stored button, so the button no longer holds a reference
    // back to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
