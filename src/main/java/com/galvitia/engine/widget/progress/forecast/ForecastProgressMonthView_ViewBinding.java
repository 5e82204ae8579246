// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.progress.forecast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds only the month label and content container of a ForecastProgressMonthView; no listener is
 * set, so unbind just nulls the two fields.
 */
public class ForecastProgressMonthView_ViewBinding implements Unbinder {
  private ForecastProgressMonthView target;

  @UiThread
  public ForecastProgressMonthView_ViewBinding(ForecastProgressMonthView target) {
    // Uses the target view as the root for both lookups.
    this(target, target);
  }

  @UiThread
  public ForecastProgressMonthView_ViewBinding(ForecastProgressMonthView target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_month or ll_content is missing or has another type.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastProgressMonthView target = this.target;
    // Unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.llContent = null;
  }
}
