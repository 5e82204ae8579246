// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the management screen's floating button, app bar, toolbar, title, refresh layout, list and
 * no-data view to activity fields; no click listeners are registered, so unbind only clears
 * fields.
 */
public class LaborContractManangeActivity_ViewBinding implements Unbinder {
  private LaborContractManangeActivity target;

  @UiThread
  public LaborContractManangeActivity_ViewBinding(LaborContractManangeActivity target) {
    // Views are searched under the window decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaborContractManangeActivity_ViewBinding(LaborContractManangeActivity target, View source) {
    this.target = target;

    // fab is only assigned; no click handler is attached to it here.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The field mAppBarLayout is bound from the app_bar id; the error message names the field, not
    // the id.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This id is collapsingToolbar in camel case, so a layout must keep that exact id.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // If any lookup above throws, later fields stay unset and the constructor does not finish.
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborContractManangeActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eight fields are cleared in the order they were bound.
    target.fab = null;
    target.mAppBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tvTitle = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
