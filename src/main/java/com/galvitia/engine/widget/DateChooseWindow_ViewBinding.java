// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the confirm text view of a DateChooseWindow from the given root view. There is no
 * one-argument constructor, so the caller must always pass the view to search.
 */
public class DateChooseWindow_ViewBinding implements Unbinder {
  private DateChooseWindow target;

  @UiThread
  public DateChooseWindow_ViewBinding(DateChooseWindow target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateChooseWindow target = this.target;
    // unbind nulls target on its first call, so a second call throws and must be avoided.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}
