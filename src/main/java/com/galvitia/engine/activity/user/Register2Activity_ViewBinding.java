// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds four Register2Activity fields and wires four views to onViewClicked(View). Only
 * tv_get_code is both a field and a click source.
 */
public class Register2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. It is the guard that makes a second unbind throw.
   */
  private Register2Activity target;

  /**
   * These four fields exist only so unbind can remove the listeners on tv_get_code, btn_login,
   * tv_login and tv_register.
   */
  private View view2131297248;
  private View view2131296408;
  private View view2131297307;
  private View view2131297464;

  /**
   * Looks up views from the decor view, so the content view must be set first.
   */
  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view throws an IllegalStateException naming the field or method,
   * which stops binding at that point.
   */
  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    // topView is taken as a plain View with no type check, so any view class with this id is
    // accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297248 = view;
    // Every listener here forwards the clicked view to onViewClicked, so the handler sees which of
    // the four views was tapped only through its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // btn_login is click-only in this activity and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login and tv_register, bound next, are also click-only and share the same handler.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs once. The null check on target turns a repeated call into an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Nulls target before touching fields, which marks the binding as cleared.
    Register2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four bound fields are reset. The click-only views were never assigned to the
    // activity.
    target.topView = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Clears each listener so the captured target is no longer reachable from the views.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
  }
}
