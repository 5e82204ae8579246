// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds the payment edit form's two ClearEditText inputs, a time view and a bottom button; the
 * time view and the button both click through to onViewClicked(View).
 */
public class EditPaymentDetailActivity_ViewBinding implements Unbinder {
  private EditPaymentDetailActivity target;

  /**
   * The tv_time view, kept only for listener removal in unbind.
   */
  private View view2131297566;
  private View view2131296364;

  @UiThread
  public EditPaymentDetailActivity_ViewBinding(EditPaymentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPaymentDetailActivity_ViewBinding(final EditPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // tv_time is both a field and a click source, so it is looked up once and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares onViewClicked with the bottom button, so the activity must branch on p0 to know
        // which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // etMoney must be a ClearEditText in the layout or the cast fails with an exception.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPaymentDetailActivity target = this.target;
    // Throws on a repeated unbind because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvTime = null;
    target.etMoney = null;
    target.btnBottom = null;

    // Both listeners hold the activity through the captured constructor parameter, so each is
    // cleared explicitly.
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
