/*
 * Connects MyFragment's annotated view fields and its onViewClicked handler to views in an
 * inflated layout, and undoes the link on unbind. The constructor looks up each required id in
 * source, casts the views that back fields, and gives each tappable view a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Views carrying a listener are
 * kept in fields only so unbind can detach them later. unbind works once: it nulls target first,
 * then clears the fragment's view fields and every stored listener.
 */
package com.galvitia.engine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * This and the other View fields below are held only to remove their listeners in unbind.
   */
  private View tvWebView;

  private View btnGoumaiView;

  private View ivCopyView;

  private View llMyInfoView;

  private View llAboutView;

  private View llSettingView;

  private View llTeamView;

  private View llMyVerifyView;

  private View llProblemView;

  private View llHelperView;

  private View ivIconSaomiaoView;

  private View llMyOrderView;

  /**
   * Each required lookup throws if the id is absent from source, and its message names the field
   * or method that needed it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    // tv_web is both a field and a tap target, so it is looked up once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'tvWeb' and method 'onViewClicked'");
    target.tvWeb = Utils.castView(view, R.id.tv_web, "field 'tvWeb'", TextView.class);
    tvWebView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only fields, with no tap handler, use the typed lookup and keep no reference
    // here.
    target.tvRemainingDate = Utils.findRequiredViewAsType(source, R.id.tv_remaining_date, "field 'tvRemainingDate'", TextView.class);
    target.llVipContainner = Utils.findRequiredViewAsType(source, R.id.ll_vip_containner, "field 'llVipContainner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_goumai, "field 'btnGoumai' and method 'onViewClicked'");
    target.btnGoumai = Utils.castView(view, R.id.btn_goumai, "field 'btnGoumai'", TextView.class);
    btnGoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_copy has no field in MyFragment, only the handler, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'onViewClicked'");
    llMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_verify, "method 'onViewClicked'");
    llMyVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem, "method 'onViewClicked'");
    llProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helper, "method 'onViewClicked'");
    llHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_saomiao, "method 'onViewClicked'");
    ivIconSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to this layout's views.
    target.tvShortName = null;
    target.tvName = null;
    target.tvTeam = null;
    target.tvWeb = null;
    target.tvRemainingDate = null;
    target.llVipContainner = null;
    target.btnGoumai = null;

    // Listeners are removed so the views can no longer call into the fragment after unbind.
    tvWebView.setOnClickListener(null);
    tvWebView = null;
    btnGoumaiView.setOnClickListener(null);
    btnGoumaiView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    llMyInfoView.setOnClickListener(null);
    llMyInfoView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    llMyVerifyView.setOnClickListener(null);
    llMyVerifyView = null;
    llProblemView.setOnClickListener(null);
    llProblemView = null;
    llHelperView.setOnClickListener(null);
    llHelperView = null;
    ivIconSaomiaoView.setOnClickListener(null);
    ivIconSaomiaoView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
  }
}
