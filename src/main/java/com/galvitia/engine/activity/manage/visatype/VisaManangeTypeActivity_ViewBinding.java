// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.visatype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView2;

/**
 * Binds five fields of VisaManangeTypeActivity. tv_bottom and ll_bottom_button both send clicks to
 * the same no-argument onClick.
 */
public class VisaManangeTypeActivity_ViewBinding implements Unbinder {
  private VisaManangeTypeActivity target;

  /**
   * view2131297095 holds tv_bottom and view2131296667 holds ll_bottom_button, so unbind() can
   * detach their listeners.
   */
  private View view2131297095;
  private View view2131296667;

  @UiThread
  public VisaManangeTypeActivity_ViewBinding(VisaManangeTypeActivity target) {
    // The whole window is searched, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisaManangeTypeActivity_ViewBinding(final VisaManangeTypeActivity target, View source) {
    this.target = target;

    View view;
    // The list and empty-state view are bound before the click targets; the lookups do not depend
    // on each other.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
    // Found once and cast to TextView, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; either target triggers the same handler.
        target.onClick();
      }
    });
    // Reusing the local variable is fine, because tv_bottom is already kept in view2131297095.
    view = Utils.findRequiredView(source, R.id.ll_bottom_button, "field 'llBottomButton' and method 'onClick'");
    target.llBottomButton = Utils.castView(view, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // If this last lookup throws, the fields and listeners set above stay in place with no binding
    // object to undo them.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisaManangeTypeActivity target = this.target;
    // Only the first unbind() passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewNoData2 = null;
    target.tvBottom = null;
    target.llBottomButton = null;
    target.swipeRefresh = null;

    // Each listener is removed first, since it captured the activity.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
  }
}
