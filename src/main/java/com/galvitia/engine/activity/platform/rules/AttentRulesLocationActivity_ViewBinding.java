// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds AttentRulesLocationActivity's bottom button and content container, and sends taps on the
 * bottom button and btn_location_additem to its one onClick.
 */
public class AttentRulesLocationActivity_ViewBinding implements Unbinder {
  private AttentRulesLocationActivity target;

  /**
   * Both views are kept so unbind can detach their listeners; btn_location_additem has no field on
   * the activity.
   */
  private View view2131296364;
  private View view2131296382;

  @UiThread
  public AttentRulesLocationActivity_ViewBinding(AttentRulesLocationActivity target) {
    // Lookups run from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentRulesLocationActivity_ViewBinding(final AttentRulesLocationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because it both fills btnBottom and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws IllegalStateException naming the field if the ID is missing or the view is not a
    // LinearLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Shares onClick with the bottom button, so onClick must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_location_additem, "method 'onClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentRulesLocationActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.llContent = null;

    // Each listener captures the activity, so both are removed.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
