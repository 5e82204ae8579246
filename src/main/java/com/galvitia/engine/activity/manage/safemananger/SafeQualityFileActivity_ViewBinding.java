// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Connects the list, two empty-state views, refresh layout and floating action button of
 * SafeQualityFileActivity, and clears them on unbind.
 */
public class SafeQualityFileActivity_ViewBinding implements Unbinder {
  private SafeQualityFileActivity target;

  /**
   * Looks up views from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public SafeQualityFileActivity_ViewBinding(SafeQualityFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required and cast to its class, including the FloatingActionButton. A missing id
   * or a mismatched class throws IllegalStateException naming the field.
   */
  @UiThread
  public SafeQualityFileActivity_ViewBinding(SafeQualityFileActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  /**
   * A second call throws because the first one clears target. The five fields are then set to
   * null, so the activity stops holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SafeQualityFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewNoData = null;
    target.viewNoData2 = null;
    target.swipeRefresh = null;
    target.fab = null;
  }
}
