// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.stock;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

/**
 * Binds the view pager and its tab strip on the stock in/out screen to the activity.
 */
public class ComStockInOutActivity_ViewBinding implements Unbinder {
  private ComStockInOutActivity target;

  /**
   * Uses the decor view, so the layout must already be set.
   */
  @UiThread
  public ComStockInOutActivity_ViewBinding(ComStockInOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComStockInOutActivity_ViewBinding(ComStockInOutActivity target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or of the wrong class. After binding, the activity
    // can rely on non-null pager and tabs fields.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  /**
   * A second call throws; otherwise both fields become null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComStockInOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
