// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.safemananger;

import android.view.View;
import android.widget.AutoCompleteTextView;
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
 * Connects the search box, list, refresh layout and two empty-state views of
 * ProblemRecordListActivity, and clears them on unbind.
 */
public class ProblemRecordListActivity_ViewBinding implements Unbinder {
  private ProblemRecordListActivity target;

  /**
   * Binding searches from the window's decor view, so it has to run after the activity's layout is
   * in place.
   */
  @UiThread
  public ProblemRecordListActivity_ViewBinding(ProblemRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each of the five views is required and cast to its declared class. A missing id or a wrong
   * class raises IllegalStateException with the field name in the message.
   */
  @UiThread
  public ProblemRecordListActivity_ViewBinding(ProblemRecordListActivity target, View source) {
    this.target = target;

    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  /**
   * Works only once: target is cleared before the fields, so a repeated call throws. Every field
   * bound above is then reset to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProblemRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvSearch = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.viewNoData2 = null;
  }
}
