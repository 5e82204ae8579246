// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds only the content container of AddProjectbudExpendsActivity2, with no click handling.
 */
public class AddProjectbudExpendsActivity2_ViewBinding implements Unbinder {
  private AddProjectbudExpendsActivity2 target;

  @UiThread
  public AddProjectbudExpendsActivity2_ViewBinding(AddProjectbudExpendsActivity2 target) {
    // The decor view is the lookup root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectbudExpendsActivity2_ViewBinding(AddProjectbudExpendsActivity2 target, View source) {
    this.target = target;

    // Throws IllegalStateException if ll_content is absent or is not a LinearLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectbudExpendsActivity2 target = this.target;
    // Throws on a second call; target is the only state kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
