// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clockin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.galvitia.engine.R;

/**
 * Binds ClockInActivityold's group, date, list, location texts, clock-in container and map, plus
 * three debounced clickables that all call onViewClicked with the tapped view.
 */
public class ClockInActivityold_ViewBinding implements Unbinder {
  private ClockInActivityold target;

  /**
   * Three kept views, one per listener, for unbind to detach; the third has no matching activity
   * field.
   */
  private View view2131297144;
  private View view2131297449;
  private View view2131297542;

  @UiThread
  public ClockInActivityold_ViewBinding(ClockInActivityold target) {
    // Uses the decor view as the root, so build this only after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivityold_ViewBinding(final ClockInActivityold target, View source) {
    this.target = target;

    View view;
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description string names both the field and the method, and it appears in the exception
    // if tv_clock_in is missing.
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "field 'tvClockIn' and method 'onViewClicked'");
    target.tvClockIn = Utils.castView(view, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLocationResult = Utils.findRequiredViewAsType(source, R.id.tv_location_result, "field 'tvLocationResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_location, "field 'tvReLocation' and method 'onViewClicked'");
    target.tvReLocation = Utils.castView(view, R.id.tv_re_location, "field 'tvReLocation'", TextView.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'llClockIn'", LinearLayout.class);
    // The map view is required like the others, but it is only assigned; no map lifecycle call is
    // made here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // tv_statistics is clickable only: no field is set, so the kept view is its only reference and
    // the description names no field.
    view = Utils.findRequiredView(source, R.id.tv_statistics, "method 'onViewClicked'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInActivityold target = this.target;
    // Fails on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.tvClockIn = null;
    target.tvLocation = null;
    target.tvLocationResult = null;
    target.tvReLocation = null;
    target.llClockIn = null;
    target.mapView = null;

    // Detaching all three listeners drops the captured activity; the statistics view is cleared
    // the same way even though the activity never held it.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
  }
}
