/*
 * Finds the message activity's three text views by id in a source view, casts each to TextView and
 * stores it in the activity's fields; unbind clears those fields again and can run only once per
 * binding.
 */
package com.galvitia.engine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiPushMsgActivity_ViewBinding implements Unbinder {
  private MiPushMsgActivity target;

  @UiThread
  public MiPushMsgActivity_ViewBinding(MiPushMsgActivity target) {
    // Without an explicit source the lookup searches the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiPushMsgActivity_ViewBinding(MiPushMsgActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionCheck = Utils.findRequiredViewAsType(source, R.id.tv_version_check, "field 'tvVersionCheck'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiPushMsgActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvVersionCheck = null;
    target.tvAgreement = null;
  }
}
