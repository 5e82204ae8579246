// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.leader;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills ApprovalLeader's single content layout from the view with that id under a source view, and
 * clears it again on unbind.
 */
public class ApprovalLeader_ViewBinding implements Unbinder {
  private ApprovalLeader target;

  @UiThread
  public ApprovalLeader_ViewBinding(ApprovalLeader target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public ApprovalLeader_ViewBinding(ApprovalLeader target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalLeader target = this.target;
    // Calling unbind a second time throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
