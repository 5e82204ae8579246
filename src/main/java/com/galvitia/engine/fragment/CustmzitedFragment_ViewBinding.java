// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Fills three CustmzitedFragment view fields from a root view and nulls them in unbind; there are
 * no click bindings, so no views are kept here.
 */
public class CustmzitedFragment_ViewBinding implements Unbinder {
  private CustmzitedFragment target;

  @UiThread
  public CustmzitedFragment_ViewBinding(CustmzitedFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDevelopName = Utils.findRequiredViewAsType(source, R.id.tv_develop_name, "field 'tvDevelopName'", TextView.class);
    target.tvTryTime = Utils.findRequiredViewAsType(source, R.id.tv_try_time, "field 'tvTryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustmzitedFragment target = this.target;
    // Unbind may run only once; a second call meets the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvDevelopName = null;
    target.tvTryTime = null;
  }
}
