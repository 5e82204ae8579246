// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.PasswordEditText;
import com.galvitia.engine.R;

public class VerifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields this binding fills; unbind sets it to null, and that null is what
   * marks the binding as cleared.
   */
  private VerifyPasswordActivity target;

  /**
   * Keeps the confirm button so that unbind can remove its click listener even after the
   * activity's own field has been nulled.
   */
  private View view2131296370;

  @UiThread
  public VerifyPasswordActivity_ViewBinding(VerifyPasswordActivity target) {
    // Searches from the window's decor view, so the whole window is covered; the activity's layout
    // must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPasswordActivity_ViewBinding(final VerifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so a layout change fails here and not later in the activity.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    // The view is found once and then used both for the field and for the click handler; the
    // description names both uses so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", Button.class);
    view2131296370 = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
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
    VerifyPasswordActivity target = this.target;
    // A second unbind throws, because target is already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPwd = null;
    target.btnComfirm = null;

    // Removing the listener drops the anonymous listener, which holds the activity, so the button
    // no longer keeps it reachable.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
