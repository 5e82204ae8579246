// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.applynew;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

/**
 * Assigns the tab strip and view pager from BusinesstripsActivity's layout to its tabs and
 * viewPager fields, and unbind nulls them again; a binding can be unbound once.
 */
public class BusinesstripsActivity_ViewBinding implements Unbinder {
  private BusinesstripsActivity target;

  @UiThread
  public BusinesstripsActivity_ViewBinding(BusinesstripsActivity target) {
    // Searches the window's decor view, which holds the activity's content only after it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinesstripsActivity_ViewBinding(BusinesstripsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'tabs' if the id is missing or the view is not a
    // PagerSlidingTabStrip.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinesstripsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
