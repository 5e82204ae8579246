/*
 * Connects a ConstructionActivity's container layout to its linearLayout field and clears that
 * field on unbind. The one-argument constructor looks the view up in the window's decor view.
 * Unbinding a second time throws, because target is already null.
 */
package com.galvitia.engine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ConstructionActivity_ViewBinding implements Unbinder {
  private ConstructionActivity target;

  public ConstructionActivity_ViewBinding(ConstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConstructionActivity_ViewBinding(ConstructionActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
