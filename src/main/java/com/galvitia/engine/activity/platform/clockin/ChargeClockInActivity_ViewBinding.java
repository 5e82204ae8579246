// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.activity.platform.clockin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvitia.engine.R;

/**
 * Binds ChargeClockInActivity's screen: seventeen view fields, five of which (the clock-in state
 * image, the re-locate text, the left and right arrows and the start-location text) also get a
 * debounced listener that passes the tapped view to onViewClicked.
 */
public class ChargeClockInActivity_ViewBinding implements Unbinder {
  private ChargeClockInActivity target;

  /**
   * One field per clickable view; unbind uses them to detach the listeners after the activity's
   * fields have been nulled.
   */
  private View view2131296559;
  private View view2131297449;
  private View view2131296596;
  private View view2131296609;
  private View view2131297530;

  @UiThread
  public ChargeClockInActivity_ViewBinding(ChargeClockInActivity target) {
    // Lookups start at the decor view, which holds the activity's views only once its content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeClockInActivity_ViewBinding(final ChargeClockInActivity target, View source) {
    this.target = target;

    View view;
    target.tvClockInState = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_state, "field 'tvClockInState'", TextView.class);
    target.tvClockInTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time, "field 'tvClockInTime'", TextView.class);
    // The view is fetched as a plain View, cast for the field and then given the listener, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_clock_in_state, "field 'ivClockInState' and method 'onViewClicked'");
    target.ivClockInState = Utils.castView(view, R.id.iv_clock_in_state, "field 'ivClockInState'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, because all five clickables share this one method and the
        // argument is the only thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    target.rlClockIn = Utils.findRequiredViewAsType(source, R.id.rl_clock_in, "field 'rlClockIn'", RelativeLayout.class);
    target.ivClockInStatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_clock_in_photo, "field 'ivClockInStatePhoto'", ImageView.class);
    target.tvLocationResult = Utils.findRequiredViewAsType(source, R.id.tv_location_result, "field 'tvLocationResult'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_location, "field 'tvReLocation' and method 'onViewClicked'");
    target.tvReLocation = Utils.castView(view, R.id.tv_re_location, "field 'tvReLocation'", TextView.class);
    view2131297449 = view;
    // All five listeners follow the same pattern; debouncing is shared among these listeners, so a
    // second tap that lands before re-enabling is dropped even on another of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llClockIn is cast to RelativeLayout, so the view with id ll_clock_in must be a
    // RelativeLayout or a subclass.
    target.llClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'llClockIn'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A Guideline is bound like any other view; if guideline9 is missing from the layout, the
    // lookup throws here as well.
    target.guideline9 = Utils.findRequiredViewAsType(source, R.id.guideline9, "field 'guideline9'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation' and method 'onViewClicked'");
    target.tvStartLocation = Utils.castView(view, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    view2131297530 = view;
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
    ChargeClockInActivity target = this.target;
    // A second unbind throws; the first one clears target before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClockInState = null;
    target.tvClockInTime = null;
    target.ivClockInState = null;
    target.rlClockIn = null;
    target.ivClockInStatePhoto = null;
    target.tvLocationResult = null;
    target.recyclerView = null;
    target.ivIcon = null;
    target.tvReLocation = null;
    target.llClockIn = null;
    target.tvDate = null;
    target.tvGroup = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvName = null;
    target.guideline9 = null;
    target.tvStartLocation = null;

    // The five listeners are removed one by one; each anonymous listener captures target, so
    // leaving any one in place would keep the activity reachable from its view.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
  }
}
