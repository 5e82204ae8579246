// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds eleven views of the newer staff management screen to the activity and forwards taps on the
 * tv_right view to onViewClicked, which takes no argument.
 */
public class StaffManageNewActivity_ViewBinding implements Unbinder {
  private StaffManageNewActivity target;

  /**
   * Holds the tv_right view so unbind can detach its listener.
   */
  private View view2131297482;

  /**
   * Uses the decor view as the root. Calling this before the layout is inflated makes the first
   * required lookup throw.
   */
  @UiThread
  public StaffManageNewActivity_ViewBinding(StaffManageNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageNewActivity_ViewBinding(final StaffManageNewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Here tv_right is cast to ImageView, not TextView, so this activity's layout must put an
    // image view under that id or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view2131297482 = view;
    // Debouncing ignores a tap that arrives before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // topView is stored as a plain View, so no type check is made for it.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.recyclerViewDeptChoose = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept_choose, "field 'recyclerViewDeptChoose'", RecyclerView.class);
    target.recyclerViewDept = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept, "field 'recyclerViewDept'", RecyclerView.class);
    target.recyclerViewStaff = Utils.findRequiredViewAsType(source, R.id.recycler_view_staff, "field 'recyclerViewStaff'", RecyclerView.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls target first so that a second call throws, then clears the eleven fields and the
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffManageNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.topView = null;
    target.recyclerViewDeptChoose = null;
    target.recyclerViewDept = null;
    target.recyclerViewStaff = null;
    target.actvSearch = null;
    target.tvTishi = null;
    target.viewNoData = null;
    target.swipeRefresh = null;

    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
