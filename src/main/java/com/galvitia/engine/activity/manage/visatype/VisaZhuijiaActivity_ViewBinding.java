// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.visatype;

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
 * Binds two fields of VisaZhuijiaActivity and sends clicks on btn_bottom and btn_enclosure to
 * onClick, which receives the clicked view.
 */
public class VisaZhuijiaActivity_ViewBinding implements Unbinder {
  private VisaZhuijiaActivity target;

  /**
   * Holds btn_bottom, which is also stored in target.btnBottom.
   */
  private View view2131296364;
  /**
   * The only reference to btn_enclosure, which has a listener but no field.
   */
  private View view2131296372;

  @UiThread
  public VisaZhuijiaActivity_ViewBinding(VisaZhuijiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisaZhuijiaActivity_ViewBinding(final VisaZhuijiaActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if ll_enclosure is missing or not a LinearLayout.
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
    // Found once, then cast, so the Button field and the click target are one instance.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell btn_bottom and btn_enclosure apart.
        target.onClick(p0);
      }
    });
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onClick'");
    view2131296372 = view;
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
    VisaZhuijiaActivity target = this.target;
    // A second unbind() throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEnclosure = null;
    target.btnBottom = null;

    // Listeners captured the activity, so both are removed before their views are dropped.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
