/*
 * Connects each view field of LaborContractDetailActivity to its layout view by resource id, and
 * clears those fields again when the binding is released. The field is named in the lookup
 * message, so a missing or wrongly typed view is reported by name. unbind may run only once,
 * because the stored target doubles as the "still bound" marker.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class LaborContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private LaborContractDetailActivity target;

  public LaborContractDetailActivity_ViewBinding(LaborContractDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LaborContractDetailActivity_ViewBinding(LaborContractDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source or the view is not of the requested class, so every id listed here must exist in the
    // layout.
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_amount, "field 'tvContractAmount'", TextView.class);
    target.tvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
    target.tvContractTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", TextView.class);
    target.tvContractOppositeUnitName = Utils.findRequiredViewAsType(source, R.id.tv_contract_oppositeUnitName, "field 'tvContractOppositeUnitName'", TextView.class);
    target.tvContractOppositeUser = Utils.findRequiredViewAsType(source, R.id.tv_contract_oppositeUser, "field 'tvContractOppositeUser'", TextView.class);
    target.tvContractResponsibleUser = Utils.findRequiredViewAsType(source, R.id.tv_contract_responsibleUser, "field 'tvContractResponsibleUser'", TextView.class);
    target.tvContractRemark = Utils.findRequiredViewAsType(source, R.id.tv_contract_remark, "field 'tvContractRemark'", TextView.class);
    target.tvContractCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_contract_createdBy, "field 'tvContractCreatedBy'", TextView.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LaborContractDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity stops holding its views after unbinding.
    target.tvContractName = null;
    target.tvContractAmount = null;
    target.tvContractType = null;
    target.tvContractTime = null;
    target.tvContractNum = null;
    target.tvContractOppositeUnitName = null;
    target.tvContractOppositeUser = null;
    target.tvContractResponsibleUser = null;
    target.tvContractRemark = null;
    target.tvContractCreatedBy = null;
    target.llFuJianWeb = null;
  }
}
