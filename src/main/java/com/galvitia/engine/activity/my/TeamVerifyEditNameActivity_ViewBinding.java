// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds TeamVerifyEditNameActivity's etName input and routes a tap on iv_clear to onClick without
 * the view.
 */
public class TeamVerifyEditNameActivity_ViewBinding implements Unbinder {
  private TeamVerifyEditNameActivity target;

  private View view2131296557;

  @UiThread
  public TeamVerifyEditNameActivity_ViewBinding(TeamVerifyEditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVerifyEditNameActivity_ViewBinding(final TeamVerifyEditNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_name is missing from the root or is not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The iv_clear view has no field in the activity; the reference kept here exists only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view2131296557 = view;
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
    TeamVerifyEditNameActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference means the activity no longer holds the input.
    target.etName = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
