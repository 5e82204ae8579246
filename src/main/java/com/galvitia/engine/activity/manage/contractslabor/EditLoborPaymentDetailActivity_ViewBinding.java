// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds the labor payment edit form's ten views to activity fields; the clock-in text view and the
 * bottom button both click through to onViewClicked(View).
 */
public class EditLoborPaymentDetailActivity_ViewBinding implements Unbinder {
  private EditLoborPaymentDetailActivity target;

  /**
   * The tv_clock_in view, kept for listener removal.
   */
  private View view2131297144;
  /**
   * The bottom button, kept for the same reason.
   */
  private View view2131296364;

  @UiThread
  public EditLoborPaymentDetailActivity_ViewBinding(EditLoborPaymentDetailActivity target) {
    // Searches the window decor view, which holds the form only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLoborPaymentDetailActivity_ViewBinding(final EditLoborPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'tvContractMoney'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // etName, etMoney and etContent must be ClearEditText instances in the layout, or the cast
    // fails.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    // Looked up untyped so one instance is both cast into tvClockIn and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares onViewClicked with the bottom button; p0 identifies which was tapped.
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    // Only the reference to rvCopyer is bound here; no adapter or layout manager is set.
    target.rvCopyer = Utils.findRequiredViewAsType(source, R.id.rv_copyer, "field 'rvCopyer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLoborPaymentDetailActivity target = this.target;
    // The first unbind nulls target, so a second one throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled so the activity drops its references to the views.
    target.tvContractMoney = null;
    target.tvNum = null;
    target.etName = null;
    target.tvJian = null;
    target.tvClockIn = null;
    target.etMoney = null;
    target.etContent = null;
    target.rvCopyer = null;
    target.btnBottom = null;
    target.llBottomButton = null;

    // Each listener captured the activity directly, so removing it releases that reference from
    // the view.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
