/*
 * Connects CarUserDetailActivity's fields to the views of its layout by id. It attaches debounced
 * click listeners to the start photo, navigation photo, end photo and track views, and each
 * listener forwards to the activity's onViewClicked. unbind undoes this: it clears every field,
 * removes the four listeners and drops the views it holds. It throws if it is called a second
 * time.
 */
package com.galvitia.engine.activity.platform.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class CarUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private CarUserDetailActivity target;

  /**
   * The four View fields hold the clickable views, so that unbind can remove their listeners
   * later.
   */
  private View view7f0901fc;

  private View view7f0901ca;

  private View view7f0901c9;

  private View view7f0905ee;

  public CarUserDetailActivity_ViewBinding(CarUserDetailActivity target) {
    // When no root view is supplied, the activity window's decor view is used to look up every id.
    this(target, target.getWindow().getDecorView());
  }

  public CarUserDetailActivity_ViewBinding(final CarUserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change fails at bind time rather than later.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tv_start_mileage, "field 'tvStartMileage'", TextView.class);
    // The view is looked up once and used both as the typed field and as the click source, so the
    // field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.iv_start_jian, "field 'ivStartJian' and method 'onViewClicked'");
    target.ivStartJian = Utils.castView(view, R.id.iv_start_jian, "field 'ivStartJian'", ImageView.class);
    view7f0901fc = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, which
    // keeps a double tap from starting ImageScanActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.tvNavMileage = Utils.findRequiredViewAsType(source, R.id.tv_nav_mileage, "field 'tvNavMileage'", TextView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_end_jian, "field 'ivEndJian' and method 'onViewClicked'");
    target.ivEndJian = Utils.castView(view, R.id.iv_end_jian, "field 'ivEndJian'", ImageView.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvPredictTime = Utils.findRequiredViewAsType(source, R.id.tv_predict_time, "field 'tvPredictTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tv_projectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tv_projectname'", TextView.class);
    target.tv_borrowername = Utils.findRequiredViewAsType(source, R.id.tv_borrowername, "field 'tv_borrowername'", TextView.class);
    target.tvEndMileage = Utils.findRequiredViewAsType(source, R.id.tv_end_mileage, "field 'tvEndMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealMileage = Utils.findRequiredViewAsType(source, R.id.tv_real_mileage, "field 'tvRealMileage'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llErrorReason = Utils.findRequiredViewAsType(source, R.id.ll_error_reason, "field 'llErrorReason'", LinearLayout.class);
    target.tvErrorReason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'tvErrorReason'", TextView.class);
    // The track view has no field in the activity. It is kept only here, for its click listener
    // and for later removal.
    view = Utils.findRequiredView(source, R.id.tv_gui_ji, "method 'onViewClicked'");
    view7f0905ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarUserDetailActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvReason = null;
    target.tvType = null;
    target.tvCarInfo = null;
    target.tvCarNo = null;
    target.tvStartMileage = null;
    target.ivStartJian = null;
    target.tvStartPlace = null;
    target.tvNavMileage = null;
    target.tvEndPlace = null;
    target.ivEndJian = null;
    target.tvStartTime = null;
    target.tvPredictTime = null;
    target.llEndTime = null;
    target.tvEndTime = null;
    target.tv_projectname = null;
    target.tv_borrowername = null;
    target.tvEndMileage = null;
    target.ivEnd = null;
    target.tvRealMileage = null;
    target.llEnd = null;
    target.llError = null;
    target.tvError = null;
    target.llErrorReason = null;
    target.tvErrorReason = null;

    // Removing the listeners matters because each anonymous listener captures target. Clearing
    // them breaks the link from the views back to the activity.
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
  }
}
