/*
 * Binds PrivacyActivity's switch1 field to the R.id.switch1 view under the given root, throwing if
 * the view is missing. unbind clears the field and throws if called a second time.
 */
package com.galvitia.engine.activity.my;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch1 = null;
  }
}
