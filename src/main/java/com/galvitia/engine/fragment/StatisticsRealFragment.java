/*
 * Shows live check-in status for the staff on one day, as a two-slice pie chart and a list with
 * each person's state. initView sets tvDate to today, styles the chart, builds the list, then asks
 * StatisticsPresenter.userstracksReal for that day. The calendar popup writes a new day into
 * tvDate and repeats the request. listStaffStaiics stores the rows in the list field, rebuilds the
 * chart from that field, and then replaces the adapter rows. The other StatisticsView callbacks do
 * nothing here.
 */
package com.galvitia.engine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.galvitia.engine.widget.SpaceItemDecoration;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsRealFragment extends BaseFragment<StatisticsPresenter> implements StatisticsView {

    @BindView(R.id.chart1)
    PieChart chart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    QuickAdapter mAdapter;
    /**
     * Holds the latest rows; only listStaffStaiics sets it, and it stays null until the first
     * result arrives.
     */
    List<StatisticsStaffDetailData> list;

    public static StatisticsRealFragment newInstance() {
        return new StatisticsRealFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_statistics_real;
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(activity, this);
    }

    @Override
    public void initView() {
        // The calendar popup later parses this text with the yyyy-MM-dd pattern, so the date
        // written here must follow that pattern.
        String date = DateUtil.formatPattern10(new Date());
        tvDate.setText(date);
        chart.setCenterTextColor(activity.getResources().getColor(R.color.colorPrimary));
        // These settings draw a white centre hole with a slightly wider translucent ring around
        // it: hole radius 58 versus ring radius 61, and ring alpha 110 out of 255.
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        initRecyclerView();
        // The request is sent last so that mAdapter already exists when listStaffStaiics replaces
        // its rows.
        mPresenter.userstracksReal(tvDate.getText().toString());
    }

    private void initChartData() {
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // With the legend hidden, the slices are read from their colours and the centre text
        // instead.
        l.setEnabled(false);
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        // Counts rows whose state is empty or contains 缺卡. For example, 10 rows with 3 such states
        // give slices of 7 and 3, and the centre text 3/10.
        int all = list.size();
        int qiandao = 0;
        for (StatisticsStaffDetailData bean:list) {
            // isEmpty is checked first so contains is never called on a null state.
            if (TextUtils.isEmpty(bean.getState()) || bean.getState().contains("缺卡")) {
                qiandao++;
            }
        }
        // Entry order matches the colours list below: the first slice is colorPrimary, the second
        // is colorGray.
        yVals1.add(new PieEntry(all - qiandao, ""));
        yVals1.add(new PieEntry(qiandao, ""));
        // The centre text shows the counted group, which is the gray slice, over the total row
        // count.
        chart.setCenterText(qiandao + "/" + all);

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(activity.getResources().getColor(R.color.colorPrimary));
        colors.add(activity.getResources().getColor(R.color.colorGray));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any slice left selected from the previous data; invalidate then redraws the chart
        // with the new data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    private void initRecyclerView() {

        mAdapter = new QuickAdapter<StatisticsStaffDetailData, QuickHolder>(R.layout.recycler_item_staff_statistics_real) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StatisticsStaffDetailData bean, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(bean.getUserName()))
                        .setText(R.id.tv_positon, StringUtil.textString(bean.getPosition()))
                        .setText(R.id.tv_right, StringUtil.textString(bean.getState()));
            }

            @Override
            protected void onItemClick(StatisticsStaffDetailData bean, int postion) {
            }
        };
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(activity, 1)));
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {

    }

    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> list) {
        // Stored before initChartData runs, because that method reads the field rather than a
        // parameter.
        this.list = list;
        initChartData();
        mAdapter.replaceData(list);
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> list) {

    }

    @Override
    public void staffTrail(List<StaffTrailData> list) {

    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {

        // The popup opens at the day shown in tvDate, parsed with the same yyyy-MM-dd pattern that
        // initView writes.
        CalendarPopupWindow popupWindow = new CalendarPopupWindow(activity)
                .builder().setTime(tvDate.getText().toString(), "yyyy-MM-dd")
                .setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The picked date is converted from the form MM月dd日 to MM-dd and prefixed
                        // with the year, so tvDate again reads yyyy-MM-dd for the request and for
                        // the next time the popup opens.
                        tvDate.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                        mPresenter.userstracksReal(tvDate.getText().toString());//实时签到
                    }
                });
        popupWindow.show();
    }
}
