// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds TeamVerifyEditInvolvedActivity's etName label and the im_select tap, which calls onClick
 * without the view, and clears both in unbind.
 */
public class TeamVerifyEditInvolvedActivity_ViewBinding implements Unbinder {
  private TeamVerifyEditInvolvedActivity target;

  private View view2131296540;

  @UiThread
  public TeamVerifyEditInvolvedActivity_ViewBinding(TeamVerifyEditInvolvedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVerifyEditInvolvedActivity_ViewBinding(final TeamVerifyEditInvolvedActivity target, View source) {
    this.target = target;

    View view;
    // The lookup yields a TextView, so the etName field must be declared as TextView or a
    // supertype for this assignment to compile.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    // Only the listener uses this view, so no activity field is set for it; the binding's own
    // field keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.im_select, "method 'onClick'");
    view2131296540 = view;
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
    TeamVerifyEditInvolvedActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
