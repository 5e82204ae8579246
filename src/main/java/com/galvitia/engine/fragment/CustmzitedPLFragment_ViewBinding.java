// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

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
 * Gives CustmzitedPLFragment its list, refresh layout and empty-state view from a root view;
 * unbind nulls all three.
 */
public class CustmzitedPLFragment_ViewBinding implements Unbinder {
  private CustmzitedPLFragment target;

  @UiThread
  public CustmzitedPLFragment_ViewBinding(CustmzitedPLFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // This empty-state view uses the id no_data rather than view_no_data, so the layout must use
    // that id or the lookup throws.
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustmzitedPLFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; with no click bindings there are no listeners to remove.
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
  }
}
