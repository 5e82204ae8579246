// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Assigns this detail screen's ll_content container to the activity's llContent field and clears
 * it on unbind.
 */
public class MsgContractPaymentDetailActivity_ViewBinding implements Unbinder {
  private MsgContractPaymentDetailActivity target;

  @UiThread
  public MsgContractPaymentDetailActivity_ViewBinding(MsgContractPaymentDetailActivity target) {
    // Searching the decor view requires the content view to have been set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgContractPaymentDetailActivity_ViewBinding(MsgContractPaymentDetailActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException if ll_content is missing or not a LinearLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgContractPaymentDetailActivity target = this.target;
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
