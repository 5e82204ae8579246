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
import com.galvitia.engine.R;
import com.galvitia.engine.widget.textview.TextViewNotLongClick;

/**
 * Fills the view fields of a LoginWXWithCodeActivity from its layout and sends clicks on three
 * views to its onViewClicked(View). One instance covers one binding, and unbind reverses it
 * exactly once.
 */
public class LoginWXWithCodeActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are written. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private LoginWXWithCodeActivity target;

  /**
   * Keeps the tv_get_code view so that unbind can remove the listener set on it. The next two
   * fields do the same for btn_login and tv_login.
   */
  private View view2131297248;
  private View view2131296408;
  private View view2131297307;

  /**
   * Searches from the window's decor view, so it only works after the activity's content view has
   * been set. Before that, the first lookup throws an IllegalStateException that names the field.
   */
  @UiThread
  public LoginWXWithCodeActivity_ViewBinding(LoginWXWithCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWXWithCodeActivity_ViewBinding(final LoginWXWithCodeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup throws an IllegalStateException carrying the
    // quoted description. findRequiredViewAsType also fails when the view is not of the given
    // class, so a layout change breaks binding immediately instead of leaving a null field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297248 = view;
    // DebouncingOnClickListener drops taps that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked only once. The anonymous listener
    // captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.srcLogin = Utils.findRequiredViewAsType(source, R.id.src_login, "field 'srcLogin'", ScrollView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextViewNotLongClick.class);
    // tv_login gets no field. It is kept only in view2131297307 so that its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297307 = view;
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
    // Copies target to a local before nulling it, so the rest of unbind can still reach the
    // activity while a repeated call throws at the next line.
    LoginWXWithCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer points at views from its old layout.
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.btnLogin = null;
    target.toolbar = null;
    target.topView = null;
    target.srcLogin = null;
    target.cbAgreement = null;
    target.textView = null;

    // Removes each listener because the anonymous listeners hold target. Left in place, a view
    // would keep the activity reachable.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
  }
}
