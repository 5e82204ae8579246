/*
 * Binds the activity's annotated view fields and its back-button click by looking each view up by
 * id in a root view. The constructors resolve and cast every required view, assign it to the
 * matching field, and attach a debounced click listener to the back icon that calls onClick.
 * unbind clears every field and that listener, and a second call throws.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.AnimationNestedScrollView;
import com.galvitia.engine.widget.NoDataView;

public class FirstCloudFolderActivity_ViewBinding implements Unbinder {
  private FirstCloudFolderActivity target;

  private View searchIvBackView;

  public FirstCloudFolderActivity_ViewBinding(FirstCloudFolderActivity target) {
    // With only an activity, the window's decor view is used as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FirstCloudFolderActivity_ViewBinding(final FirstCloudFolderActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is kept in searchIvBackView so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.search_iv_back, "field 'searchIvBack' and method 'onClick'");
    target.searchIvBack = Utils.castView(view, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    searchIvBackView = view;
    // DebouncingOnClickListener forwards clicks through doClick to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each findRequiredViewAsType looks the view up by id, casts it to the given class, and
    // assigns it to the field named in the description string.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.searchTvTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'searchTvTitle'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.searchLlSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_search, "field 'searchLlSearch'", LinearLayout.class);
    target.searchRlTop = Utils.findRequiredViewAsType(source, R.id.search_rl_top, "field 'searchRlTop'", RelativeLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", AnimationNestedScrollView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    target.tvRongliang = Utils.findRequiredViewAsType(source, R.id.tv_rongliang, "field 'tvRongliang'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FirstCloudFolderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIvBack = null;
    target.swipeRefresh = null;
    target.searchTvTitle = null;
    target.searchLayout = null;
    target.actvSearch = null;
    target.searchLlSearch = null;
    target.searchRlTop = null;
    target.scrollLayout = null;
    target.viewNoData = null;
    target.progressbar = null;
    target.tvRongliang = null;
    target.recyclerView = null;

    // Dropping the listener releases its reference to the activity held by the back icon.
    searchIvBackView.setOnClickListener(null);
    searchIvBackView = null;
  }
}
