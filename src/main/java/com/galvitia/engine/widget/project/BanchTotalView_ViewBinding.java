// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget.project;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the name and unit labels and the total EditText of a BanchTotalView with no click
 * handling; unbind nulls these three fields once.
 */
public class BanchTotalView_ViewBinding implements Unbinder {
  private BanchTotalView target;

  @UiThread
  public BanchTotalView_ViewBinding(BanchTotalView target) {
    // The target view serves as the lookup root.
    this(target, target);
  }

  @UiThread
  public BanchTotalView_ViewBinding(BanchTotalView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // et_total must be an EditText or subclass, or the type check throws IllegalStateException.
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanchTotalView target = this.target;
    // Throws if the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnit = null;
    target.etTotal = null;
  }
}
