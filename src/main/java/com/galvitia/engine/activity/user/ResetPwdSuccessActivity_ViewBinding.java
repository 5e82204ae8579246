// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.user;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds topView for ResetPwdSuccessActivity and routes btn_login clicks to its no-argument
 * onViewClicked().
 */
public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  /**
   * Holds btn_login purely so unbind can clear its listener, since the activity gets no field for
   * it.
   */
  private View view2131296408;

  /**
   * Relies on the decor view, so setContentView must have run first.
   */
  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(ResetPwdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked here takes no parameters.
        target.onViewClicked();
      }
    });
  }

  /**
   * Works only once. target being null marks the binding as cleared, and a repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResetPwdSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After nulling the field, the listener that captures target is removed from btn_login.
    target.topView = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
