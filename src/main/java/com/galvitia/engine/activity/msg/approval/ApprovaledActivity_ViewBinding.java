// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.msg.approval;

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
import com.galvitia.engine.widget.NoDataView2;

/**
 * Binds six required views into the activity's fields: a refresh layout, a list, a search box and
 * its row, and two empty-state views of different classes. unbind drops them. The target field is
 * set by the constructor and cleared by the first unbind, which also makes any second unbind fail.
 */
public class ApprovaledActivity_ViewBinding implements Unbinder {
  private ApprovaledActivity target;

  @UiThread
  public ApprovaledActivity_ViewBinding(ApprovaledActivity target) {
    // Uses the decor view as the search root, so every id below must exist somewhere in the
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovaledActivity_ViewBinding(ApprovaledActivity target, View source) {
    this.target = target;

    // The first missing or mistyped id throws, and no later field is assigned. The activity is
    // left with only some of these fields set.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovaledActivity target = this.target;
    // unbind is single-use. Calling it again throws IllegalStateException because target was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.actvSearch = null;
    target.llSearch = null;
    target.viewNoData = null;
    target.viewNoData2 = null;
  }
}
