// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.stock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
 * Binds twelve fields of StoreActivity and forwards tv_transfer clicks to onViewClicked. No field
 * holds tv_transfer, so only view2131297583 keeps it.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * The only reference to the tv_transfer view; unbind() uses it to detach the listener.
   */
  private View view2131297583;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // The decor view makes the lookups cover the whole window, so the layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // The class check uses the SearchView type imported from the engine's widget package, so the
    // view must be of that type.
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // topView is bound as a plain View, so any view class under this id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlStockBottom = Utils.findRequiredViewAsType(source, R.id.rl_stock_bottom, "field 'rlStockBottom'", RelativeLayout.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvChoosed = Utils.findRequiredViewAsType(source, R.id.tv_choosed, "field 'tvChoosed'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onViewClicked'");
    view2131297583 = view;
    // Clicks are debounced, so repeat taps before the main thread re-enables clicks do not reach
    // onViewClicked.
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
    StoreActivity target = this.target;
    // Fails fast if bindings were already cleared, so the fields are nulled at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. The views stay intact; only the
    // activity's references go.
    target.viewSearch = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.recyclerView = null;
    target.topView = null;
    target.tvDistance = null;
    target.rlStockBottom = null;
    target.tvChoice = null;
    target.toolbar = null;
    target.tvRight = null;
    target.tvChoosed = null;
    target.rlBottom = null;

    // Removing the listener drops the captured activity reference held by the view.
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
  }
}
