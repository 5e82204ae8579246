// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.car;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds CarAddActivity's three text inputs and bottom button, and sends button clicks to the
 * no-argument onViewClicked(). The button is also kept in a private field so that unbind, after
 * clearing the four activity fields, can detach its listener. unbind throws if run twice.
 */
public class CarAddActivity_ViewBinding implements Unbinder {
  private CarAddActivity target;

  private View view2131296364;

  @UiThread
  public CarAddActivity_ViewBinding(CarAddActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    // The clicked view is discarded because the activity's handler takes no arguments; the
    // debouncing listener drops a click that comes before the previous click's posted re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", ClearEditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarNo = null;
    target.btnBottom = null;
    target.etBrand = null;
    target.etModel = null;

    // Removing the listener breaks the path from the button back to the activity through the
    // captured target.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
