/*
 * Attaches a WorkReportChooseActivity to its layout. It binds the top spacer view and puts
 * debounced listeners on the three report icons, each of which forwards to the activity's onClick.
 * unbind clears the field and detaches the listeners, and it may be called only once.
 */
package com.galvitia.engine.activity.manage.merits;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class WorkReportChooseActivity_ViewBinding implements Unbinder {
  private WorkReportChooseActivity target;

  private View ivWorklogDayView;
  private View ivWorklogWeekView;
  private View ivWorklogMonthView;

  public WorkReportChooseActivity_ViewBinding(WorkReportChooseActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportChooseActivity_ViewBinding(final WorkReportChooseActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, since the activity only passes it to ImmersionBar as the
    // status-bar spacer.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    View view;
    // This view is bound only for its click method and not into a field, so this class's own
    // reference is the only one unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_worklog_day, "method 'onClick'");
    ivWorklogDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_worklog_week, "method 'onClick'");
    ivWorklogWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_worklog_month, "method 'onClick'");
    ivWorklogMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkReportChooseActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws here before touching any
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivWorklogDayView.setOnClickListener(null);
    ivWorklogDayView = null;
    ivWorklogWeekView.setOnClickListener(null);
    ivWorklogWeekView = null;
    ivWorklogMonthView.setOnClickListener(null);
    ivWorklogMonthView = null;
  }
}
