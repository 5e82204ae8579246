/*
 * Wires ProjectProfitLossActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. It also attaches a click listener to eight of those
 * views, and every listener routes to the activity's single onClick(View). unbind() reverses this:
 * it nulls every activity field, detaches those eight listeners and drops the references it kept.
 * Construct it only after the activity's content view is set, and call unbind() only once. Lookups
 * fail fast, so a missing id or a view of the wrong type throws during construction.
 */
package com.galvitia.engine.activity.manage.project;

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
import com.galvitia.engine.widget.circleprogress.CircularProgressView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ProjectProfitLossActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private ProjectProfitLossActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind() can still
   * reach them to remove listeners after it has nulled those fields.
   */
  private View btnPiechartView;
  private View btnLinechartView;
  private View btnZhijinView;
  private View btnJinyinianView;
  private View btnJinliangnianView;
  private View btnLuruyusuanView;
  private View btnYusuanLookmoreView;
  private View btnBeiyongjinLookmoreView;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window.
   * setContentView must already have run, or the first lookup (tv_title) throws because the view
   * is not found.
   */
  public ProjectProfitLossActivity_ViewBinding(ProjectProfitLossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because each click listener below
   * captures it.
   */
  public ProjectProfitLossActivity_ViewBinding(final ProjectProfitLossActivity target,
      View source) {
    this.target = target;

    // The description string appears only in the exception message. For example, if tv_title is
    // not under source, the thrown exception names field 'tvTitle'.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'tvProjectTime'", TextView.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvProjectHuikuan = Utils.findRequiredViewAsType(source, R.id.tv_project_huikuan, "field 'tvProjectHuikuan'", TextView.class);
    target.progressCircleZonghuikuan = Utils.findRequiredViewAsType(source, R.id.progress_circle_zonghuikuan, "field 'progressCircleZonghuikuan'", CircularProgressView.class);
    target.tvProgressZonghuikuan = Utils.findRequiredViewAsType(source, R.id.tv_progress_zonghuikuan, "field 'tvProgressZonghuikuan'", TextView.class);
    target.tvProjectZhichuyusuan = Utils.findRequiredViewAsType(source, R.id.tv_project_zhichuyusuan, "field 'tvProjectZhichuyusuan'", TextView.class);
    target.tvProjectZhichu = Utils.findRequiredViewAsType(source, R.id.tv_project_zhichu, "field 'tvProjectZhichu'", TextView.class);
    target.tvProjectYingkui = Utils.findRequiredViewAsType(source, R.id.tv_project_yingkui, "field 'tvProjectYingkui'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view, then castView
    // checks it against the field's type. The same view is then stored in the activity field, kept
    // in this class and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_piechart, "field 'btnPiechart' and method 'onClick'");
    target.btnPiechart = Utils.castView(view, R.id.btn_piechart, "field 'btnPiechart'", TextView.class);
    btnPiechartView = view;
    // All eight listeners pass the clicked view to target.onClick, so onClick must tell them apart
    // by id. The debouncing base class ignores a tap that arrives before the re-enable posted by
    // the previous click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linechart, "field 'btnLinechart' and method 'onClick'");
    target.btnLinechart = Utils.castView(view, R.id.btn_linechart, "field 'btnLinechart'", TextView.class);
    btnLinechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'pieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.btn_zhijin, "field 'btnZhijin' and method 'onClick'");
    target.btnZhijin = Utils.castView(view, R.id.btn_zhijin, "field 'btnZhijin'", TextView.class);
    btnZhijinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jinyinian, "field 'btnJinyinian' and method 'onClick'");
    target.btnJinyinian = Utils.castView(view, R.id.btn_jinyinian, "field 'btnJinyinian'", TextView.class);
    btnJinyinianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jinliangnian, "field 'btnJinliangnian' and method 'onClick'");
    target.btnJinliangnian = Utils.castView(view, R.id.btn_jinliangnian, "field 'btnJinliangnian'", TextView.class);
    btnJinliangnianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    target.llLinechart = Utils.findRequiredViewAsType(source, R.id.ll_linechart, "field 'llLinechart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_luruyusuan, "field 'btnLuruyusuan' and method 'onClick'");
    // btn_luruyusuan is cast to ImageView, while the other seven clickable views are TextViews.
    // Changing its type in the layout means changing this cast too, or construction throws.
    target.btnLuruyusuan = Utils.castView(view, R.id.btn_luruyusuan, "field 'btnLuruyusuan'", ImageView.class);
    btnLuruyusuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_yusuan_lookmore, "field 'btnYusuanLookmore' and method 'onClick'");
    target.btnYusuanLookmore = Utils.castView(view, R.id.btn_yusuan_lookmore, "field 'btnYusuanLookmore'", TextView.class);
    btnYusuanLookmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beiyongjin_lookmore, "field 'btnBeiyongjinLookmore' and method 'onClick'");
    target.btnBeiyongjinLookmore = Utils.castView(view, R.id.btn_beiyongjin_lookmore, "field 'btnBeiyongjinLookmore'", TextView.class);
    btnBeiyongjinLookmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProjectBeiyongjinWeiguihuan = Utils.findRequiredViewAsType(source, R.id.tv_project_beiyongjin_weiguihuan, "field 'tvProjectBeiyongjinWeiguihuan'", TextView.class);
    target.tvProjectBeiyongjinYiguihuan = Utils.findRequiredViewAsType(source, R.id.tv_project_beiyongjin_yiguihuan, "field 'tvProjectBeiyongjinYiguihuan'", TextView.class);
    // These are the last lookups. If any earlier view is missing, construction aborts before
    // reaching them, and they stay unset in the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below act on the same
    // reference.
    ProjectProfitLossActivity target = this.target;
    // After the first unbind this.target is null, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call trips the guard above.
    this.target = null;

    // Nulling the activity's fields removes its references to the views, so they are no longer
    // reachable through the activity after unbind.
    target.tvTitle = null;
    target.mAppBarLayout = null;
    target.toolbar = null;
    target.tvProjectName = null;
    target.tvProjectTime = null;
    target.llContent1 = null;
    target.collapsingToolbar = null;
    target.tvProjectHuikuan = null;
    target.progressCircleZonghuikuan = null;
    target.tvProgressZonghuikuan = null;
    target.tvProjectZhichuyusuan = null;
    target.tvProjectZhichu = null;
    target.tvProjectYingkui = null;
    target.btnPiechart = null;
    target.btnLinechart = null;
    target.pieChart = null;
    target.btnZhijin = null;
    target.btnJinyinian = null;
    target.btnJinliangnian = null;
    target.lineChart = null;
    target.llLinechart = null;
    target.btnLuruyusuan = null;
    target.llContent = null;
    target.llContent2 = null;
    target.btnYusuanLookmore = null;
    target.btnBeiyongjinLookmore = null;
    target.tvProjectBeiyongjinWeiguihuan = null;
    target.tvProjectBeiyongjinYiguihuan = null;
    target.tabLayout = null;
    target.recyclerView = null;

    // Each listener captures target, so it must be detached. If it stayed on a view that outlives
    // the activity, that view would keep the activity reachable.
    btnPiechartView.setOnClickListener(null);
    btnPiechartView = null;
    btnLinechartView.setOnClickListener(null);
    btnLinechartView = null;
    btnZhijinView.setOnClickListener(null);
    btnZhijinView = null;
    btnJinyinianView.setOnClickListener(null);
    btnJinyinianView = null;
    btnJinliangnianView.setOnClickListener(null);
    btnJinliangnianView = null;
    btnLuruyusuanView.setOnClickListener(null);
    btnLuruyusuanView = null;
    btnYusuanLookmoreView.setOnClickListener(null);
    btnYusuanLookmoreView = null;
    btnBeiyongjinLookmoreView.setOnClickListener(null);
    btnBeiyongjinLookmoreView = null;
  }
}
