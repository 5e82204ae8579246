/*
 * Connects the view fields of DefaultCloudFolderActivity to views found under a layout root, and
 * sends clicks on six of those views to the activity's single onClick method. The one-argument
 * constructor uses the window's decor view as that root. The two-argument constructor looks up
 * every id through Utils, which throws with the quoted field description if a view is missing or
 * has the wrong type. The six clickable views are also kept in this binding's own fields, so
 * unbind can clear the activity's fields first and still detach each listener afterwards.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DefaultCloudFolderActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null; that null is how a repeated unbind
   * is detected.
   */
  private DefaultCloudFolderActivity target;

  /**
   * Each of these six fields keeps one view that received a click listener, so unbind can remove
   * that listener without going through the activity's fields.
   */
  private View view2131297166;

  private View view2131296726;

  private View view2131296755;

  private View view2131296746;

  private View view2131296741;

  private View view2131296736;

  public DefaultCloudFolderActivity_ViewBinding(DefaultCloudFolderActivity target) {
    // The root is the decor view, so the activity's layout must already be inflated before this
    // runs, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultCloudFolderActivity_ViewBinding(final DefaultCloudFolderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; castView then checks the type, and the
    // description string appears in either error message.
    view = Utils.findRequiredView(source, R.id.search_iv_back, "field 'searchIvBack' and method 'onClick'");
    target.searchIvBack = Utils.castView(view, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    view2131297166 = view;
    // Every clickable view forwards to the same target.onClick, so that method has to tell them
    // apart by the View it is given, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.searchTvTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'searchTvTitle'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.searchLlSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_search, "field 'searchLlSearch'", LinearLayout.class);
    target.searchRlTop = Utils.findRequiredViewAsType(source, R.id.search_rl_top, "field 'searchRlTop'", RelativeLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", AnimationNestedScrollView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ivPaixu follows the same find, cast, remember and listen steps as searchIvBack.
    view = Utils.findRequiredView(source, R.id.iv_paixu, "field 'ivPaixu' and method 'onClick'");
    target.ivPaixu = Utils.castView(view, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onClick'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rename, "field 'llRename' and method 'onClick'");
    target.llRename = Utils.castView(view, R.id.ll_rename, "field 'llRename'", LinearLayout.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move, "field 'llMove' and method 'onClick'");
    target.llMove = Utils.castView(view, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llHuifu is bound without a click listener, unlike the other ll_ rows, so it has no saved
    // View field and no listener to remove in unbind.
    target.llHuifu = Utils.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DefaultCloudFolderActivity target = this.target;
    // A second call throws instead of passing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so an unbind that fails partway still cannot be repeated.
    this.target = null;

    // After this, any access to these activity fields yields null rather than a detached view.
    target.searchIvBack = null;
    target.swipeRefresh = null;
    target.searchTvTitle = null;
    target.searchLayout = null;
    target.actvSearch = null;
    target.searchLlSearch = null;
    target.searchRlTop = null;
    target.scrollLayout = null;
    target.viewNoData = null;
    target.fab = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.ivPaixu = null;
    target.llDownload = null;
    target.llRename = null;
    target.llMove = null;
    target.llDelete = null;
    target.llHuifu = null;

    // Listeners are removed through the saved references because the activity's fields were
    // already set to null above.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
