// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.stock;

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
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds seven views of StockDetailActivity into its fields. Clicks on tv_choosed and tv_transfer
 * both go to onViewClicked, which receives the clicked view and can tell them apart by it.
 */
public class StockDetailActivity_ViewBinding implements Unbinder {
  private StockDetailActivity target;

  /**
   * view2131297139 holds the tv_choosed view and view2131297583 holds tv_transfer. unbind() needs
   * both to remove their listeners.
   */
  private View view2131297139;
  private View view2131297583;

  @UiThread
  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The field and the listener therefore refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_choosed, "field 'tvChoosed' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the view found under this id is
    // not a TextView.
    target.tvChoosed = Utils.castView(view, R.id.tv_choosed, "field 'tvChoosed'", TextView.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reusing the local variable loses nothing, because the previous view is already stored in
    // view2131297139.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    view2131297583 = view;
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
    StockDetailActivity target = this.target;
    // A second unbind() stops here with an exception, because the first call left this.target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.etName = null;
    target.viewNoData = null;
    target.rlBottom = null;
    target.tvChoosed = null;
    target.tvTransfer = null;

    // Each listener is removed before its reference is dropped. Both listeners captured the
    // activity, so this breaks the link from the views back to it.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
  }
}
