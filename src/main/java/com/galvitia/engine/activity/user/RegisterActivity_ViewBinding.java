// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.view.ScrollableViewPager;

/**
 * Binds nine RegisterActivity fields and sends clicks on btn_login and tv_agreement to
 * onClick(View). unbind clears both.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second call fail.
   */
  private RegisterActivity target;

  /**
   * Holds btn_login and tv_agreement so unbind can detach their listeners. Both views are also
   * activity fields.
   */
  private View view2131296408;
  private View view2131297054;

  /**
   * Searches the window's decor view, which holds the views only after setContentView.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw an IllegalStateException with the quoted description on a missing id or
   * wrong class, ending the binding midway.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view_pager view must be a ScrollableViewPager in the layout, or the typed lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296408 = view;
    // The debounced listener passes the clicked view to onClick. btn_login and tv_agreement share
    // that method and differ only by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbAgreement gets a field but no listener, so this binding does not report its checked state.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRegisterBottom = Utils.findRequiredViewAsType(source, R.id.rl_register_bottom, "field 'rlRegisterBottom'", RelativeLayout.class);
    // topView is untyped and needs no cast.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field, marking the binding cleared before any field
    // is reset.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all nine fields so the activity drops its references to the old views.
    target.toolbar = null;
    target.viewPager = null;
    target.btnLogin = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.rlRegisterBottom = null;
    target.topView = null;
    target.llRegister = null;
    target.etName = null;

    // Removes both listeners, which capture target, so the views stop holding the activity.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}
