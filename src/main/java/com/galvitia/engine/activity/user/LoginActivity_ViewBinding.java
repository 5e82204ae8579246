// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.common.view.PasswordEditText;
import com.galvitia.engine.R;

/**
 * Binds nine view fields of LoginActivity and sends clicks on five views to onViewClicked(View).
 * Two of those, tv_code_login and login_wx, have no field and are bound only for their clicks.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per clicked view, set as its listener is attached and used by unbind to detach
   * it.
   */
  private View view2131297245;
  private View view2131296408;
  private View view2131296417;
  private View view2131297153;
  private View view2131296891;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start at the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clicked view across the lookup, the optional cast into a field and the
    // listener setup.
    View view;
    target.tvReLogin = Utils.findRequiredViewAsType(source, R.id.tv_re_login, "field 'tvReLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // The views under et_name and et_pwd must be a ClearEditText and a PasswordEditText; a plain
    // EditText under either id makes the typed lookup throw.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.srcLogin = Utils.findRequiredViewAsType(source, R.id.src_login, "field 'srcLogin'", ScrollView.class);
    // A CompoundButton toggles itself before its click listener runs, so onViewClicked sees the
    // new checked state. A click dropped by debouncing still toggles the box.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field for this view: the message names only the method, and the lookup result is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise bound for its click only, with the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onViewClicked'");
    view2131296891 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReLogin = null;
    target.tvForget = null;
    target.btnLogin = null;
    target.etName = null;
    target.etPwd = null;
    target.toolbar = null;
    target.topView = null;
    target.srcLogin = null;
    target.cbAgreement = null;

    // All five listeners are removed here, including those on the two views without fields, whose
    // only references are these.
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
