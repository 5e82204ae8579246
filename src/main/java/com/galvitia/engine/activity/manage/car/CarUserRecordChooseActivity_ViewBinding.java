/*
 * Looks up the record picker's recycler view, swipe layout and no-data view by id in a source
 * view, casts them and stores them in the activity's fields; unbind nulls the same three fields
 * and may run once.
 */
package com.galvitia.engine.activity.manage.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class CarUserRecordChooseActivity_ViewBinding implements Unbinder {
  private CarUserRecordChooseActivity target;

  @UiThread
  public CarUserRecordChooseActivity_ViewBinding(CarUserRecordChooseActivity target) {
    // With no source view given, the activity window's decor view is searched, so the layout must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarUserRecordChooseActivity_ViewBinding(CarUserRecordChooseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarUserRecordChooseActivity target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.viewNoData = null;
  }
}
