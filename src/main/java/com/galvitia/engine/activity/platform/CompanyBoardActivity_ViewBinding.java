/*
 * Binds the views of a CompanyBoardActivity found by resource id in a source view, and wires five
 * of them to the activity's single onClick(View) through debounced click listeners. The binder
 * keeps its own references to those five clickable views, because one of them has no field on the
 * activity and because unbind must detach their listeners. unbind runs once: it nulls the
 * activity's fields, removes the five listeners and drops the view references, and a second call
 * throws.
 */
package com.galvitia.engine.activity.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitia.engine.R;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.indicator.HoIndicator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

public class CompanyBoardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private CompanyBoardActivity target;

  /**
   * These five fields hold the views that received click listeners, so unbind can remove those
   * listeners after the activity fields are cleared.
   */
  private View btnChooseProjectView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View tvChooseYearView;

  private View whkzeTitleView;

  public CompanyBoardActivity_ViewBinding(CompanyBoardActivity target) {
    // Searches the whole window, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call its onClick.
   */
  public CompanyBoardActivity_ViewBinding(final CompanyBoardActivity target, View source) {
    this.target = target;

    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewProject = Utils.findRequiredViewAsType(source, R.id.recycler_view_project, "field 'recyclerViewProject'", RecyclerView.class);
    View view;
    // A clickable view with a field is found once, then cast for the field, so the same instance
    // gets both the field and the listener; the description names both in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_choose_project, "field 'btnChooseProject' and method 'onClick'");
    target.btnChooseProject = Utils.castView(view, R.id.btn_choose_project, "field 'btnChooseProject'", ImageView.class);
    btnChooseProjectView = view;
    // DebouncingOnClickListener ignores clicks while an earlier click from any debounced view is
    // still within its re-enable window, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity has to branch on the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvShujuJiafanghetong = Utils.findRequiredViewAsType(source, R.id.tv_shuju_jiafanghetong, "field 'tvShujuJiafanghetong'", TextView.class);
    target.tvShujuQianzheng = Utils.findRequiredViewAsType(source, R.id.tv_shuju_qianzheng, "field 'tvShujuQianzheng'", TextView.class);
    target.tvShujuZonghuikuan = Utils.findRequiredViewAsType(source, R.id.tv_shuju_zonghuikuan, "field 'tvShujuZonghuikuan'", TextView.class);
    target.tvShujuZongzhichu = Utils.findRequiredViewAsType(source, R.id.tv_shuju_zongzhichu, "field 'tvShujuZongzhichu'", TextView.class);
    target.tvShujuHetongweifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shuju_hetongweifukuan, "field 'tvShujuHetongweifukuan'", TextView.class);
    // Some field names differ from their ids: tabLayout uses R.id.tab and pieChart uses
    // R.id.pei_chart, and both ids must stay in the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pei_chart, "field 'pieChart'", PieChart.class);
    target.tvBeiyongjinZhichu = Utils.findRequiredViewAsType(source, R.id.tv_beiyongjin_zhichu, "field 'tvBeiyongjinZhichu'", TextView.class);
    target.tvBeiyongjinZonge = Utils.findRequiredViewAsType(source, R.id.tv_beiyongjin_zonge, "field 'tvBeiyongjinZonge'", TextView.class);
    target.tvBeiyongjinBaoxiaodikou = Utils.findRequiredViewAsType(source, R.id.tv_beiyongjin_baoxiaodikou, "field 'tvBeiyongjinBaoxiaodikou'", TextView.class);
    target.tvBeiyongjinGuihuan = Utils.findRequiredViewAsType(source, R.id.tv_beiyongjin_guihuan, "field 'tvBeiyongjinGuihuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_year, "field 'tvChooseYear' and method 'onClick'");
    target.tvChooseYear = Utils.castView(view, R.id.tv_choose_year, "field 'tvChooseYear'", TextView.class);
    tvChooseYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.hIndicator = Utils.findRequiredViewAsType(source, R.id.hIndicator, "field 'hIndicator'", HoIndicator.class);
    target.tvShujuCaigouhetong = Utils.findRequiredViewAsType(source, R.id.tv_shuju_caigouhetong, "field 'tvShujuCaigouhetong'", TextView.class);
    target.tvShujuLaowuhetong = Utils.findRequiredViewAsType(source, R.id.tv_shuju_laowuhetong, "field 'tvShujuLaowuhetong'", TextView.class);
    target.tvShujuDuiyihetong = Utils.findRequiredViewAsType(source, R.id.tv_shuju_duiyihetong, "field 'tvShujuDuiyihetong'", TextView.class);
    target.tvShujuOther = Utils.findRequiredViewAsType(source, R.id.tv_shuju_other, "field 'tvShujuOther'", TextView.class);
    target.tvShujuPayYifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shuju_pay_yifukuan, "field 'tvShujuPayYifukuan'", TextView.class);
    target.tvShujuPayWeiyifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shuju_pay_weiyifukuan, "field 'tvShujuPayWeiyifukuan'", TextView.class);
    target.tvShujuBaoxiaoYifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shuju_baoxiao_yifukuan, "field 'tvShujuBaoxiaoYifukuan'", TextView.class);
    target.tvShujuBaoxiaoWeiyifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shuju_baoxiao_weiyifukuan, "field 'tvShujuBaoxiaoWeiyifukuan'", TextView.class);
    target.tvShujuWhkze = Utils.findRequiredViewAsType(source, R.id.tv_shuju_whkze, "field 'tvShujuWhkze'", TextView.class);
    // This view gets only a click listener and no activity field, so whkzeTitleView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_shuju_whkze_title, "method 'onClick'");
    whkzeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyBoardActivity target = this.target;
    // Clearing target before the fields means a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNoData = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerViewProject = null;
    target.btnChooseProject = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.llTop = null;
    target.tvShujuJiafanghetong = null;
    target.tvShujuQianzheng = null;
    target.tvShujuZonghuikuan = null;
    target.tvShujuZongzhichu = null;
    target.tvShujuHetongweifukuan = null;
    target.tabLayout = null;
    target.pieChart = null;
    target.tvBeiyongjinZhichu = null;
    target.tvBeiyongjinZonge = null;
    target.tvBeiyongjinBaoxiaodikou = null;
    target.tvBeiyongjinGuihuan = null;
    target.tvChooseYear = null;
    target.barChart = null;
    target.mRecyclerView = null;
    target.hIndicator = null;
    target.tvShujuCaigouhetong = null;
    target.tvShujuLaowuhetong = null;
    target.tvShujuDuiyihetong = null;
    target.tvShujuOther = null;
    target.tvShujuPayYifukuan = null;
    target.tvShujuPayWeiyifukuan = null;
    target.tvShujuBaoxiaoYifukuan = null;
    target.tvShujuBaoxiaoWeiyifukuan = null;
    target.tvShujuWhkze = null;

    // Removing each listener releases the anonymous object that still captures target, so views
    // that outlive the activity do not keep it alive.
    btnChooseProjectView.setOnClickListener(null);
    btnChooseProjectView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    tvChooseYearView.setOnClickListener(null);
    tvChooseYearView = null;
    // The title view must be detached too, even though the activity never had a field for it.
    whkzeTitleView.setOnClickListener(null);
    whkzeTitleView = null;
  }
}
