/*
 * Connects a MeritsReportMonthActivity to the views of its layout. The constructor looks up each
 * view by id under the given root and writes it into the matching activity field. Four clickable
 * views (time, append row, enclosure and bottom button) get debounced listeners that all forward
 * to the activity's single onClick, which has to tell them apart by view id. The references to
 * those four views are kept so that unbind can detach their listeners. unbind can run only once
 * per binding, and it releases the activity's view fields.
 */
package com.galvitia.engine.activity.manage.merits;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class MeritsReportMonthActivity_ViewBinding implements Unbinder {
  private MeritsReportMonthActivity target;

  /**
   * Holds the clickable views apart from the activity fields, because unbind clears the activity
   * fields first and still needs these views to remove their listeners.
   */
  private View tvTimeView;
  private View llEorklogAppendView;
  private View tvEnclosureView;
  private View btnBottomView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's whole window
   * can be found.
   */
  public MeritsReportMonthActivity_ViewBinding(MeritsReportMonthActivity target) {
    // Delegates so that both constructors bind the same views the same way.
    this(target, target.getWindow().getDecorView());
  }

  public MeritsReportMonthActivity_ViewBinding(final MeritsReportMonthActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error that a failed required lookup or cast
    // reports, which makes a missing or mistyped layout id easy to trace.
    target.tvReportPrejectname = Utils.findRequiredViewAsType(source, R.id.tv_report_prejectname, "field 'tvReportPrejectname'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    // Reused for each clickable view: it is fetched as a plain View first, so the same object can
    // be cast into the activity field and also kept for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the time view
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWorklogMonth = Utils.findRequiredViewAsType(source, R.id.tv_worklog_month, "field 'tvWorklogMonth'", TextView.class);
    target.tvWorklogAppend = Utils.findRequiredViewAsType(source, R.id.tv_worklog_append, "field 'tvWorklogAppend'", TextView.class);
    target.ivWorklogAppend = Utils.findRequiredViewAsType(source, R.id.iv_worklog_append, "field 'ivWorklogAppend'", ImageView.class);
    // The id and field name are spelled as the layout declares them; renaming either side alone
    // makes this required lookup fail when the binding is constructed.
    view = Utils.findRequiredView(source, R.id.ll_eorklog_append, "field 'llEorklogAppend' and method 'onClick'");
    target.llEorklogAppend = Utils.castView(view, R.id.ll_eorklog_append, "field 'llEorklogAppend'", LinearLayout.class);
    llEorklogAppendView = view;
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
    // Looked up only as a field with no click handling, so it needs no stored reference for
    // unbind.
    target.llWorklogAppenedView = Utils.findRequiredViewAsType(source, R.id.ll_worklog_appened_view, "field 'llWorklogAppenedView'", LinearLayout.class);
    target.tvProjectFinish = Utils.findRequiredViewAsType(source, R.id.tv_project_finish, "field 'tvProjectFinish'", TextView.class);
    target.tvProjectFinishMonth = Utils.findRequiredViewAsType(source, R.id.tv_project_finish_month, "field 'tvProjectFinishMonth'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etWorklogWorkSummary = Utils.findRequiredViewAsType(source, R.id.et_worklog_workSummary, "field 'etWorklogWorkSummary'", EditText.class);
    target.etNextContent = Utils.findRequiredViewAsType(source, R.id.et_next_content, "field 'etNextContent'", EditText.class);
    target.etWorklogRemrak = Utils.findRequiredViewAsType(source, R.id.et_worklog_remrak, "field 'etWorklogRemrak'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'tvEnclosure' and method 'onClick'");
    target.tvEnclosure = Utils.castView(view, R.id.tv_enclosure, "field 'tvEnclosure'", TextView.class);
    tvEnclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
    target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    // This is the last of the four clickable views; every one of them forwards to the same
    // onClick, so adding a new one means adding an id case there.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the field can be nulled before any view fields are
    // cleared.
    MeritsReportMonthActivity target = this.target;
    // A second unbind call lands here because target was nulled by the first, so double unbinding
    // fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportPrejectname = null;
    target.tvCycle = null;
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
    target.etContent = null;
    target.etWorklogWorkSummary = null;
    target.etNextContent = null;
    target.etWorklogRemrak = null;
    target.tvEnclosure = null;
    target.llEnclosure = null;
    target.rlEnclosureDivider = null;
    target.recyclerViewUser = null;
    target.btnBottom = null;

    // The anonymous listeners capture the activity, so they are detached here; otherwise the views
    // would keep the activity reachable after unbinding.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llEorklogAppendView.setOnClickListener(null);
    llEorklogAppendView = null;
    tvEnclosureView.setOnClickListener(null);
    tvEnclosureView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
