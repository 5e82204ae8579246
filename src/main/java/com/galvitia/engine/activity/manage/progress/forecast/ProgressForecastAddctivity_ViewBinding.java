/*
 * Connects ProgressForecastAddctivity to its layout with ButterKnife. The constructor finds each
 * required view by id under source, casts it to the declared type and stores it in the target's
 * field. On five of those views it also installs a debouncing click listener that forwards to
 * target.onClick. unbind undoes this: it clears the target's fields, removes the five listeners
 * and drops its own view references. A view that is missing or of the wrong type throws during
 * construction, and calling unbind a second time throws.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.leader.ApplyLeader;

public class ProgressForecastAddctivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private ProgressForecastAddctivity target;

  /**
   * Kept separately from the target's field so that unbind can still reach the view to detach its
   * listener after the target's fields are nulled.
   */
  private View viewBtnBottom;

  private View viewTvChooseTask;

  private View viewTvTaskTime;

  private View viewTvUpTime;

  private View viewTvEnclosure;

  /**
   * Searches the whole window through its decor view, so the layout must already be inflated or
   * every required lookup fails.
   */
  public ProgressForecastAddctivity_ViewBinding(ProgressForecastAddctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgressForecastAddctivity_ViewBinding(final ProgressForecastAddctivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    viewBtnBottom = view;
    // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
    // clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so this single handler serves all five clickable views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_task, "field 'tvChooseTask' and method 'onClick'");
    target.tvChooseTask = Utils.castView(view, R.id.tv_choose_task, "field 'tvChooseTask'", TextView.class);
    viewTvChooseTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_time, "field 'tvTaskTime' and method 'onClick'");
    target.tvTaskTime = Utils.castView(view, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    viewTvTaskTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_time, "field 'tvUpTime' and method 'onClick'");
    target.tvUpTime = Utils.castView(view, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    viewTvUpTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler, so they are found and cast in one step and no separate
    // reference is kept for them.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.etUpProgress = Utils.findRequiredViewAsType(source, R.id.et_up_progress, "field 'etUpProgress'", ClearEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.llFuJianWeb = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian_web, "field 'llFuJianWeb'", LinearLayout.class);
    target.llFuJian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'llFuJian'", LinearLayout.class);
    target.rlEnclosureDivider = Utils.findRequiredViewAsType(source, R.id.rl_enclosure_divider, "field 'rlEnclosureDivider'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'tvEnclosure' and method 'onClick'");
    target.tvEnclosure = Utils.castView(view, R.id.tv_enclosure, "field 'tvEnclosure'", TextView.class);
    viewTvEnclosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applyLeader = Utils.findRequiredViewAsType(source, R.id.apply_leader, "field 'applyLeader'", ApplyLeader.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llTaskTime = Utils.findRequiredViewAsType(source, R.id.ll_taskTime, "field 'llTaskTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProgressForecastAddctivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the views
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.tvChooseTask = null;
    target.tvTaskTime = null;
    target.tvUpTime = null;
    target.tvProgress = null;
    target.etUpProgress = null;
    target.etContent = null;
    target.llFuJianWeb = null;
    target.llFuJian = null;
    target.rlEnclosureDivider = null;
    target.tvEnclosure = null;
    target.applyLeader = null;
    target.llBottomButton = null;
    target.llTaskTime = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewTvChooseTask.setOnClickListener(null);
    viewTvChooseTask = null;
    viewTvTaskTime.setOnClickListener(null);
    viewTvTaskTime = null;
    viewTvUpTime.setOnClickListener(null);
    viewTvUpTime = null;
    viewTvEnclosure.setOnClickListener(null);
    viewTvEnclosure = null;
  }
}
