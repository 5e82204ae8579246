// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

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

/**
 * Assigns six HomeFragment view fields and sends clicks from four views, tv_edit, iv_dzrk, ll_dzrk
 * and ll_one, to a single onClick(View); unbind reverses all of it.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * None of the four clickable views is a fragment field, so these are their only references, held
   * for unbind.
   */
  private View view2131297223;
  private View view2131296564;
  private View view2131296725;
  private View view2131296794;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_home_header_name, "field 'tvProjectName'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Each clickable id is looked up only for its click and never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the tapped view, so onClick receives the
        // view that was tapped and must tell the four apart from it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dzrk, "method 'onClick'");
    view2131296564 = view;
    // Butter Knife's debounce flag is shared by every DebouncingOnClickListener, so a tap on one
    // of these views also drops a tap on another that arrives before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzrk, "method 'onClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the four click targets; it is added and later removed in the same way as the
    // other three.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onClick'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.tvProject = null;
    target.tvProjectName = null;
    target.llNoData = null;
    target.llContent = null;

    // Each anonymous listener captures target, so all four must be removed to release the
    // fragment.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
