/*
 * Shows each progress item as a pair of horizontal bars: one for the received count and one for
 * the installed count, each as a percentage of the item's device count. initView sets up the
 * toolbar and search box, then asks the presenter for data using the current search text, and
 * every edit of the search box repeats that request. When listProgressBarChart is called, the
 * screen either shows the empty-state view or hands the list to initBarCart. initBarCart computes
 * the percentages, sorts the items and rebuilds the chart. The remaining ProgressView callbacks
 * implemented here have empty bodies.
 */
package com.galvitia.engine.activity.manage.progress;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.horizontalBarChartRound.HorizontalBarChartRound;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.presenter.ProgressPresenter;
import com.galvitia.engine.view.ProgressView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.mpchart.MyMarkerView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ProgressBarChartActivity extends BaseNoTopBarActivity<ProgressPresenter> implements ProgressView, OnChartValueSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.tv_type_count)
    TextView tvTypeCount;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.chart1)
    HorizontalBarChartRound chart;
    /**
     * Search text sent with every chart request; it starts empty and is reset to empty when the
     * box is cleared.
     */
    String content = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        addTextChangedListener();
        // This runs after the text listener is attached, so the first load sends the initial empty
        // content.
        mPresenter.listProgressBarChart(content);
    }

    /**
     * Mutates the list it is given: it writes receiveP and installP into each item and sorts the
     * list in place before building the chart. finish counts the items whose install percentage
     * reaches 100.
     */
    private void initBarCart(List<ProgressListData> listold) {
        int finish = 0;
        for (int i = 0; i < listold.size(); i++) {
            double max = (StringUtil.strToDouble(listold.get(i).getDeviceNumber()));
            double min = (StringUtil.strToDouble(listold.get(i).getInstallNumber()));
            double min2 = (StringUtil.strToDouble(listold.get(i).getReceiveNumber()));
            // A zero device count is treated as one so the division cannot give infinity or NaN;
            // for example, 0 devices with 3 installed gives installP 300 before the cap, and the
            // item counts as finished.
            if (max == 0){
                max =1;
            }
            // Both percentages are capped at 100; for example, 8 devices with 10 received and 6
            // installed gives receiveP 125, stored as 100, and installP 75, stored as is.
            double receiveP = min2 / max * 100;
            if (receiveP >= 100){
                receiveP = 100;
            }
            listold.get(i).setReceiveP(receiveP);
            double installP = min / max * 100;
            // Only the install percentage decides completion, and finish is incremented before the
            // value is capped.
            if (installP>=100){
                finish += 1;
                installP  =100;
            }
            listold.get(i).setInstallP(installP);
        }

        // A raw Comparator with casts is used, so every element must be a ProgressListData; ties
        // are detected by comparing the doubles with ==.
        Collections.sort(listold, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int result = 0;
                ProgressListData bean = (ProgressListData) o1;
                ProgressListData bean2 = (ProgressListData) o2;
                // 按安装进度升序，相同时按领用进度升序
                if (bean.getInstallP() > bean2.getInstallP()) {
                    result = 1;
                } else if (bean.getInstallP() == bean2.getInstallP()) {
                    if (bean.getReceiveP() > bean2.getReceiveP()) {
                        result = 1;
                    } else if (bean.getReceiveP() == bean2.getReceiveP()) {
                        result = 0;
                    } else {
                        result = -1;
                    }
                } else {
                    result = -1;
                }
                return result;
            }
        });

        // The label formatter and the marker capture this separate list, filled in sorted order,
        // so later reordering of listold does not change it.
        List <ProgressListData> list = new ArrayList<>();
        for (int i = 0; i < listold.size(); i++) {
            list.add(listold.get(i));
        }

        chart.setDoubleTapToZoomEnabled(false);
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setExtraRightOffset(5);
        // The marker gets the same sorted list whose indices the bar entries use.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view,list);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        l.setEnabled(false);
        XAxis xl = chart.getXAxis();
        xl.setGranularity(1f);
        xl.setCenterAxisLabels(true);
        xl.setDrawGridLines(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With centered labels, label positions fall at slot midpoints such as 2.5, which the int
        // cast truncates to index 2; values outside the list give an empty label.
        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int)value;
                if (i>=0&&i<list.size()) {
                    String name =  list.get(i).getName();
                    // Names longer than five characters are cut to their first four characters
                    // plus "..."; for example, a seven-character name shows four characters and
                    // the ellipsis, while a five-character name stays whole.
                    if (name.length()>5){
                        name = name.substring(0,4)+"...";
                    }
                    return name;
                }
                return "";
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new PercentFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        // The fixed 0 to 120 range leaves space past a bar capped at 100.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(120);
        leftAxis.setEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        // Entry x values are list indices, one entry per item in each set; groupBars later moves
        // them into slot positions.
        for (int i = 0; i < list.size(); i++) {
            yVals1.add(new BarEntry(i, (float) list.get(i).getReceiveP()));
            yVals2.add(new BarEntry(i, (float) list.get(i).getInstallP()));
        }
        // The text reports the number of items and finish, the number whose install percentage
        // reached 100.
        tvTypeCount.setText(String.format("(共%s种，已完成%s种)", list.size(),finish));
        BarDataSet set1 = new BarDataSet(yVals1,  "领用进度");
        set1.setColor(getResources().getColor(R.color.orange663));
        set1.setValueFormatter(new PercentFormatter());

        BarDataSet set2;
        set2 = new BarDataSet(yVals2,  "安装进度");
        set2.setColor(getResources().getColor(R.color.blue015));

        BarData data = new BarData(set1, set2);
        data.setValueFormatter(new PercentFormatter());
        chart.setData(data);

        // Bar width must be set before getGroupWidth and groupBars read it; with two sets, width
        // 0.45, bar space 0 and group space 0.10, a group is 2 × 0.45 + 0.10 = 1.0 wide, so for 12
        // items the axis spans 0 to 12.
        chart.getBarData().setBarWidth(0.45f);
        chart.getXAxis().setAxisMinimum(0);
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(0.10f, 0) * list.size());
        // Grouping starts at x 0 and uses the same 0.1 group space as the axis maximum above, so
        // the groups fill the axis exactly.
        chart.groupBars(0f, 0.1f, 0f);
        xl.setLabelCount( list.size());
        // getEntryCount sums the entries of both data sets, so this value is minus twice the item
        // count.
        chart.moveViewTo(-data.getEntryCount(), 0, YAxis.AxisDependency.LEFT);
        // More than 20 items limits the visible range to 20 slots, and fewer than 20 forces at
        // least 15 slots, so short lists are not drawn with very wide bars; exactly 20 items sets
        // neither limit.
        if(list.size() > 20) {
            chart.setVisibleXRangeMaximum(20);
        }
        if(list.size() < 20) {
            chart.setVisibleXRangeMinimum(15);
        }
    }

    private void initTop() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true,0.5f)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("进度展示");
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke, including clearing the box, sends a new request with the full
                // current text.
                if (charSequence.length() <= 0) {
                    content = "";
                } else {
                    content = charSequence.toString();
                }
                mPresenter.listProgressBarChart(content);
                actvSearch.setFocusable(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(this, this);
    }

    /**
     * These ProgressView callbacks, down to listProduct, do nothing on this screen; only
     * listProgressBarChart changes the display.
     */
    @Override
    public void listProgress(Map<String, List<ProgressListData>> mapData) {

    }

    @Override
    public void listApproval(List<ApprovalDetailData> datas) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> dataList) {

    }

    @Override
    public void listTask(List<ProgressTaskListData> datas) {

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> datas) {

    }

    @Override
    public void progressDetail(ProgressUpData detail) {

    }

    @Override
    public void progressTaskDetail(ProgressTaskListData taskData) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> list) {
    }

    @Override
    public void listProgressBarChart(List<ProgressListData> list) {
        // A null or empty list shows the no-data view, hides the chart and writes zero counts, so
        // an empty result replaces the previous chart instead of leaving it on screen.
        if (list==null||list.size()==0){
            viewNoData.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            tvTypeCount.setText(String.format("(共%s种，已完成%s种)", 0, 0));
        }else {
            viewNoData.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            // The list passed in is modified and sorted by initBarCart.
            initBarCart(list);
        }

    }

    @OnClick(R.id.ll_top_bar_right)
    public void onClick() {
        // Opens ProgressRecordListActivity and passes the string "1" through IntentUtil.
        IntentUtil.getInstance().putString("1").goActivity(activity, ProgressRecordListActivity.class);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selections are only logged; the marker set on the chart handles what the user sees on a
        // tap.
        Log.i("Activity", "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Activity", "Nothing selected.");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_bar_chart;
    }

}
