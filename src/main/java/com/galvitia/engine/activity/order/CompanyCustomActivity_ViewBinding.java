// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.order;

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

public class CompanyCustomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, which marks this binding as cleared.
   */
  private CompanyCustomActivity target;

  @UiThread
  public CompanyCustomActivity_ViewBinding(CompanyCustomActivity target) {
    // Uses the window's decor view as the root for every lookup, so it is only valid after the
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCustomActivity_ViewBinding(CompanyCustomActivity target, View source) {
    this.target = target;

    // All seven views are required; a missing id or the wrong class throws IllegalStateException
    // and names the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The collapsing toolbar is looked up by the id collapsingToolbar, and the app bar by app_bar,
    // so a layout edit must keep both ids.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The list, the empty-state view and the refresh layout are found separately, so all three
    // have to exist in the same layout even if only one shows at a time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // Being the last lookup, a failure here leaves the earlier six fields already set on the
    // activity.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws if unbind has already run, because target is null after the first call.
    this.target = null;

    // Only fields are bound in this class, with no listeners, so nulling the seven fields fully
    // undoes the binding.
    target.tvTitle = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.swipeRefresh = null;
  }
}
