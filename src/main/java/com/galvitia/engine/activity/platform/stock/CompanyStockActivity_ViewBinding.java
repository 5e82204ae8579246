// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

/**
 * Binds sixteen views of the company stock screen to the activity. Taps on the transfer text, the
 * distance row and the tv_choice view all go to one onViewClicked handler, which receives the
 * tapped view.
 */
public class CompanyStockActivity_ViewBinding implements Unbinder {
  private CompanyStockActivity target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners. This
   * includes tv_choice, which has no field on the activity.
   */
  private View view2131297583;
  private View view2131296720;
  private View view2131297129;

  /**
   * Roots the lookups at the decor view; call only after setContentView.
   */
  @UiThread
  public CompanyStockActivity_ViewBinding(CompanyStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the three anonymous listeners capture it.
   */
  @UiThread
  public CompanyStockActivity_ViewBinding(final CompanyStockActivity target, View source) {
    this.target = target;

    View view;
    // topView is fetched as a plain View with no type check; every other view here is checked
    // against its declared class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The App_iv view must be an AppCompatImageView, or the lookup throws with the "field 'AppIv'"
    // description.
    target.AppIv = Utils.findRequiredViewAsType(source, R.id.App_iv, "field 'AppIv'", AppCompatImageView.class);
    target.rlComstockBottom = Utils.findRequiredViewAsType(source, R.id.rl_comstock_bottom, "field 'rlComstockBottom'", RelativeLayout.class);
    target.tvChoosed = Utils.findRequiredViewAsType(source, R.id.tv_choosed, "field 'tvChoosed'", TextView.class);
    // One lookup yields both the tvTransfer field, after castView checks it is a TextView, and the
    // view the listener is set on.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    view2131297583 = view;
    // Debounced, so a double tap before the main thread handles the first click triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed, so the same handler serves all three clickable views.
        target.onViewClicked(p0);
      }
    });
    target.llAllDepot = Utils.findRequiredViewAsType(source, R.id.ll_all_depot, "field 'llAllDepot'", LinearLayout.class);
    target.svAllDepot = Utils.findRequiredViewAsType(source, R.id.sv_all_depot, "field 'svAllDepot'", ScrollView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // llDistance is both stored and made clickable, unlike tvDistance above it, which is only
    // stored.
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_choice is looked up only for its click. Its description names just the method, and that
    // is what the exception message shows if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_choice, "method 'onViewClicked'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if already unbound; otherwise it nulls the sixteen fields, then detaches the three
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.viewSearch = null;
    target.rlBottom = null;
    target.AppIv = null;
    target.rlComstockBottom = null;
    target.tvChoosed = null;
    target.tvTransfer = null;
    target.llAllDepot = null;
    target.svAllDepot = null;
    target.tvDistance = null;
    target.llDistance = null;

    // Detaching the listeners drops the reference to the activity that these views held through
    // them.
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
