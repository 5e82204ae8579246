// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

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
 * Binds five MessegeFragment fields, with the "all read" text doubling as a click target for
 * onViewClicked; unbind clears the fields and the listener.
 */
public class MessegeFragment_ViewBinding implements Unbinder {
  private MessegeFragment target;

  /**
   * The "all read" view, kept so unbind can remove its listener after the fragment's field is
   * nulled.
   */
  private View view2131297056;

  @UiThread
  public MessegeFragment_ViewBinding(final MessegeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the tvAllRead field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, which is always tv_all_read here.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // Two empty-state views of different types, NoDataView and NoDataView2, are bound under
    // separate ids.
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessegeFragment target = this.target;
    // Unbind is single use; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllRead = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.viewNoData2 = null;

    // Removing the listener releases its captured fragment.
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
