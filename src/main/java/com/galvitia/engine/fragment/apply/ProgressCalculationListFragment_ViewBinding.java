// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment.apply;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds a LinearLayout content container, a search box and an empty-state view of a
 * ProgressCalculationListFragment. There is no list or refresh layout and no click handler.
 */
public class ProgressCalculationListFragment_ViewBinding implements Unbinder {
  private ProgressCalculationListFragment target;

  @UiThread
  public ProgressCalculationListFragment_ViewBinding(ProgressCalculationListFragment target, View source) {
    this.target = target;

    // llContent is cast to LinearLayout, so a layout using another view class for ll_content
    // throws IllegalStateException here.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.actvSearch = Utils.findRequiredViewAsType(source, R.id.actv_search, "field 'actvSearch'", AutoCompleteTextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressCalculationListFragment target = this.target;
    // A repeated unbind fails at this check once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three fields exist to clear.
    target.llContent = null;
    target.actvSearch = null;
    target.viewNoData = null;
  }
}
