/*
 * Finds the three inputs and the bottom button of PaymentObjectAddActivity by id and assigns them
 * to its fields. No listeners are attached here, because the activity sets the button's click
 * handler itself. unbind clears those fields and the held activity, and throws if it is called a
 * second time.
 */
package com.galvitia.engine.activity.platform.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class PaymentObjectAddActivity_ViewBinding implements Unbinder {
  private PaymentObjectAddActivity target;

  public PaymentObjectAddActivity_ViewBinding(PaymentObjectAddActivity target) {
    // Lookup starts at the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentObjectAddActivity_ViewBinding(PaymentObjectAddActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentObjectAddActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_bank = null;
    target.et_account = null;
    target.btnBottom = null;
  }
}
