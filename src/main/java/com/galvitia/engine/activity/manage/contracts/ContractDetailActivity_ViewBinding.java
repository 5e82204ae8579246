// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.manage.contracts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds ten views of the activity, nine TextViews and one LinearLayout, and clears them in unbind;
 * it sets no click handlers.
 */
public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Uses the decor view as root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
    this.target = target;

    // Fields named et are bound as TextView here, whereas ContractAddActivity's binding types the
    // same ids as edit texts; any TextView subclass passes the cast.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", TextView.class);
    // Named etAUint here, while ContractAddActivity's binding names the same et_a_uint id etUintA.
    target.etAUint = Utils.findRequiredViewAsType(source, R.id.et_a_uint, "field 'etAUint'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.etRetention = Utils.findRequiredViewAsType(source, R.id.et_retention, "field 'etRetention'", TextView.class);
    target.etWarranty = Utils.findRequiredViewAsType(source, R.id.et_warranty, "field 'etWarranty'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    // ll_fu_jian_web is a LinearLayout id distinct from the ll_fu_jian id in ContractAddActivity's
    // binding.
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    // A missing id among the ten throws at binding time, naming the field.
    target.tvContractCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_contract_createdBy, "field 'tvContractCreatedBy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etAUint = null;
    target.etName = null;
    target.etMoney = null;
    target.etRetention = null;
    target.etWarranty = null;
    target.tvEndTime = null;
    target.etContent = null;
    target.llFuJianWeb = null;
    target.tvContractCreatedBy = null;
  }
}
