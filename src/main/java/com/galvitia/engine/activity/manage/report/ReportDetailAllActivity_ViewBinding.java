/*
 * Binds the views of ReportDetailAllActivity's layout to the activity's fields, wires one click
 * handler, and undoes both on unbind. The constructor looks up each view by resource id under a
 * source view, which is either passed in or the window's decor view, and stores it on the target.
 * A missing id or a view of the wrong class makes the lookup fail at bind time, and the quoted
 * field description appears in the error. Only the ll_eorklog_append view gets a listener; it is
 * kept in llEorklogAppendView so unbind can detach it. unbind may run once, because it clears
 * target and a second call then throws.
 */
package com.galvitia.engine.activity.manage.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.comment.CommentView;
import com.google.android.material.tabs.TabLayout;

public class ReportDetailAllActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ReportDetailAllActivity target;

  /**
   * Raw View that holds the click listener. It is kept apart from the activity's field so unbind
   * can still remove the listener after that field has been nulled.
   */
  private View llEorklogAppendView;

  /**
   * Binds against the activity's whole window, so every id below must exist somewhere under the
   * decor view. Call this only after the content view is set, or the required lookups fail.
   */
  public ReportDetailAllActivity_ViewBinding(ReportDetailAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup takes the id and a description used only in the error message; the typed variant
   * also takes the expected class. An exception from any lookup propagates and stops the remaining
   * bindings.
   */
  public ReportDetailAllActivity_ViewBinding(final ReportDetailAllActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorklogMonth = Utils.findRequiredViewAsType(source, R.id.tv_worklog_month, "field 'tvWorklogMonth'", TextView.class);
    target.tvWorklogAppend = Utils.findRequiredViewAsType(source, R.id.tv_worklog_append, "field 'tvWorklogAppend'", TextView.class);
    target.ivWorklogAppend = Utils.findRequiredViewAsType(source, R.id.iv_worklog_append, "field 'ivWorklogAppend'", ImageView.class);
    // This view is both a field and a click source. It is found untyped first and then cast, so
    // the same View instance can receive the listener.
    View view = Utils.findRequiredView(source, R.id.ll_eorklog_append, "field 'llEorklogAppend' and method 'onClick'");
    target.llEorklogAppend = Utils.castView(view, R.id.ll_eorklog_append, "field 'llEorklogAppend'", LinearLayout.class);
    llEorklogAppendView = view;
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest,
    // with the clicked view, to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvLateCount = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'tvLateCount'", TextView.class);
    target.tvLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
    target.tvUnClock = Utils.findRequiredViewAsType(source, R.id.tv_un_clock, "field 'tvUnClock'", TextView.class);
    target.tvOutWork = Utils.findRequiredViewAsType(source, R.id.tv_out_work, "field 'tvOutWork'", TextView.class);
    target.tvAddWork = Utils.findRequiredViewAsType(source, R.id.tv_add_work, "field 'tvAddWork'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.llWorklogAppenedView = Utils.findRequiredViewAsType(source, R.id.ll_worklog_appened_view, "field 'llWorklogAppenedView'", LinearLayout.class);
    target.tvProjectFinish = Utils.findRequiredViewAsType(source, R.id.tv_project_finish, "field 'tvProjectFinish'", TextView.class);
    target.tvProjectFinishMonth = Utils.findRequiredViewAsType(source, R.id.tv_project_finish_month, "field 'tvProjectFinishMonth'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llWeekmonyh = Utils.findRequiredViewAsType(source, R.id.ll_weekmonyh, "field 'llWeekmonyh'", LinearLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_report_projectname, "field 'tvProjectName'", TextView.class);
    target.tvReportNum = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'tvReportNum'", TextView.class);
    target.tvReportWeather = Utils.findRequiredViewAsType(source, R.id.tv_report_weather, "field 'tvReportWeather'", TextView.class);
    target.tvReportTemperature = Utils.findRequiredViewAsType(source, R.id.tv_report_temperature, "field 'tvReportTemperature'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.etWorklogWorkSummary = Utils.findRequiredViewAsType(source, R.id.et_worklog_workSummary, "field 'etWorklogWorkSummary'", TextView.class);
    target.llWorklogWorkSummary = Utils.findRequiredViewAsType(source, R.id.ll_worklog_workSummary, "field 'llWorklogWorkSummary'", LinearLayout.class);
    target.etNextContent = Utils.findRequiredViewAsType(source, R.id.et_next_content, "field 'etNextContent'", TextView.class);
    target.llNextContent = Utils.findRequiredViewAsType(source, R.id.ll_next_content, "field 'llNextContent'", LinearLayout.class);
    target.etWorklogRemrak = Utils.findRequiredViewAsType(source, R.id.et_worklog_remrak, "field 'etWorklogRemrak'", TextView.class);
    target.btnEnclosure = Utils.findRequiredViewAsType(source, R.id.btn_enclosure, "field 'btnEnclosure'", ImageView.class);
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.viewComment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'viewComment'", CommentView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_approval, "field 'viewBottom'", ApprovalBottomViewNew.class);
    target.reportTimeTitle = Utils.findRequiredViewAsType(source, R.id.report_time_title, "field 'reportTimeTitle'", TextView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copy to a local first so the field can be cleared before the views are released.
    ReportDetailAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind throw instead of clearing twice.
    this.target = null;

    // Clearing every field drops the activity's references to the layout's views. Any activity
    // code that touches these fields afterwards gets null.
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvWorklogMonth = null;
    target.tvWorklogAppend = null;
    target.ivWorklogAppend = null;
    target.llEorklogAppend = null;
    target.tvWorkCount = null;
    target.tvLateCount = null;
    target.tvLeaveEarly = null;
    target.tvUnClock = null;
    target.tvOutWork = null;
    target.tvAddWork = null;
    target.tvLeave = null;
    target.llWorklogAppenedView = null;
    target.tvProjectFinish = null;
    target.tvProjectFinishMonth = null;
    target.llContent = null;
    target.llWeekmonyh = null;
    target.tvProjectName = null;
    target.tvReportNum = null;
    target.tvReportWeather = null;
    target.tvReportTemperature = null;
    target.llDay = null;
    target.etContent = null;
    target.etProblem = null;
    target.llProblem = null;
    target.etWorklogWorkSummary = null;
    target.llWorklogWorkSummary = null;
    target.etNextContent = null;
    target.llNextContent = null;
    target.etWorklogRemrak = null;
    target.btnEnclosure = null;
    target.llEnclosure = null;
    target.tabs = null;
    target.recyclerViewUser = null;
    target.llTab = null;
    target.viewComment = null;
    target.viewBottom = null;
    target.reportTimeTitle = null;
    target.reportTime = null;

    // The anonymous listener holds the activity, so detaching it removes the path from the view
    // back to the target.
    llEorklogAppendView.setOnClickListener(null);
    llEorklogAppendView = null;
  }
}
