// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clockin;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.galvitia.engine.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Binds StaffStatisticsActivity's calendar layout and view, toolbar, top view, group and name
 * texts and map view; only tvRight is clickable, and it sends the tapped view to onViewClicked.
 */
public class StaffStatisticsActivity_ViewBinding implements Unbinder {
  private StaffStatisticsActivity target;

  /**
   * Holds tvRight's view so that unbind can detach its listener after the field is nulled.
   */
  private View view2131297482;

  @UiThread
  public StaffStatisticsActivity_ViewBinding(StaffStatisticsActivity target) {
    // Uses the window's decor view, so call this after the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffStatisticsActivity_ViewBinding(final StaffStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvRight is fetched once, cast to TextView for the field and given the listener; a missing
    // view or one of another type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View with no cast, so any view type with id top_view works.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The map view is only assigned; nothing here starts or stops it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffStatisticsActivity target = this.target;
    // Throws on a repeat unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarLayout = null;
    target.toolbar = null;
    target.tvRight = null;
    target.topView = null;
    target.mCalendarView = null;
    target.tvGroup = null;
    target.tvName = null;
    target.mapView = null;

    // Removing the listener ends the reference from the view to the activity.
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
