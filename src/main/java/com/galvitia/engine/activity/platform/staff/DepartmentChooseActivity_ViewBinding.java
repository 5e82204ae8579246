// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.staff;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds DepartmentChooseActivity's content container and sends taps on ll_departchoose_add to its
 * no-argument onClick.
 */
public class DepartmentChooseActivity_ViewBinding implements Unbinder {
  private DepartmentChooseActivity target;

  /**
   * Holds ll_departchoose_add, which the activity has no field for, so unbind can reach it.
   */
  private View view2131296717;

  @UiThread
  public DepartmentChooseActivity_ViewBinding(DepartmentChooseActivity target) {
    // Lookups use the decor view as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentChooseActivity_ViewBinding(final DepartmentChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the ID is missing or the view is not a
    // LinearLayout.
    target.llDepartchooseContent = Utils.findRequiredViewAsType(source, R.id.ll_departchoose_content, "field 'llDepartchooseContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_departchoose_add, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentChooseActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDepartchooseContent = null;

    // Removing the listener drops its hold on the activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
