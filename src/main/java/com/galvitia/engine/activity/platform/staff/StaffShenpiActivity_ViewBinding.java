// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;

/**
 * Binds a description text, a list, two empty-state views of different classes and a refresh
 * layout for StaffShenpiActivity; nothing here is made clickable.
 */
public class StaffShenpiActivity_ViewBinding implements Unbinder {
  private StaffShenpiActivity target;

  /**
   * Uses the decor view as the root, so the layout must already be set.
   */
  @UiThread
  public StaffShenpiActivity_ViewBinding(StaffShenpiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffShenpiActivity_ViewBinding(StaffShenpiActivity target, View source) {
    this.target = target;

    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The rvCopyer field is filled from the recycler_view id. Because the field name and the id
    // differ, a search by either name alone misses the other.
    target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvCopyer'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // viewNoData2 must be a NoDataView2, a separate class from the NoDataView used for viewNoData,
    // or the lookup throws.
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws; otherwise it nulls the five fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffShenpiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.rvCopyer = null;
    target.viewNoData = null;
    target.viewNoData2 = null;
    target.swipeRefresh = null;
  }
}
