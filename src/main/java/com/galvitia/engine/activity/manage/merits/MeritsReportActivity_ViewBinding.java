/*
 * Connects a MeritsReportActivity to the views of its layout: each constructor looks up views by
 * resource id in a source view, casts them and stores them in the activity's fields. It also sends
 * clicks on four views to the activity's single onClick. The four clickable views are also kept
 * here so that unbind can later detach their listeners. Calling unbind once clears every bound
 * field and listener, and a second call throws.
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

public class MeritsReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value means the bindings were already
   * cleared.
   */
  private MeritsReportActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View tvTimeView;
  private View llEorklogAppendView;
  private View btnBottomView;
  private View tvEnclosureView;

  public MeritsReportActivity_ViewBinding(MeritsReportActivity target) {
    // The lookup root is the window's decor view, so the activity's layout must already be set
    // when this runs, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public MeritsReportActivity_ViewBinding(final MeritsReportActivity target, View source) {
    this.target = target;

    target.tvReportPrejectname = Utils.findRequiredViewAsType(source, R.id.tv_report_prejectname, "field 'tvReportPrejectname'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    // Each clickable view is found once as a plain View, then cast for the field, so the same
    // instance gets both the field and the listener. The description string is the text used in
    // the error if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // All four listeners call the same target.onClick, so the activity must tell the sources apart
    // by the id of the view it receives. The debouncing base class can drop a click that follows
    // another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWorklogMonth = Utils.findRequiredViewAsType(source, R.id.tv_worklog_month, "field 'tvWorklogMonth'", TextView.class);
    target.tvWorklogAppend = Utils.findRequiredViewAsType(source, R.id.tv_worklog_append, "field 'tvWorklogAppend'", TextView.class);
    target.ivWorklogAppend = Utils.findRequiredViewAsType(source, R.id.iv_worklog_append, "field 'ivWorklogAppend'", ImageView.class);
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
    // Several ids and field names are spelled differently from each other and must keep matching
    // the layout exactly as written.
    target.llWorklogAppenedView = Utils.findRequiredViewAsType(source, R.id.ll_worklog_appened_view, "field 'llWorklogAppenedView'", LinearLayout.class);
    target.tvProjectFinish = Utils.findRequiredViewAsType(source, R.id.tv_project_finish, "field 'tvProjectFinish'", TextView.class);
    target.tvProjectFinishMonth = Utils.findRequiredViewAsType(source, R.id.tv_project_finish_month, "field 'tvProjectFinishMonth'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etWorklogWorkSummary = Utils.findRequiredViewAsType(source, R.id.et_worklog_workSummary, "field 'etWorklogWorkSummary'", EditText.class);
    target.etNextContent = Utils.findRequiredViewAsType(source, R.id.et_next_content, "field 'etNextContent'", EditText.class);
    target.etWorklogRemrak = Utils.findRequiredViewAsType(source, R.id.et_worklog_remrak, "field 'etWorklogRemrak'", EditText.class);
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'llEnclosure'", LinearLayout.class);
    target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The enclosure text view is bound only for clicks, so it gets no field on the activity and is
    // reachable only through tvEnclosureView.
    view = Utils.findRequiredView(source, R.id.tv_enclosure, "method 'onClick'");
    tvEnclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null before anything is cleared, so a
    // second unbind hits the check and throws instead of touching the fields again.
    MeritsReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. Any later use of these
    // fields in the activity will therefore find null.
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
    target.llEnclosure = null;
    target.rlEnclosureDivider = null;
    target.recyclerViewUser = null;
    target.btnBottom = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the target activity. The view fields are then nulled so this binding holds no
    // views either.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llEorklogAppendView.setOnClickListener(null);
    llEorklogAppendView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    tvEnclosureView.setOnClickListener(null);
    tvEnclosureView = null;
  }
}
