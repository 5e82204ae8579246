// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.car;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

/**
 * Fills CarManageActivity's search, list, refresh, empty-state and bottom-button fields, and sends
 * bottom-button clicks to onViewClicked with no argument.
 */
public class CarManageActivity_ViewBinding implements Unbinder {
  private CarManageActivity target;

  /**
   * Kept only so that unbind can remove the listener from the bottom button.
   */
  private View view2131296364;

  @UiThread
  public CarManageActivity_ViewBinding(CarManageActivity target) {
    // Uses the decor view as the lookup root; if the layout is not set yet, every required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManageActivity_ViewBinding(final CarManageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type, so layout and field types must stay in step.
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // The debounced listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManageActivity target = this.target;
    // Guards against a second unbind: target is nulled right after, so only the first call gets
    // through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSearch = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Removes the last link from the view back to the activity, which the listener's captured
    // target would otherwise keep.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
