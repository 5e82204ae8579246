/*
 * Wires WageDetailActivity's annotated fields and click handler to views found under a root view.
 * The constructor looks up each required view, stores it in the activity's fields and routes the
 * clicks of three views to the activity's onClick through debouncing listeners. unbind reverses
 * this by clearing the fields and detaching the listeners. The binding holds the activity until
 * unbind, and a second unbind throws.
 */
package com.galvitia.engine.activity.platform.wage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class WageDetailActivity_ViewBinding implements Unbinder {
  private WageDetailActivity target;

  private View ivWageCloseView;
  private View btnWageContactView;
  private View btnWageDeleteView;

  public WageDetailActivity_ViewBinding(WageDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WageDetailActivity_ViewBinding(final WageDetailActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The close icon is both a field and a click source, so it is found once, cast for the field
    // and kept for unbinding.
    ivWageCloseView = Utils.findRequiredView(source, R.id.iv_wage_close_top_msg, "field 'ivWageCloseTopMsg' and method 'onClick'");
    target.ivWageCloseTopMsg = Utils.castView(ivWageCloseView, R.id.iv_wage_close_top_msg, "field 'ivWageCloseTopMsg'", ImageView.class);
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // reaches onClick once.
    ivWageCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlWageCloseTopMsg = Utils.findRequiredViewAsType(source, R.id.rl_wage_close_top_msg, "field 'rlWageCloseTopMsg'", RelativeLayout.class);
    target.tvWageName = Utils.findRequiredViewAsType(source, R.id.tv_wage_name, "field 'tvWageName'", TextView.class);
    target.tvWageMonth = Utils.findRequiredViewAsType(source, R.id.tv_wage_month, "field 'tvWageMonth'", TextView.class);
    target.tvWageMoney = Utils.findRequiredViewAsType(source, R.id.tv_wage_money, "field 'tvWageMoney'", TextView.class);
    target.tvWageTime = Utils.findRequiredViewAsType(source, R.id.tv_wage_time, "field 'tvWageTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llWage = Utils.findRequiredViewAsType(source, R.id.ll_wage, "field 'llWage'", RelativeLayout.class);
    // Both buttons have no field in the activity; they are kept here only so unbind can remove
    // their listeners.
    btnWageContactView = Utils.findRequiredView(source, R.id.btn_wage_contact, "method 'onClick'");
    btnWageContactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnWageDeleteView = Utils.findRequiredView(source, R.id.btn_wage_delete, "method 'onClick'");
    btnWageDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WageDetailActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ivWageCloseTopMsg = null;
    target.rlWageCloseTopMsg = null;
    target.tvWageName = null;
    target.tvWageMonth = null;
    target.tvWageMoney = null;
    target.tvWageTime = null;
    target.llContent = null;
    target.llWage = null;

    // Removing the listeners drops their references back to the activity before the views are
    // released.
    ivWageCloseView.setOnClickListener(null);
    ivWageCloseView = null;
    btnWageContactView.setOnClickListener(null);
    btnWageContactView = null;
    btnWageDeleteView.setOnClickListener(null);
    btnWageDeleteView = null;
  }
}
