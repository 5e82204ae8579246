// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds the labor payment add screen's three LinearLayouts and contract money text view, plus a
 * bottom button and an add view whose clicks both reach onViewClicked(View).
 */
public class LaborContractPaymentAddActivity_ViewBinding implements Unbinder {
  private LaborContractPaymentAddActivity target;

  /**
   * The bottom button, kept only so unbind can detach its listener.
   */
  private View view2131296364;
  /**
   * The tv_add view, kept for the same reason.
   */
  private View view2131297040;

  @UiThread
  public LaborContractPaymentAddActivity_ViewBinding(LaborContractPaymentAddActivity target) {
    // Searches the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaborContractPaymentAddActivity_ViewBinding(final LaborContractPaymentAddActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so one instance serves as both the btnBottom field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as tv_add; p0 tells the activity which view was tapped.
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // tv_add is both stored in tvAdd and given a listener, so it is fetched once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any missing or mistyped view throws with the field name and stops the bind.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'tvContractMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborContractPaymentAddActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.llBottomButton = null;
    target.llContent = null;
    target.tvAdd = null;
    target.llTop = null;
    target.tvContractMoney = null;

    // Both listeners hold the activity captured in the constructor, so each is removed.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
