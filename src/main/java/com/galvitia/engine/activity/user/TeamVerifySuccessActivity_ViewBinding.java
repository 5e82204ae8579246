// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the toolbar of TeamVerifySuccessActivity and sends taps on tv_immediately and tv_later to
 * onClick(View).
 */
public class TeamVerifySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A second call then throws.
   */
  private TeamVerifySuccessActivity target;

  /**
   * Keep the two click-only views so their listeners can be removed, since the activity holds no
   * field for either.
   */
  private View view2131297266;
  private View view2131297293;

  /**
   * Uses the decor view, so it must run after the layout is set.
   */
  @UiThread
  public TeamVerifySuccessActivity_ViewBinding(TeamVerifySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped view throws IllegalStateException naming the field or method.
   */
  @UiThread
  public TeamVerifySuccessActivity_ViewBinding(final TeamVerifySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately, "method 'onClick'");
    view2131297266 = view;
    // Both listeners call the same onClick with the tapped view, which is how tv_immediately and
    // tv_later are told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_later, "method 'onClick'");
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamVerifySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the toolbar field is cleared, each listener holding target is removed and its view
    // reference dropped.
    target.toolbar = null;

    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}
