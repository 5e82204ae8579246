// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.translate;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Fills six view fields of TranslateActivity, among them the toolbar and its title, and clears
 * them again on unbind; no listeners are attached.
 */
public class TranslateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private TranslateActivity target;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // Looks the views up from the window's decor view, so it belongs after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the field named in the message, when the id
    // is missing or the view has another type; fields after the failing one stay unset.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // Fails on a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in binding order; the activity must not use them after unbind.
    target.actvSearch = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.toolbar = null;
  }
}
