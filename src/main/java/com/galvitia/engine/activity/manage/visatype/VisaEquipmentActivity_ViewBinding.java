// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.visatype;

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
 * Binds six views of VisaEquipmentActivity, including a search field and a refreshable list. No
 * clicks are wired, so unbind() only nulls the fields.
 */
public class VisaEquipmentActivity_ViewBinding implements Unbinder {
  private VisaEquipmentActivity target;

  @UiThread
  public VisaEquipmentActivity_ViewBinding(VisaEquipmentActivity target) {
    // Search starts at the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisaEquipmentActivity_ViewBinding(VisaEquipmentActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view's
    // class differs from the one given.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // actvSearch must be an AutoCompleteTextView in the layout, or this lookup throws.
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisaEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at the check above.
    this.target = null;

    // After these assignments the activity holds no references to these views.
    target.toolbar = null;
    target.tvTitle = null;
    target.actvSearch = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.swipeRefresh = null;
  }
}
