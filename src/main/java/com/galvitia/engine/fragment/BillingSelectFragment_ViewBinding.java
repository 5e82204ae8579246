// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Connects six BillingSelectFragment fields to views under a given root and sends the confirm
 * button's click to onViewClicked, which unbind detaches again.
 */
public class BillingSelectFragment_ViewBinding implements Unbinder {
  private BillingSelectFragment target;

  /**
   * The confirm button has no field on the fragment, so this is the only reference kept, for
   * unbind.
   */
  private View view2131296404;

  @UiThread
  public BillingSelectFragment_ViewBinding(final BillingSelectFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.rlTishi = Utils.findRequiredViewAsType(source, R.id.rl_tishi, "field 'rlTishi'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The description names only a method, so the view is found for its click and never assigned
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.but_confirm, "method 'onViewClicked'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the handler receives the confirm button itself.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingSelectFragment target = this.target;
    // A repeated unbind throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.rlTishi = null;
    target.tv_num = null;
    target.tv_money = null;

    // Removing the listener ends its hold on the fragment.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
