// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.AutoCompleteTextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds four view fields of a commonListFragment: search box, refresh layout, list and empty view.
 * No click handlers are set, and unbind clears them a single time.
 */
public class commonListFragment_ViewBinding implements Unbinder {
  private commonListFragment target;

  @UiThread
  public commonListFragment_ViewBinding(commonListFragment target, View source) {
    this.target = target;

    // Each call throws IllegalStateException with the quoted field name when the id is absent or
    // the view is not of the given class.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    commonListFragment target = this.target;
    // Only the first unbind passes, because target is null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping a destroyed layout reachable.
    target.actvSearch = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
