// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress.forecast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.galvitia.engine.widget.NoDataView2;
import com.galvitia.engine.widget.gantChart.GantView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the toolbar, progress header, list, Gantt view, swipe-refresh, floating button and two tab
 * rows of ProjectsTaskActivity. Clicks on both tab rows are sent to one onClick(View) method.
 * unbind() nulls every field the constructor set and detaches both listeners.
 */
public class ProjectsTaskActivity_ViewBinding implements Unbinder {
  private ProjectsTaskActivity target;

  /**
   * Holds the first tab's clickable row so unbind() can detach its listener.
   */
  private View view2131296853;
  /**
   * Holds the second tab's clickable row, for the same reason.
   */
  private View view2131296855;

  @UiThread
  public ProjectsTaskActivity_ViewBinding(ProjectsTaskActivity target) {
    // The decor view is the lookup root, so this may only run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectsTaskActivity_ViewBinding(final ProjectsTaskActivity target, View source) {
    this.target = target;

    View view;
    // All lookups are required. The first missing id or type mismatch throws IllegalStateException
    // and leaves the later fields unassigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // Must be an android.widget.ProgressBar in the layout, or the type check throws.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.tvTab1Title = Utils.findRequiredViewAsType(source, R.id.tv_tab1_title, "field 'tvTab1Title'", TextView.class);
    target.tvTab1Des = Utils.findRequiredViewAsType(source, R.id.tv_tab1_des, "field 'tvTab1Des'", TextView.class);
    // Each tab's click row is looked up once, with a message naming both the field and the
    // handler. It is then cast for the field and given the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.ll_tab1_click, "field 'llTab1Click' and method 'onClick'");
    // castView throws IllegalStateException if the row is not a LinearLayout.
    target.llTab1Click = Utils.castView(view, R.id.ll_tab1_click, "field 'llTab1Click'", LinearLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab rows pass the clicked view p0 to the same onClick, which has to tell them apart
        // from that view.
        target.onClick(p0);
      }
    });
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.tvTab2Title = Utils.findRequiredViewAsType(source, R.id.tv_tab2_title, "field 'tvTab2Title'", TextView.class);
    target.tvTab2Des = Utils.findRequiredViewAsType(source, R.id.tv_tab2_des, "field 'tvTab2Des'", TextView.class);
    // Same pattern as the first tab: a single lookup serves the field, the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ll_tab2_click, "field 'llTab2Click' and method 'onClick'");
    target.llTab2Click = Utils.castView(view, R.id.ll_tab2_click, "field 'llTab2Click'", LinearLayout.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Gantt view, refresh layout and remaining views are bound only after both listeners are
    // set. A failure here therefore leaves the tab rows already wired.
    target.gantView = Utils.findRequiredViewAsType(source, R.id.gant_view, "field 'gantView'", GantView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // A second NoDataView, separate from viewNoData, under its own id.
    target.viewNoDataGrant = Utils.findRequiredViewAsType(source, R.id.view_no_data_grant, "field 'viewNoDataGrant'", NoDataView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // Bound as NoDataView2, a different class from the other two no-data views.
    target.viewNoData2 = Utils.findRequiredViewAsType(source, R.id.view_no_data2, "field 'viewNoData2'", NoDataView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsTaskActivity target = this.target;
    // Throws on a second call, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field in binding order, so the activity no longer holds these views.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvProgress = null;
    target.progress = null;
    target.llTop = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.llTab1 = null;
    target.tvTab1Title = null;
    target.tvTab1Des = null;
    target.llTab1Click = null;
    target.llTab2 = null;
    target.tvTab2Title = null;
    target.tvTab2Des = null;
    target.llTab2Click = null;
    target.gantView = null;
    target.swipeRefresh = null;
    target.viewNoDataGrant = null;
    target.fab = null;
    target.container = null;
    target.viewNoData2 = null;

    // Each listener is removed before its view reference is dropped, which ends the anonymous
    // listeners' capture of the activity.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
  }
}
