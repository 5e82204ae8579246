// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds the contract form's inputs, bottom button, end-time text, scroll view, llFuJian layout and
 * its divider, and routes clicks on three views to one onViewClicked method.
 */
public class ContractAddActivity_ViewBinding implements Unbinder {
  private ContractAddActivity target;

  /**
   * The three click-bound views are held here so unbind can remove their listeners; btnBottom and
   * tvEndTime are also activity fields, while the tv_fu_jian view is not.
   */
  private View view2131296364;
  private View view2131297231;
  private View view2131297247;

  @UiThread
  public ContractAddActivity_ViewBinding(ContractAddActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractAddActivity_ViewBinding(final ContractAddActivity target, View source) {
    this.target = target;

    View view;
    // Most inputs must be ClearEditText, but et_retention only has to be an EditText; a view of
    // the wrong class makes the cast throw.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.etRetention = Utils.findRequiredViewAsType(source, R.id.et_retention, "field 'etRetention'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.etWarranty = Utils.findRequiredViewAsType(source, R.id.et_warranty, "field 'etWarranty'", ClearEditText.class);
    // The bottom button is found once and used both as the btnBottom field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_end_time is likewise both a field and clickable; its click goes to the same onViewClicked
    // as the button.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The field is spelled etUintA but bound to et_a_uint; ContractDetailActivity's binding
    // assigns the same id to etAUint.
    target.etUintA = Utils.findRequiredViewAsType(source, R.id.et_a_uint, "field 'etUintA'", ClearEditText.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    // Found without a type, so the divider can be any View.
    target.viewFuJianDivider = Utils.findRequiredView(source, R.id.view_fu_jian_divider, "field 'viewFuJianDivider'");
    // tv_fu_jian is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_fu_jian, "method 'onViewClicked'");
    view2131297247 = view;
    // Debouncing drops a click that arrives before the previous one's reset has run on the main
    // thread.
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
    ContractAddActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNum = null;
    target.etMoney = null;
    target.etRetention = null;
    target.etContent = null;
    target.etWarranty = null;
    target.btnBottom = null;
    target.tvEndTime = null;
    target.scrollView = null;
    target.etUintA = null;
    target.llFuJian = null;
    target.viewFuJianDivider = null;

    // Removing the listeners releases the activity they capture.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
