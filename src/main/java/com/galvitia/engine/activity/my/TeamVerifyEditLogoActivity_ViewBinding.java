// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds TeamVerifyEditLogoActivity's ivLogo, the only view here, and makes a tap on it call
 * onClick.
 */
public class TeamVerifyEditLogoActivity_ViewBinding implements Unbinder {
  private TeamVerifyEditLogoActivity target;

  private View view2131296598;

  @UiThread
  public TeamVerifyEditLogoActivity_ViewBinding(TeamVerifyEditLogoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVerifyEditLogoActivity_ViewBinding(final TeamVerifyEditLogoActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing iv_logo reports everything
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    // The cast checks that the view is an ImageView before it is stored in ivLogo.
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamVerifyEditLogoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind throws.
    this.target = null;

    target.ivLogo = null;

    // Taking the listener off the logo view stops it from keeping the activity reachable.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
