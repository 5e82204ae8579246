// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.galvitia.engine.view.ScrollableViewPager;

/**
 * Binds five ResetPwdActivity fields and forwards taps on btn_login to a no-argument onClick().
 * unbind clears them once.
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. A later unbind call throws.
   */
  private ResetPwdActivity target;

  /**
   * Holds btn_login only so unbind can remove its listener, since the activity's btnLogin field is
   * nulled separately.
   */
  private View view2131296408;

  /**
   * Uses the decor view as root, so it must run after the layout is set.
   */
  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException describing the field if the id is absent
   * or the class does not match.
   */
  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296408 = view;
    // onClick takes no argument, so the clicked View p0 is dropped. The handler cannot tell which
    // view fired it, which works only because btn_login is the sole source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvResetTitle = Utils.findRequiredViewAsType(source, R.id.tv_reset_title, "field 'tvResetTitle'", TextView.class);
    // view_pager has to be a ScrollableViewPager, or findRequiredViewAsType throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, then detaches the single listener below, which holds target.
    target.toolbar = null;
    target.btnLogin = null;
    target.llRegister = null;
    target.topView = null;
    target.tvResetTitle = null;
    target.viewPager = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
