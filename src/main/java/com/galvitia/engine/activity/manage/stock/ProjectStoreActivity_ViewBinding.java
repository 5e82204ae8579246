// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.stock;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.google.android.material.navigation.NavigationView;

/**
 * Copies ten views from the activity's layout into its fields and sends clicks on the tv_transfer
 * view to onViewClicked; unbind() undoes both, and calling it a second time throws.
 */
public class ProjectStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. It is null afterwards, which is how unbind()
   * detects a repeated call.
   */
  private ProjectStoreActivity target;

  /**
   * Keeps the tv_transfer view so unbind() can detach its listener, because the activity has no
   * field for this view.
   */
  private View view2131297583;

  @UiThread
  public ProjectStoreActivity_ViewBinding(ProjectStoreActivity target) {
    // The decor view is the window's root, so every id is searched across the whole window. The
    // layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStoreActivity_ViewBinding(final ProjectStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another class. A layout change therefore fails here instead of leaving a null
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.tvChoosed = Utils.findRequiredViewAsType(source, R.id.tv_choosed, "field 'tvChoosed'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only a click handler is bound to this view and no field, so the description mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onViewClicked'");
    view2131297583 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step queued by the previous click, so a fast double tap reaches onViewClicked once.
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
    ProjectStoreActivity target = this.target;
    // Because target is cleared before the fields, a second unbind() throws here instead of
    // nulling an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewNoData = null;
    target.swipeRefresh = null;
    target.drawerLayout = null;
    target.navView = null;
    target.tvChoosed = null;
    target.rlBottom = null;
    target.tvDistance = null;
    target.actvSearch = null;
    target.toolbar = null;

    // The anonymous listener captured target, so removing it stops the view from keeping the
    // activity reachable.
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
  }
}
