// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clockin;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.PagerSlidingTabStrip;

/**
 * Binds ClockInManageActivity's toolbar, title, right text, pager and tab strip, and forwards
 * ll_clock taps, with the tapped view, to onViewClicked.
 */
public class ClockInManageActivity_ViewBinding implements Unbinder {
  private ClockInManageActivity target;

  /**
   * The only reference to the ll_clock view, since the activity has no field for it; unbind needs
   * it to remove the listener.
   */
  private View view2131296686;

  @UiThread
  public ClockInManageActivity_ViewBinding(ClockInManageActivity target) {
    // The root is the decor view, so this must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInManageActivity_ViewBinding(final ClockInManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    // A click-only binding: the message text names just the method, and no cast is made.
    view = Utils.findRequiredView(source, R.id.ll_clock, "method 'onViewClicked'");
    view2131296686 = view;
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
    ClockInManageActivity target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewPager = null;
    target.tabs = null;

    // Clears the listener, the last thing linking the view to the activity through the captured
    // target.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
