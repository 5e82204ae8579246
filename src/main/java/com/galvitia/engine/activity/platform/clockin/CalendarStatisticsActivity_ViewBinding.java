/*
 * Looks up the calendar screen's toolbar, status bar spacer, month label, calendar view and
 * layout, name and group labels and recycler view by id in a source view, and stores them in the
 * activity's fields; unbind nulls each field again and can run only once.
 */
package com.galvitia.engine.activity.platform.clockin;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class CalendarStatisticsActivity_ViewBinding implements Unbinder {
  private CalendarStatisticsActivity target;

  @UiThread
  public CalendarStatisticsActivity_ViewBinding(CalendarStatisticsActivity target) {
    // With no source view given, the lookup searches the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarStatisticsActivity_ViewBinding(CalendarStatisticsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // topView is stored as a plain View, so it is only checked for presence and never cast.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarStatisticsActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topView = null;
    target.tvRight = null;
    target.mCalendarView = null;
    target.calendarLayout = null;
    target.tvName = null;
    target.tvGroup = null;
    target.recyclerView = null;
  }
}
