// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.project;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

/**
 * Binds ProjectManageActivity's tab strip, pager and bottom text, and routes taps on ll_bottom and
 * iv_right to its single onViewClicked handler.
 */
public class ProjectManageActivity_ViewBinding implements Unbinder {
  private ProjectManageActivity target;

  /**
   * These two fields exist only so unbind can detach the listeners, since neither view is stored
   * on the activity.
   */
  private View view2131296665;
  private View view2131296609;

  @UiThread
  public ProjectManageActivity_ViewBinding(ProjectManageActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectManageActivity_ViewBinding(final ProjectManageActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException naming the field when the ID is missing or
    // the class differs.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
    view2131296665 = view;
    // The passed view p0 is how onViewClicked tells a tap here from an iv_right tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local variable; the earlier view is already saved in view2131296665.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view2131296609 = view;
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
    ProjectManageActivity target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.tvBottom = null;

    // Detaches both listeners, each of which captures the activity.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
