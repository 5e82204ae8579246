// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class PayBankView_ViewBinding implements Unbinder {
  /**
   * View whose fields this binding fills; unbind sets it to null, so a later unbind can tell the
   * bindings are already gone.
   */
  private PayBankView target;

  /**
   * Keeps the tv_copy view so unbind can remove its click listener even after target.tvCopy has
   * been set to null.
   */
  private View view2131297184;

  @UiThread
  public PayBankView_ViewBinding(PayBankView target) {
    // Uses the target as its own source, so every id below must be found inside the target's own
    // view tree.
    this(target, target);
  }

  @UiThread
  public PayBankView_ViewBinding(final PayBankView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is not of the
    // given class; the quoted text names the field in the error message.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The four inputs are ClearEditText views from the common module, not plain EditText, so the
    // cast fails on any other type.
    target.etPayTo = Utils.findRequiredViewAsType(source, R.id.et_pay_to, "field 'etPayTo'", ClearEditText.class);
    target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", ClearEditText.class);
    target.etOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'etOpenBank'", ClearEditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", ClearEditText.class);
    target.tv_star_1 = Utils.findRequiredViewAsType(source, R.id.tv_star_1, "field 'tv_star_1'", TextView.class);
    target.tv_star_2 = Utils.findRequiredViewAsType(source, R.id.tv_star_2, "field 'tv_star_2'", TextView.class);
    target.tv_star_3 = Utils.findRequiredViewAsType(source, R.id.tv_star_3, "field 'tv_star_3'", TextView.class);
    target.tv_star_4 = Utils.findRequiredViewAsType(source, R.id.tv_star_4, "field 'tv_star_4'", TextView.class);
    // tv_copy is looked up as a plain View first, since the same view both fills tvCopy and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131297184 = view;
    // Taps on tv_copy call target.onViewClicked; rapid repeated taps are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBankView target = this.target;
    // Calling unbind twice throws here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields, so the binding no longer holds the view
    // whatever happens next.
    this.target = null;

    target.llTop = null;
    target.ivJian = null;
    target.tvNum = null;
    target.etPayTo = null;
    target.etPayMoney = null;
    target.etOpenBank = null;
    target.etCardNo = null;
    target.tv_star_1 = null;
    target.tv_star_2 = null;
    target.tv_star_3 = null;
    target.tv_star_4 = null;
    target.tvCopy = null;
    target.tv_account = null;

    // Removing the listener releases the anonymous class's hold on the target.
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
  }
}
