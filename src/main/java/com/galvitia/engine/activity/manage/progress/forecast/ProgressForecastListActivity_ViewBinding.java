// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.progress.forecast;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

/**
 * Binds only the content container and the no-data view of ProgressForecastListActivity, with no
 * click handling.
 */
public class ProgressForecastListActivity_ViewBinding implements Unbinder {
  private ProgressForecastListActivity target;

  @UiThread
  public ProgressForecastListActivity_ViewBinding(ProgressForecastListActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressForecastListActivity_ViewBinding(ProgressForecastListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if either id is absent or has the
    // wrong type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressForecastListActivity target = this.target;
    // A second unbind() throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.viewNoData = null;
  }
}
