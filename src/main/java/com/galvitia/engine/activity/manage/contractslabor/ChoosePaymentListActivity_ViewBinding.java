// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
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
import com.galvitia.engine.widget.NoDataView2;

/**
 * Binds the list screen's refresh layout, recycler view, a NoDataView, a NoDataView2 and two text
 * views whose clicks both go to the activity's onClick.
 */
public class ChoosePaymentListActivity_ViewBinding implements Unbinder {
  private ChoosePaymentListActivity target;

  /**
   * The tv_contract view, kept so unbind can remove its listener.
   */
  private View view2131297167;
  /**
   * The tv_dont_contract view, kept for the same reason.
   */
  private View view2131297219;

  @UiThread
  public ChoosePaymentListActivity_ViewBinding(ChoosePaymentListActivity target) {
    // Uses the decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePaymentListActivity_ViewBinding(final ChoosePaymentListActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Fetched untyped first so the same instance can be stored as tvContract and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_contract and tv_dont_contract share onClick, so the activity must check p0 to tell
        // them apart.
        target.onClick(p0);
      }
    });
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.tv_dont_contract, "field 'tvDontContract' and method 'onClick'");
    target.tvDontContract = Utils.castView(view, R.id.tv_dont_contract, "field 'tvDontContract'", TextView.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewNoData2 comes from a different id and type than viewNoData; a layout must contain both.
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePaymentListActivity target = this.target;
    // target is nulled before any field is cleared, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six fields are cleared so the activity no longer holds its views after teardown.
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.tvContract = null;
    target.viewNoData = null;
    target.tvDontContract = null;
    target.viewNoData2 = null;

    // Both listeners captured the activity, so each is detached before its reference is dropped.
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
  }
}
