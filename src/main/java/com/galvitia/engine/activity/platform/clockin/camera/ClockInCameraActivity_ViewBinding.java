/*
 * Connects ClockInCameraActivity's fields to its layout views and sends clicks on the cancel,
 * shutter, switch and flash views to onViewClicked. The constructor finds each view in the given
 * root, casts it into its field and sets a click listener. It keeps each clickable view so unbind
 * can later remove the listeners and clear every field.
 */
package com.galvitia.engine.activity.platform.clockin.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class ClockInCameraActivity_ViewBinding implements Unbinder {
  private ClockInCameraActivity target;

  private View tvConcelView;
  private View ivTakePhotoView;
  private View ivSwitchView;
  private View ivFlashView;

  public ClockInCameraActivity_ViewBinding(ClockInCameraActivity target) {
    // This form searches the whole window through its decor view, so it must run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInCameraActivity_ViewBinding(final ClockInCameraActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.tv_concel, "field 'tvConcel' and method 'onViewClicked'");
    target.tvConcel = Utils.castView(view, R.id.tv_concel, "field 'tvConcel'", TextView.class);
    tvConcelView = view;
    // The debouncing listener ignores a click that follows another bound click too quickly, so a
    // double tap on the shutter does not take two pictures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onViewClicked'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInCameraActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCamera = null;
    target.tvConcel = null;
    target.ivTakePhoto = null;
    target.ivSwitch = null;
    target.ivFlash = null;

    tvConcelView.setOnClickListener(null);
    tvConcelView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
  }
}
