/*
 * Builds a horizontally scrolling Gantt chart from a list of tasks. setData first finds the date
 * span that covers every task, then picks a day, month or year scale for it. It adds one title per
 * unit after a task-name header, widens the titles when there are few, and draws a divider line
 * under each title. It also adds one GantProgressView row per task. The scroll listener set up in
 * init passes each horizontal offset to those rows so they stay aligned with the title row.
 */
package com.galvitia.engine.widget.gantChart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 甘特图
 */
public class GantView extends LinearLayout {

    Context context;
    @BindView(R.id.llshijian)
    LinearLayout llshijian;
    @BindView(R.id.llprogress)
    LinearLayout llprogress;
    @BindView(R.id.ll_viewSplite)
    LinearLayout llViewSplite;
    @BindView(R.id.horizontalScrollView)
    ObservableScrollView horizontalScrollView;


    public GantView(Context context) {
        super(context);
        init(context);
    }

    public GantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * One row per entry in dataList, in the same order; the scroll listener walks this list.
     */
    List<GantProgressView> viewList = new ArrayList<>();
    String startTime = "2022-03-01";
    String endTime = "2022-03-07";
    /**
     * One sixth of the screen width, set in setData before any title or row is sized; it is the
     * base column width.
     */
    private int dayWidth;
    List<ProgressTaskListData> dataList = new ArrayList<>();

    /**
     * Index 0 is always the task-name header; the rest are date-unit titles, so size minus one is
     * the column count.
     */
    List<TextView> titieView = new ArrayList<>();

    /**
     * 加载布局
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        // With a root given, inflate attaches the layout to this view and returns this view, so
        // the binding below fills this object's fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gant, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);

        //设置滚动监听，用来控制title和body水平滚动
        horizontalScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {
                //同步各进度条的水平滚动
                int scrollX = observableScrollView.getScrollX();
                int scrollWidth = observableScrollView.getWidth();
                for (int i = 0; i < viewList.size(); i++) {
                    // Every row gets the same offset, so the bars move in step with the title
                    // strip.
                    viewList.get(i).upScrollX(scrollX);
                }

            }
        });
    }

    /**
     * 动态添加标题时间
     */
    private void addTextView(List<String> days, List<String> months, int DayMonthYearFlag) throws Exception {
        String startTimeTitle = "";
        switch (DayMonthYearFlag) {
            case 0:
                startTimeTitle = "任务/日";
                break;
            case 1:
                startTimeTitle = "任务/月";
                break;
            case 2:
                startTimeTitle = "任务/年";
                break;
        }
        // The header always comes first, so a daily chart of 7 days yields 8 titles.
        addTitle(startTimeTitle);
        switch (DayMonthYearFlag) {
            case 0:
                for (int i = 0; i < days.size(); i++) {
                    String f = DateUtil.formatDate(days.get(i), "yyyy-MM-dd", "MM-dd");
                    addTitle(f);
                }
                break;
            case 1:
                for (int i = 0; i < months.size(); i++) {
                    addTitle(months.get(i));
                }
                break;
            // Flag 2 reuses the months list, which setData fills with year labels for this scale.
            case 2:
                for (int i = 0; i < months.size(); i++) {
                    addTitle(months.get(i));
                }
                break;
        }
    }


    private void addTitle(String s) {
        TextView tv = new TextView(context);
        // The view must be added first: getLayoutParams is null until addView assigns LinearLayout
        // params from the parent.
        llshijian.addView(tv);
        titieView.add(tv);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
        layoutParams.width = dayWidth;
        layoutParams.height = WindowUtil.dip2px(context, 45);
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
    }

    /**
     * 获取屏幕宽度
     */
    private int getPinMuWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Returns the full display width in pixels, not this view's width.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width;
    }

    /**
     * 设置甘特图数据
     *
     * @param dataList
     * @throws Exception
     */
    public void setData(List<ProgressTaskListData> dataList) throws Exception {
        // All three lists and containers are reset, so repeated calls replace the chart rather
        // than append to it.
        this.dataList.clear();
        viewList.clear();
        titieView.clear();
        this.dataList.addAll(dataList);
        //移除所有子视图
        llshijian.removeAllViews();
        llViewSplite.removeAllViews();
        llprogress.removeAllViews();
        horizontalScrollView.scrollTo(0, 0);
        //找到最小时间和最大时间
        if (this.dataList != null && this.dataList.size() != 0) {
            startTime = this.dataList.get(0).getStartTime();
            endTime = this.dataList.get(0).getExpectedEnd();
            for (int k = 0; k < this.dataList.size(); k++) {
                //实际时间
                if (DateUtil.timeFormatCompare(startTime, this.dataList.get(k).getActualTime(), "yyyy-MM-dd")
                        == 1) {
                    startTime = this.dataList.get(k).getActualTime();
                }
                //计划开始时间
                if (DateUtil.timeFormatCompare(startTime, this.dataList.get(k).getStartTime(), "yyyy-MM-dd")
                        == 1) {
                    startTime = this.dataList.get(k).getStartTime();
                }
                // 实际结束时间
                if (DateUtil.timeFormatCompare(endTime, this.dataList.get(k).getEndTime(), "yyyy-MM-dd")
                        == 3) {
                    endTime = this.dataList.get(k).getEndTime();
                }
                //计划结束时间
                if (DateUtil.timeFormatCompare(endTime, this.dataList.get(k).getExpectedEnd(), "yyyy-MM-dd")
                        == 3) {
                    endTime = this.dataList.get(k).getExpectedEnd();
                }
            }
        }

        // For example, a 1080 px screen gives 180 px columns, so six columns fill the screen.
        dayWidth = getPinMuWidth() / 6;

        List<String> days = DateUtil.getDays(startTime, endTime);
        int DayMonthYearFlag = 0;
        // From 1 to 30 days uses days, from 31 to 365 uses months, and anything else, including
        // zero days, uses years.
        if (days.size() > 0 && days.size() <= 30) {
            DayMonthYearFlag = 0;
        } else if (days.size() > 30 && days.size() <= 365) {
            DayMonthYearFlag = 1;
        } else {
            DayMonthYearFlag = 2;
        }
        List<String> months = new ArrayList<>();

        String m = "";
        if (DayMonthYearFlag == 2) {
            // Consecutive days that share a label are collapsed, so a 45-day span that crosses two
            // month boundaries gives three month labels.
            for (int i = 0; i < days.size(); i++) {
                String f = DateUtil.formatDate(days.get(i), "yyyy-MM-dd", "yyyy");
                if (!m.equals(f)) {
                    months.add(DateUtil.formatDate(days.get(i), "yyyy-MM-dd", "yyyy"));
                    m = f;
                }
            }
        } else if (DayMonthYearFlag == 1) {
            for (int i = 0; i < days.size(); i++) {
                String f = DateUtil.formatDate(days.get(i), "yyyy-MM-dd", "yyyy-MM");
                if (!m.equals(f)) {
                    months.add(DateUtil.formatDate(days.get(i), "yyyy-MM-dd", "yyyy-MM"));
                    m = f;
                }
            }
        }

        addTextView(days, months, DayMonthYearFlag);

        //标题较少时按比例加宽标题
        double rate = 1;
        // This check is separate from the chain below; the two cannot both match, since the sizes
        // differ.
        if (titieView.size() == 2) {
            rate = 5.0;
            for (int i = 1; i < titieView.size(); i++) {
                TextView tv = titieView.get(i);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
                layoutParams.width = (int) (dayWidth * rate);
                layoutParams.height = WindowUtil.dip2px(context, 45);
                tv.setLayoutParams(layoutParams);
            }

        }
        if (titieView.size() == 3) {
            rate = 2.5;
            for (int i = 1; i < titieView.size(); i++) {
                TextView tv = titieView.get(i);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
                layoutParams.width = (int) (dayWidth * rate);
                layoutParams.height = WindowUtil.dip2px(context, 45);
                tv.setLayoutParams(layoutParams);
            }
        } else if (titieView.size() == 4) {
            // For 4 titles, 3 × 1.6 = 4.8 units, slightly short of the 5 units used by the other
            // cases.
            rate = 1.6;
            for (int i = 1; i < titieView.size(); i++) {
                TextView tv = titieView.get(i);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
                layoutParams.width = (int) (dayWidth * rate);
                layoutParams.height = WindowUtil.dip2px(context, 45);
                tv.setLayoutParams(layoutParams);
            }
        } else if (titieView.size() == 5) {
            rate = 1.25;
            for (int i = 1; i < titieView.size(); i++) {
                TextView tv = titieView.get(i);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
                layoutParams.width = (int) (dayWidth * rate);
                layoutParams.height = WindowUtil.dip2px(context, 45);
                tv.setLayoutParams(layoutParams);
            }
        }
        //添加分割线
        addSplitLine(rate);

        for (int j = 0; j < this.dataList.size(); j++) {
            GantProgressView gant = new GantProgressView(context);
            // Each row gets the same width, day list, labels, scale flag and rate as the titles,
            // so its bar positions match the header columns.
            gant.addProgress(dayWidth, this.dataList.get(j), days, months, DayMonthYearFlag, rate);
            llprogress.addView(gant);
            viewList.add(gant);
        }

    }

    /**
     * 添加分割线
     */
    private void addSplitLine(double rate) {
        // One line per title, the header included, so each line marks the right edge of a column.
        for (int i = 0; i < titieView.size(); i++) {
            View v = new View(context);
            llViewSplite.addView(v);
            LinearLayout.LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.width = WindowUtil.dip2px(context, 1);
            // The line spans the full height.
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            if (i == 0) {
                // The 1 dp line width is subtracted from the margin, so when lines are placed one
                // after another, each one ends on a column edge.
                lp.leftMargin = dayWidth - WindowUtil.dip2px(context, 1);
            } else {
                // Date columns use the stretched width; at rate 1 this equals the first line's
                // margin.
                lp.leftMargin = (int) (dayWidth * rate - WindowUtil.dip2px(context, 1));
            }
            v.setLayoutParams(lp);
            v.setBackgroundColor(getResources().getColor(R.color.gray_f3f));
        }
    }
}
