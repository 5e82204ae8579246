// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.project;

import android.view.View;
import android.widget.AutoCompleteTextView;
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

/**
 * Wires ProjectMultiselectActivity's search box, count text, list, refresh layout and empty view
 * by ID, and sends taps on tv_comfirm to onViewClicked.
 */
public class ProjectMultiselectActivity_ViewBinding implements Unbinder {
  private ProjectMultiselectActivity target;

  /**
   * Holds the tv_comfirm view, which the activity has no field for, so unbind can still reach it.
   */
  private View view2131297155;

  @UiThread
  public ProjectMultiselectActivity_ViewBinding(ProjectMultiselectActivity target) {
    // Binding from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMultiselectActivity_ViewBinding(final ProjectMultiselectActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted field name if the ID is absent or the view is
    // not of the stated class.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.tvChooseMum = Utils.findRequiredViewAsType(source, R.id.tv_choose_mum, "field 'tvChooseMum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // Found as a plain View, since it is only given a listener and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    view2131297155 = view;
    // Debouncing drops a tap that follows another before it has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMultiselectActivity target = this.target;
    // Fails on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding views after unbinding.
    target.actvSearch = null;
    target.tvChooseMum = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;

    // The anonymous listener holds the activity, so it is removed here.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
