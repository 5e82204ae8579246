// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clouddocument;

import android.view.View;
import android.widget.LinearLayout;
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
 * Fills the four view fields of RecyclingCloudFolderActivity. Taps on ll_huifu and ll_delete go to
 * onViewClicked with the tapped view, which tells the two apart by id.
 */
public class RecyclingCloudFolderActivity_ViewBinding implements Unbinder {
  private RecyclingCloudFolderActivity target;

  /**
   * One field per clickable view, so unbind can remove each listener.
   */
  private View view2131296757;
  private View view2131296716;

  @UiThread
  public RecyclingCloudFolderActivity_ViewBinding(RecyclingCloudFolderActivity target) {
    // Looks in the whole window via the decor view; the layout must be set first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclingCloudFolderActivity_ViewBinding(final RecyclingCloudFolderActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // These two views are only clicked, not stored, so no cast is made; a missing id still throws
    // here.
    view = Utils.findRequiredView(source, R.id.ll_huifu, "method 'onViewClicked'");
    view2131296757 = view;
    // The debouncing listener ignores a repeat tap until its re-enable step, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    view2131296716 = view;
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
    RecyclingCloudFolderActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.llBottom = null;

    // Dropping both listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
