/*
 * Looks up every view ProjectExpendActivity needs by resource id under one root view, casts each
 * one to its declared type and stores it in the activity's fields. Five of them (the date, start,
 * add-pay and costing-add texts and the llBeiyongjin row) also get a debounced click listener that
 * forwards to the activity's single onClick, and their View references are kept here. unbind
 * reverses both steps by nulling the activity's fields and detaching the listeners, and it may run
 * only once per binding.
 */
package com.galvitia.engine.activity.manage.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.common.view.barChartRound.BarChartRound;
import com.galvitia.engine.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

public class ProjectExpendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ProjectExpendActivity target;

  /**
   * The five clickable views are held separately from the activity's fields so that unbind can
   * still reach them to remove their listeners after those fields are cleared.
   */
  private View tvDateView;

  private View tvStartCostingView;

  private View tvAddPayView;

  private View tvCostingAddView;

  private View llBeiyongjinView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   * The content must already be set, or the required lookups fail.
   */
  public ProjectExpendActivity_ViewBinding(ProjectExpendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when its id is absent under
   * source. A layout that drops one of these ids therefore fails here rather than later with a
   * null field.
   */
  public ProjectExpendActivity_ViewBinding(final ProjectExpendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    // castView checks the found view against TextView and throws with the field description if the
    // type does not match.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops a click that comes before its shared re-enable step has run on
    // the main thread, so a fast double tap on any of these five views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by id.
        target.onClick(p0);
      }
    });
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalBeyongjin = Utils.findRequiredViewAsType(source, R.id.tv_total_beiyongjin, "field 'tvTotalBeyongjin'", TextView.class);
    target.scrollLayoutExpend = Utils.findRequiredViewAsType(source, R.id.scroll_layout_expend, "field 'scrollLayoutExpend'", ScrollView.class);
    target.llContentProjectExpend = Utils.findRequiredViewAsType(source, R.id.ll_content_project_expend, "field 'llContentProjectExpend'", LinearLayout.class);
    target.llCostingAdd = Utils.findRequiredViewAsType(source, R.id.ll_costing_add, "field 'llCostingAdd'", RelativeLayout.class);
    target.llZhichuMoney = Utils.findRequiredViewAsType(source, R.id.ll_zhichu_money, "field 'llZhichuMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_costing, "field 'tvStartCosting' and method 'onClick'");
    target.tvStartCosting = Utils.castView(view, R.id.tv_start_costing, "field 'tvStartCosting'", TextView.class);
    tvStartCostingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llStartCosting = Utils.findRequiredViewAsType(source, R.id.ll_start_costing, "field 'llStartCosting'", RelativeLayout.class);
    target.llCostingTab = Utils.findRequiredViewAsType(source, R.id.ll_costing_tab, "field 'llCostingTab'", LinearLayout.class);
    // Field names do not always match ids: tabLayout binds R.id.tl, and further down pieChart
    // binds chart1 and chart binds chartLine.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_pay, "field 'tvAddPay' and method 'onClick'");
    target.tvAddPay = Utils.castView(view, R.id.tv_add_pay, "field 'tvAddPay'", TextView.class);
    tvAddPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_costing_add, "field 'tvCostingAdd' and method 'onClick'");
    target.tvCostingAdd = Utils.castView(view, R.id.tv_costing_add, "field 'tvCostingAdd'", TextView.class);
    tvCostingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalBudget = Utils.findRequiredViewAsType(source, R.id.tv_totalBudget, "field 'tvTotalBudget'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tvTotalCost'", TextView.class);
    target.tvExceedBudget = Utils.findRequiredViewAsType(source, R.id.tv_exceedBudget, "field 'tvExceedBudget'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'pieChart'", PieChart.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chartLine, "field 'chart'", BarChartRound.class);
    target.llBarchart = Utils.findRequiredViewAsType(source, R.id.ll_barchart, "field 'llBarchart'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_beiyongjin, "field 'llBeiyongjin' and method 'onClick'");
    target.llBeiyongjin = Utils.castView(view, R.id.ll_beiyongjin, "field 'llBeiyongjin'", LinearLayout.class);
    llBeiyongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContentBeiyongjin = Utils.findRequiredViewAsType(source, R.id.ll_content_beiyongjin, "field 'llContentBeiyongjin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectExpendActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tvDate = null;
    target.tvProject = null;
    target.tvTotalPay = null;
    target.tvTotalIncome = null;
    target.tvTotalBeyongjin = null;
    target.scrollLayoutExpend = null;
    target.llContentProjectExpend = null;
    target.llCostingAdd = null;
    target.llZhichuMoney = null;
    target.tvStartCosting = null;
    target.llStartCosting = null;
    target.llCostingTab = null;
    target.tabLayout = null;
    target.tvAddPay = null;
    target.tvCostingAdd = null;
    target.tvTotalBudget = null;
    target.tvTotalCost = null;
    target.tvExceedBudget = null;
    target.pieChart = null;
    target.chart = null;
    target.llBarchart = null;
    target.ivNext = null;
    target.llBeiyongjin = null;
    target.llContentBeiyongjin = null;

    // Listeners are removed through the saved views because the activity's own fields were already
    // set to null above.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvStartCostingView.setOnClickListener(null);
    tvStartCostingView = null;
    tvAddPayView.setOnClickListener(null);
    tvAddPayView = null;
    tvCostingAddView.setOnClickListener(null);
    tvCostingAddView = null;
    llBeiyongjinView.setOnClickListener(null);
    llBeiyongjinView = null;
  }
}
