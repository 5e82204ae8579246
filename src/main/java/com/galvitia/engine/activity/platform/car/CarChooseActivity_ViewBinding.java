// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.car;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Attaches CarChooseActivity's list, pull-to-refresh container and empty-state view to its fields
 * and detaches them in unbind, with no click handling; unbind may run once.
 */
public class CarChooseActivity_ViewBinding implements Unbinder {
  private CarChooseActivity target;

  @UiThread
  public CarChooseActivity_ViewBinding(CarChooseActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarChooseActivity_ViewBinding(CarChooseActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if recycler_view is missing or not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarChooseActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
  }
}
