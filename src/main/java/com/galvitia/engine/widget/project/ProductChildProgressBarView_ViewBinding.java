// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds a ProgressBar and two labels of a ProductChildProgressBarView; there is no listener, so
 * unbind only nulls the three fields.
 */
public class ProductChildProgressBarView_ViewBinding implements Unbinder {
  private ProductChildProgressBarView target;

  @UiThread
  public ProductChildProgressBarView_ViewBinding(ProductChildProgressBarView target) {
    // The target view is searched for each id.
    this(target, target);
  }

  @UiThread
  public ProductChildProgressBarView_ViewBinding(ProductChildProgressBarView target, View source) {
    this.target = target;

    // progress must be a ProgressBar, and tv_name and tv_progress TextViews, or the lookup throws
    // IllegalStateException.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductChildProgressBarView target = this.target;
    // Unbind may run once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tvName = null;
    target.tvProgress = null;
  }
}
