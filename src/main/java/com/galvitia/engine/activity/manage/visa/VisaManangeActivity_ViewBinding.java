// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.visa;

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
 * Binds five fields of VisaManangeActivity. Clicks on tv_bottom and ll_bottom_button both go to
 * the same no-argument onClick, so the activity cannot tell which one was tapped.
 */
public class VisaManangeActivity_ViewBinding implements Unbinder {
  private VisaManangeActivity target;

  /**
   * Holds the tv_bottom view for removing its listener in unbind().
   */
  private View view2131297095;
  /**
   * Holds the ll_bottom_button view for the same reason.
   */
  private View view2131296667;

  @UiThread
  public VisaManangeActivity_ViewBinding(VisaManangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisaManangeActivity_ViewBinding(final VisaManangeActivity target, View source) {
    this.target = target;

    View view;
    // Each click target is found once and then cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view2131297095 = view;
    // Debounced: extra taps before the main thread re-enables clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The local variable is reused; the tv_bottom view is already stored in view2131297095.
    view = Utils.findRequiredView(source, R.id.ll_bottom_button, "field 'llBottomButton' and method 'onClick'");
    target.llBottomButton = Utils.castView(view, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // These lookups do not depend on the listener setup above, so their order does not matter.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisaManangeActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottom = null;
    target.llBottomButton = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData2 = null;

    // Both listeners captured the activity, so each is removed before its view reference is
    // cleared.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
  }
}
