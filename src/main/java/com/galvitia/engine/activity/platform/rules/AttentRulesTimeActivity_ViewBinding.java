/*
 * Connects AttentRulesTimeActivity to its layout. Each view is looked up by id in a root view and
 * stored in the activity's matching field, and the six clickable views get a listener that
 * forwards to the activity's onClick. Those clickable views are also kept here so that unbind can
 * clear their listeners and null every field, after which this instance cannot be used again.
 */
package com.galvitia.engine.activity.platform.rules;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class AttentRulesTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private AttentRulesTimeActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners.
   */
  private View tvSignCountView;
  private View tvAmStartTimeView;
  private View tvAmEndTimeView;
  private View tvPmStartTimeView;
  private View tvPmEndTimeView;
  private View btnBottomView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content.
   */
  public AttentRulesTimeActivity_ViewBinding(AttentRulesTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentRulesTimeActivity_ViewBinding(final AttentRulesTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent; castView throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sign_count, "field 'tvSignCount' and method 'onClick'");
    target.tvSignCount = Utils.castView(view, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    tvSignCountView = view;
    // The debouncing listener drops further clicks that arrive before the first is handled, so a
    // double tap does not open two pickers or post the rule twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
    target.imgYuandian = Utils.findRequiredViewAsType(source, R.id.img_yuandian, "field 'imgYuandian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_am_start_time, "field 'tvAmStartTime' and method 'onClick'");
    target.tvAmStartTime = Utils.castView(view, R.id.tv_am_start_time, "field 'tvAmStartTime'", TextView.class);
    tvAmStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAmInTime = Utils.findRequiredViewAsType(source, R.id.ll_am_in_time, "field 'llAmInTime'", LinearLayout.class);
    target.imgYuandian2 = Utils.findRequiredViewAsType(source, R.id.img_yuandian2, "field 'imgYuandian2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_am_end_time, "field 'tvAmEndTime' and method 'onClick'");
    target.tvAmEndTime = Utils.castView(view, R.id.tv_am_end_time, "field 'tvAmEndTime'", TextView.class);
    tvAmEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAmEndTime = Utils.findRequiredViewAsType(source, R.id.ll_am_end_time, "field 'llAmEndTime'", LinearLayout.class);
    target.imgYuandian3 = Utils.findRequiredViewAsType(source, R.id.img_yuandian3, "field 'imgYuandian3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pm_start_time, "field 'tvPmStartTime' and method 'onClick'");
    target.tvPmStartTime = Utils.castView(view, R.id.tv_pm_start_time, "field 'tvPmStartTime'", TextView.class);
    tvPmStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPmStartTime = Utils.findRequiredViewAsType(source, R.id.ll_pm_start_time, "field 'llPmStartTime'", LinearLayout.class);
    target.imgYuandian4 = Utils.findRequiredViewAsType(source, R.id.img_yuandian4, "field 'imgYuandian4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pm_end_time, "field 'tvPmEndTime' and method 'onClick'");
    target.tvPmEndTime = Utils.castView(view, R.id.tv_pm_end_time, "field 'tvPmEndTime'", TextView.class);
    tvPmEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPmEndTime = Utils.findRequiredViewAsType(source, R.id.ll_pm_end_time, "field 'llPmEndTime'", LinearLayout.class);
    // The save button is bound the same way; its click reaches checkData through onClick.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttentRulesTimeActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignCount = null;
    target.imgYuandian = null;
    target.tvAmStartTime = null;
    target.llAmInTime = null;
    target.imgYuandian2 = null;
    target.tvAmEndTime = null;
    target.llAmEndTime = null;
    target.imgYuandian3 = null;
    target.tvPmStartTime = null;
    target.llPmStartTime = null;
    target.imgYuandian4 = null;
    target.tvPmEndTime = null;
    target.llPmEndTime = null;
    target.btnBottom = null;

    // Removing the listeners stops the views from calling back into the released activity.
    tvSignCountView.setOnClickListener(null);
    tvSignCountView = null;
    tvAmStartTimeView.setOnClickListener(null);
    tvAmStartTimeView = null;
    tvAmEndTimeView.setOnClickListener(null);
    tvAmEndTimeView = null;
    tvPmStartTimeView.setOnClickListener(null);
    tvPmStartTimeView = null;
    tvPmEndTimeView.setOnClickListener(null);
    tvPmEndTimeView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
