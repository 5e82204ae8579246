/*
 * Looks up each view of a SecondCloudFolderActivity layout by resource id, stores it in the
 * matching activity field, and sends clicks on seven of those views to the activity's single
 * onClick through debouncing listeners. The binding keeps its own references to the activity and
 * to each clickable view, so unbind can later clear the activity fields and detach those
 * listeners. Lookups start from the given root or the window's decor view, so construction must
 * come after the activity's layout is inflated. unbind may run once; a second call throws.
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

public class SecondCloudFolderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private SecondCloudFolderActivity target;

  /**
   * Each clickable view is held here as well as in the activity, so unbind can still remove its
   * listener after the activity's fields are cleared.
   */
  private View searchIvBackView;

  private View ivPaixuView;

  private View llDownloadView;

  private View llRenameView;

  private View llMoveView;

  private View llDeleteView;

  private View llRecordView;

  public SecondCloudFolderActivity_ViewBinding(SecondCloudFolderActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SecondCloudFolderActivity_ViewBinding(final SecondCloudFolderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // untyped View is also needed to attach the listener; the description string ends up in the
    // exception Butterknife raises when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.search_iv_back, "field 'searchIvBack' and method 'onClick'");
    target.searchIvBack = Utils.castView(view, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    searchIvBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same target.onClick, which has to tell the sources apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    // Views that need no click handling use the typed lookup directly, and this binding keeps no
    // reference to them.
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
    view = Utils.findRequiredView(source, R.id.iv_paixu, "field 'ivPaixu' and method 'onClick'");
    target.ivPaixu = Utils.castView(view, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
    ivPaixuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onClick'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rename, "field 'llRename' and method 'onClick'");
    target.llRename = Utils.castView(view, R.id.ll_rename, "field 'llRename'", LinearLayout.class);
    llRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move, "field 'llMove' and method 'onClick'");
    target.llMove = Utils.castView(view, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    llMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onClick'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llHuifu is only assigned and gets no listener, so unbind has only its field to clear.
    target.llHuifu = Utils.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecondCloudFolderActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to every bound view, including those without listeners.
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
    target.llRecord = null;
    target.llHuifu = null;

    // Listeners are removed through this binding's own references, because the matching activity
    // fields are already null at this point.
    searchIvBackView.setOnClickListener(null);
    searchIvBackView = null;
    ivPaixuView.setOnClickListener(null);
    ivPaixuView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llRenameView.setOnClickListener(null);
    llRenameView = null;
    llMoveView.setOnClickListener(null);
    llMoveView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
