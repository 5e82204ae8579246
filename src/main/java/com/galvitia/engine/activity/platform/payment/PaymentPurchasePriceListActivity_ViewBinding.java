// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.payment;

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
import com.galvitia.engine.widget.NoDataView2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Fills ten view fields of PaymentPurchasePriceListActivity: toolbar parts, two amount labels, the
 * list, the refresh layout and two no-data views. No click handlers are bound, so unbind only
 * clears fields.
 */
public class PaymentPurchasePriceListActivity_ViewBinding implements Unbinder {
  private PaymentPurchasePriceListActivity target;

  @UiThread
  public PaymentPurchasePriceListActivity_ViewBinding(PaymentPurchasePriceListActivity target) {
    // Uses the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPurchasePriceListActivity_ViewBinding(PaymentPurchasePriceListActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has another type. A layout
    // missing any of these ten views therefore fails before the screen is used; the quoted text
    // ends up only in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvInListAmount = Utils.findRequiredViewAsType(source, R.id.tv_inListAmount, "field 'tvInListAmount'", TextView.class);
    target.tvOffListAmount = Utils.findRequiredViewAsType(source, R.id.tv_offListAmount, "field 'tvOffListAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPurchasePriceListActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer keeps its views after unbind; reading any of
    // them afterwards gives null.
    target.toolbar = null;
    target.tvTitle = null;
    target.mAppBarLayout = null;
    target.collapsingToolbar = null;
    target.tvInListAmount = null;
    target.tvOffListAmount = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.viewNoData2 = null;
  }
}
