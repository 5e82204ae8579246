// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.sort;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

/**
 * Binds MsgCashActivity's list, pull-to-refresh layout, empty-state view and search view, and
 * clears all four in unbind.
 */
public class MsgCashActivity_ViewBinding implements Unbinder {
  private MsgCashActivity target;

  @UiThread
  public MsgCashActivity_ViewBinding(MsgCashActivity target) {
    // Looks views up under the decor view, so this has to be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCashActivity_ViewBinding(MsgCashActivity target, View source) {
    this.target = target;

    // Each id must exist under source with the given class, or Butter Knife throws with the quoted
    // field text in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCashActivity target = this.target;
    // unbind may run only once; the check turns a repeated call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the four fields the constructor filled, so the activity no longer holds its views.
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.viewSearch = null;
  }
}
