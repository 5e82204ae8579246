/*
 * Connects the fields of ClockInActivity to the views found under a root view, and sends clicks
 * from four of those views to the activity's onClick. The constructor looks up each id in turn and
 * assigns the result to the target. It keeps private references to the clickable views so that
 * unbind can later null the target's fields and detach every listener. unbind may run only once,
 * because the cleared target makes a second call throw.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;

public class ClockInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private ClockInActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View ivClockInStateView;
  private View tvReLocationView;
  private View tvStartLocationView;
  private View llStatisticsView;

  public ClockInActivity_ViewBinding(ClockInActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // A single lookup serves both the field and the click listener. castView then checks that the
    // view found is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clock_in_state, "field 'ivClockInState' and method 'onClick'");
    target.ivClockInState = Utils.castView(view, R.id.iv_clock_in_state, "field 'ivClockInState'", ImageView.class);
    ivClockInStateView = view;
    // All four listeners forward to the same target.onClick, so the activity must tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClockInStatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_clock_in_photo, "field 'ivClockInStatePhoto'", ImageView.class);
    target.tvClockInState = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_state, "field 'tvClockInState'", TextView.class);
    target.tvClockInTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time, "field 'tvClockInTime'", TextView.class);
    target.rlClockIn = Utils.findRequiredViewAsType(source, R.id.rl_clock_in, "field 'rlClockIn'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvLocationResult = Utils.findRequiredViewAsType(source, R.id.tv_location_result, "field 'tvLocationResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_location, "field 'tvReLocation' and method 'onClick'");
    target.tvReLocation = Utils.castView(view, R.id.tv_re_location, "field 'tvReLocation'", TextView.class);
    tvReLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation' and method 'onClick'");
    target.tvStartLocation = Utils.castView(view, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    tvStartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'llClockIn'", RelativeLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    // ll_statistics binds no field, only a listener, so its view is stored solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_statistics, "method 'onClick'");
    llStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInActivity target = this.target;
    // A second unbind fails here instead of nulling fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.ivClockInState = null;
    target.ivClockInStatePhoto = null;
    target.tvClockInState = null;
    target.tvClockInTime = null;
    target.rlClockIn = null;
    target.ivIcon = null;
    target.tvLocationResult = null;
    target.tvReLocation = null;
    target.tvStartLocation = null;
    target.llClockIn = null;
    target.viewNoData = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    ivClockInStateView.setOnClickListener(null);
    ivClockInStateView = null;
    tvReLocationView.setOnClickListener(null);
    tvReLocationView = null;
    tvStartLocationView.setOnClickListener(null);
    tvStartLocationView = null;
    llStatisticsView.setOnClickListener(null);
    llStatisticsView = null;
  }
}
