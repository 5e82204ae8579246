// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.LinearLayout;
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
 * Fills AttentRulesManageActivity's refresh layout, list, search view, empty view and add-rules
 * container from the layout, with no click handlers.
 */
public class AttentRulesManageActivity_ViewBinding implements Unbinder {
  private AttentRulesManageActivity target;

  @UiThread
  public AttentRulesManageActivity_ViewBinding(AttentRulesManageActivity target) {
    // The decor view is searched, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentRulesManageActivity_ViewBinding(AttentRulesManageActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the ID is absent or
    // the class does not match.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // llAddRules is only stored here; no listener is attached to it by this binding.
    target.llAddRules = Utils.findRequiredViewAsType(source, R.id.ll_add_rules, "field 'llAddRules'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentRulesManageActivity target = this.target;
    // A repeated unbind throws because target was nulled before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, since no listeners were set.
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewSearch = null;
    target.viewNoData = null;
    target.llAddRules = null;
  }
}
