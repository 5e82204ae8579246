// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clockin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.engine.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Binds thirteen views of CanlderActivity (title bar texts, header texts, the calendar view and
 * its layout, a list, two containers and a month label) with no click handlers, so unbind only
 * nulls fields.
 */
public class CanlderActivity_ViewBinding implements Unbinder {
  private CanlderActivity target;

  @UiThread
  public CanlderActivity_ViewBinding(CanlderActivity target) {
    // With the decor view as root, lookups cover the whole window; this has to be built after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanlderActivity_ViewBinding(CanlderActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ivIcon is cast to TextView, so the view with id iv_icon must be a TextView or a subclass, or
    // the cast throws IllegalStateException.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Both calendar widgets are required; a layout without calendarView or calendarLayout throws
    // here with the field name in the message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanlderActivity target = this.target;
    // Rejects a repeat call; target is cleared just below, so only the first unbind passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding the view tree once the bindings are
    // released.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvGroup = null;
    target.tvTime = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.recyclerView = null;
    target.llTop = null;
    target.llName = null;
    target.tvMonth = null;
    target.toolbar = null;
  }
}
