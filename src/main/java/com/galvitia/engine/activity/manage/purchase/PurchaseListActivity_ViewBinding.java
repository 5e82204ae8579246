// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.purchase;

import android.view.View;
import android.widget.ImageView;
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
import com.galvitia.engine.widget.SearchView;

/**
 * Binds the top bar, title, search, pull-to-refresh list and empty-state views of
 * PurchaseListActivity. It has no click bindings.
 */
public class PurchaseListActivity_ViewBinding implements Unbinder {
  private PurchaseListActivity target;

  @UiThread
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target, View source) {
    this.target = target;

    // topView is typed only as View. The lookup checks that the id exists and does not check its
    // class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPurchaseTop = Utils.findRequiredViewAsType(source, R.id.iv_purchase_top, "field 'ivPurchaseTop'", ImageView.class);
    // SearchView here is the app's own widget, and the layout must use that class.
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The empty-state view must be the app's NoDataView class.
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw on the line above.
    this.target = null;

    // Drops the activity's references to the view tree. The fields read as null afterwards.
    target.topView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivPurchaseTop = null;
    target.viewSearch = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
