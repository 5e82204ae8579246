/*
 * Binds CarGiveBackActivity's views from a root view into its fields. Clicks on car info, back
 * time, the photo icon and the bottom button are routed to onViewClicked through debouncing
 * listeners. Those four views are kept here so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.galvitia.engine.activity.manage.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

public class CarGiveBackActivity_ViewBinding implements Unbinder {
  private CarGiveBackActivity target;

  private View view2131297637;
  private View view2131297576;
  private View view2131296727;
  private View view2131296367;

  /**
   * Uses the decor view as the root, so the layout must already be set or the required lookups
   * fail.
   */
  public CarGiveBackActivity_ViewBinding(CarGiveBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarGiveBackActivity_ViewBinding(final CarGiveBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view has another
    // type; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo' and method 'onViewClicked'");
    target.tvCarInfo = Utils.castView(view, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    view2131297637 = view;
    // Repeat clicks in quick succession are ignored, so a double tap on the bottom button calls
    // checkData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_time, "field 'tvBackTime' and method 'onViewClicked'");
    target.tvBackTime = Utils.castView(view, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mileage, rate, reason and star views get no listener here; the activity reacts to them
    // through its own text watcher and visibility checks.
    target.etEndMileage = Utils.findRequiredViewAsType(source, R.id.et_end_mileage, "field 'etEndMileage'", ClearEditText.class);
    target.tvRealMileage = Utils.findRequiredViewAsType(source, R.id.tv_real_mileage, "field 'tvRealMileage'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReasonStar = Utils.findRequiredViewAsType(source, R.id.tv_reason_star, "field 'tvReasonStar'", TextView.class);
  }

  @Override
  public void unbind() {
    CarGiveBackActivity target = this.target;
    // A second call throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine bound fields before removing the four listeners, each of which captures the
    // activity.
    target.tvCarInfo = null;
    target.tvBackTime = null;
    target.etEndMileage = null;
    target.tvRealMileage = null;
    target.tvError = null;
    target.etReason = null;
    target.ivIcon = null;
    target.btnBottom = null;
    target.tvReasonStar = null;

    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
