/*
 * Wires each view field of ReportDetailActivity to its layout view by id and clears those fields
 * again on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches a given root view. Each lookup requires the id to exist with the
 * stated view type, so the fields are set before initView uses them. unbind may run only once per
 * binding.
 */
package com.galvitia.engine.activity.manage.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ReportDetailActivity target;

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Uses the whole window as the search root, so every id must be inside the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when this view is missing or of
    // another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvLateCount = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'tvLateCount'", TextView.class);
    target.tvLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
    target.tvUnClock = Utils.findRequiredViewAsType(source, R.id.tv_un_clock, "field 'tvUnClock'", TextView.class);
    target.tvOutWork = Utils.findRequiredViewAsType(source, R.id.tv_out_work, "field 'tvOutWork'", TextView.class);
    target.tvAddWork = Utils.findRequiredViewAsType(source, R.id.tv_add_work, "field 'tvAddWork'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNextContent = Utils.findRequiredViewAsType(source, R.id.tv_next_content, "field 'tvNextContent'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // A second unbind fails at once instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before its fields are nulled, which puts the binding
    // into the cleared state that the check above detects.
    this.target = null;

    target.tvTime = null;
    target.tvWorkCount = null;
    target.tvLateCount = null;
    target.tvLeaveEarly = null;
    target.tvUnClock = null;
    target.tvOutWork = null;
    target.tvAddWork = null;
    target.llContent = null;
    target.tvContent = null;
    target.tvNextContent = null;
    target.tvLeave = null;
  }
}
