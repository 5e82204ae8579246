/*
 * Looks up the fourteen views ProjectExpendDetailActivity uses by id under a root view, casts each
 * one to its type and stores it in the activity's fields; none of them gets a click listener.
 * unbind clears those fields and may run only once.
 */
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ProjectExpendDetailActivity_ViewBinding implements Unbinder {
  private ProjectExpendDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be in place or
   * the required lookups throw.
   */
  public ProjectExpendDetailActivity_ViewBinding(ProjectExpendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing or the view
   * has a different type.
   */
  public ProjectExpendDetailActivity_ViewBinding(ProjectExpendDetailActivity target, View source) {
    this.target = target;

    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvProjectDetailBudgetTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_budgetTotal_title, "field 'tvProjectDetailBudgetTotalTitle'", TextView.class);
    target.tvProjectDetailBudgetTotal = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_budgetTotal, "field 'tvProjectDetailBudgetTotal'", TextView.class);
    // progressBudget binds the plain R.id.progress id, while the other bar uses
    // progress_actualPay.
    target.progressBudget = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBudget'", ProgressBar.class);
    target.tvProjectDetailActualPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_actualPay_title, "field 'tvProjectDetailActualPayTitle'", TextView.class);
    target.tvProjectDetailActualPay = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_actualPay, "field 'tvProjectDetailActualPay'", TextView.class);
    target.progressActualPay = Utils.findRequiredViewAsType(source, R.id.progress_actualPay, "field 'progressActualPay'", ProgressBar.class);
    target.tvEnclosureTitle = Utils.findRequiredViewAsType(source, R.id.tv_enclosure_title, "field 'tvEnclosureTitle'", TextView.class);
    // The binding order differs from the field order in the activity. Since each lookup is
    // independent, the order has no effect.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvProjectDetailBudgetTotalPecenter = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_budgetTotal_pecenter, "field 'tvProjectDetailBudgetTotalPecenter'", TextView.class);
    target.tvProjectDetailActualPayPecenter = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_actualPay_pecenter, "field 'tvProjectDetailActualPayPecenter'", TextView.class);
    target.llContentBaoxiao = Utils.findRequiredViewAsType(source, R.id.ll_content_baoxiao, "field 'llContentBaoxiao'", LinearLayout.class);
    target.llContentFukuan = Utils.findRequiredViewAsType(source, R.id.ll_content_fukuan, "field 'llContentFukuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectExpendDetailActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding holds no activity once the fields are
    // cleared.
    this.target = null;

    // Only fields are cleared here; with no listeners attached, there is nothing else to detach.
    target.llFuJianWeb = null;
    target.tvTypeName = null;
    target.tvProjectDetailBudgetTotalTitle = null;
    target.tvProjectDetailBudgetTotal = null;
    target.progressBudget = null;
    target.tvProjectDetailActualPayTitle = null;
    target.tvProjectDetailActualPay = null;
    target.progressActualPay = null;
    target.tvEnclosureTitle = null;
    target.llContent = null;
    target.tvProjectDetailBudgetTotalPecenter = null;
    target.tvProjectDetailActualPayPecenter = null;
    target.llContentBaoxiao = null;
    target.llContentFukuan = null;
  }
}
