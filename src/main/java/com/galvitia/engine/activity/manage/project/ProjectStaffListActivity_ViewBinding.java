// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds the list screen of a ProjectStaffListActivity. It finds a RecyclerView, a
 * SwipeRefreshLayout, a NoDataView and a search box with its LinearLayout container, and stores
 * each in the activity's fields. No click handlers are set here. unbind nulls the same five fields
 * and can run only once.
 */
public class ProjectStaffListActivity_ViewBinding implements Unbinder {
  private ProjectStaffListActivity target;

  @UiThread
  public ProjectStaffListActivity_ViewBinding(ProjectStaffListActivity target) {
    // The decor view is used as the lookup root, so the activity's content view has to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStaffListActivity_ViewBinding(ProjectStaffListActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the id is missing or the
    // view is of a different type, so a mismatched layout fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.llActvSearch = Utils.findRequiredViewAsType(source, R.id.ll_actv_search, "field 'llActvSearch'", LinearLayout.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStaffListActivity target = this.target;
    // A repeat call finds target already null and throws, so unbind must be called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.llActvSearch = null;
    target.actvSearch = null;
  }
}
