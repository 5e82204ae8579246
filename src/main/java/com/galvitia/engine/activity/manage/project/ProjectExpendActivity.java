/*
 * Shows one project's income and spending screen, built from presenter callbacks and two charts.
 * The project comes from the application object; requestMsg uses its id to ask the presenter for
 * data, and the presenter answers through the ProjectExpendView methods below. projectExpendOther
 * groups expense records by item into one row view per item and a pie chart, and keeps those rows
 * in viewmap so budgetList can later write each item's budget total into its row. The shared
 * isStartCosting flag decides whether cost and bar data are requested and how rows are built.
 * EventBus events and tab switches trigger reloads.
 */
package com.galvitia.engine.activity.manage.project;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.barChartRound.BarChartRound;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.project.AddPayActivity;
import com.galvitia.engine.model.DefaultValueFormate;
import com.galvitia.engine.model.MoneyValueFormate;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.galvitia.engine.widget.project.ProductExpendView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view callback target and as the selection listener for the bar
 * chart.
 */
public class ProjectExpendActivity extends BaseTopBarActivity<ProjectExpendPresenter>
        implements ProjectExpendView, OnChartValueSelectedListener {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.chart1)
    PieChart pieChart;
    /**
     * Set from the application in initView; every presenter request below uses its id, so it must
     * be non-null before requestMsg runs.
     */
    ProjectItemData project;
    @BindView(R.id.ll_content_project_expend)
    LinearLayout llContentProjectExpend;
    @BindView(R.id.chartLine)
    BarChartRound chart;
    @BindView(R.id.ll_costing_add)
    RelativeLayout llCostingAdd;
    @BindView(R.id.ll_zhichu_money)
    LinearLayout llZhichuMoney;
    @BindView(R.id.tv_start_costing)
    TextView tvStartCosting;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_costing_tab)
    LinearLayout llCostingTab;
    @BindView(R.id.tv_costing_add)
    TextView tvCostingAdd;
    @BindView(R.id.tv_total_beiyongjin)
    TextView tvTotalBeyongjin;
    @BindView(R.id.ll_beiyongjin)
    LinearLayout llBeiyongjin;
    @BindView(R.id.ll_barchart)
    LinearLayout llBarchart;
    @BindView(R.id.ll_content_beiyongjin)
    LinearLayout llContentBeiyongjin;
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.ll_start_costing)
    RelativeLayout llStartCosting;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_totalBudget)
    TextView tvTotalBudget;
    @BindView(R.id.tv_totalCost)
    TextView tvTotalCost;
    @BindView(R.id.tv_exceedBudget)
    TextView tvExceedBudget;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    /**
     * Maps each item name to its row view, in the order items first appeared; rebuilt on every
     * projectExpendOther and read by budgetList, and null until the first projectExpendOther
     * arrives.
     */
    private LinkedHashMap<String, ProductExpendView> viewmap;
    @BindView(R.id.scroll_layout_expend)
    ScrollView scrollLayoutExpend;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_add_pay)
    TextView tvAddPay;

    /**
     * Starts true; flipped by the start-costing button and reassigned by getCost. It decides
     * whether requestMsg asks for cost and bar data, and which flag new rows are built with.
     */
    Boolean isStartCosting = true;
    String title = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title comes from the intent extras and replaces the top bar title only when
        // non-empty.
        title = IntentUtil.getInstance().getString("titleName", activity);
        if (title != null && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Registration is paired with the unregister in onDestroy; while registered, onEvent and
        // onListEvent receive posted events.
        EventBus.getDefault().register(this);

        project = MyApplication.getApplication().getProject();
        // Both dates are converted from yyyy-MM-dd to yyyy/MM/dd and joined with a dash, giving
        // the range from the project start to its current date.
        String startDate = DateUtil.formatDate(project.getStartTime(), "yyyy-MM-dd", "yyyy/MM/dd");
        String endDate = DateUtil.formatDate(project.getNowDate(), "yyyy-MM-dd", "yyyy/MM/dd");
        tvDate.setText(startDate + "-" + endDate);
        tvProject.setText(StringUtil.textString(project.getName()));
        // The tab listener is attached only after both tabs exist, so the automatic selection of
        // the first tab while it is being added does not run it.
        requestMsg();

        tabLayout.addTab(tabLayout.newTab().setText("项目收支"));
        tabLayout.addTab(tabLayout.newTab().setText("成本测算"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 shows the pie chart and money totals. Any other position shows the
                // bar chart and the add-costing row, and asks again for cost and bar data on every
                // selection.
                if (tab.getPosition() == 0) {
                    pieChart.setVisibility(View.VISIBLE);
                    llZhichuMoney.setVisibility(View.VISIBLE);
                    llBarchart.setVisibility(View.GONE);
                    llCostingAdd.setVisibility(View.GONE);
                } else {
                    pieChart.setVisibility(View.GONE);
                    llZhichuMoney.setVisibility(View.GONE);
                    llBarchart.setVisibility(View.VISIBLE);
                    llCostingAdd.setVisibility(View.VISIBLE);
                    mPresenter.projectbudgetsCost(project.getId());
                    mPresenter.projectBardata(project.getId());

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // tvRight is inherited from the top bar base class and is only restyled here.
        tvRight.setTextColor(getResources().getColor(R.color.blue015));
        tvRight.setTextSize(14);
        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }

    /**
     * Any Boolean posted on the bus lands here on the main thread, which requestMsg needs because
     * it changes view visibility; true reloads and false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean flag) {
        if (flag) {
            requestMsg();
        }
    }

    /**
     * Only this exact message reloads the screen; every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(String msg) {
        if (msg.equals("类型配置更新")) {
            requestMsg();
        }
    }

    /**
     * Receives the expense records. It groups them by item, rebuilds one row per item in
     * first-seen order, then redraws the pie chart from the same grouping.
     */
    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {
        // With costing enabled it also asks for the budget records that budgetList applies to the
        // rows.
        if (isStartCosting) {
            mPresenter.projectbudgets(project.getId());
        }
        // Clearing first keeps repeated reloads from stacking duplicate rows.
        llContentProjectExpend.removeAllViews();
        LinkedHashMap<String, List<ProjectExpendOtherData>> itemMapList;
        itemMapList = new LinkedHashMap<>();
        viewmap = new LinkedHashMap<>();
        for (int i = 0; i < projectExpendOtherDataList.size(); i++) {
            ProjectExpendOtherData data = projectExpendOtherDataList.get(i);
            // Records sharing an item go into one list. For example, items A, B, A give A mapped
            // to the first and third records, and B to the second.
            if (itemMapList.containsKey(data.getItem())) {
                List<ProjectExpendOtherData> list = itemMapList.get(data.getItem());
                list.add(data);
                itemMapList.put(data.getItem(), list);
            } else {
                List<ProjectExpendOtherData> list = new ArrayList<>();
                list.add(data);
                itemMapList.put(data.getItem(), list);
            }
        }
        // Row positions are 1-based: the first item gets 1, the second 2, and so on.
        int i = 1;
        for (String key : itemMapList.keySet()) {
            ProductExpendView productExpendView;
            // A row keeps the flag it was built with, so toggling costing does not change existing
            // rows until the next projectExpendOther.
            if (isStartCosting) {
                productExpendView = new ProductExpendView(this, true);
            } else {
                productExpendView = new ProductExpendView(this, false);
            }
            productExpendView.setData(key, itemMapList.get(key), "2",i);
            llContentProjectExpend.addView(productExpendView);
            viewmap.put(key, productExpendView);
            i = i+1;
        }

        initPieChart(itemMapList);
    }

    /**
     * 饼状图数据
     */
    private void initPieChart(LinkedHashMap<String, List<ProjectExpendOtherData>> itemMapList) {
        // Each slice value below is already a percentage of the total, so the percent mode shows
        // the same proportions.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(25, 0, 20, 0);
        pieChart.setDrawEntryLabels(false);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextSize(14f);
        legend.setTextColor(getResources().getColor(R.color.gray5A5));
        legend.setXEntrySpace(10);
        legend.setYEntrySpace(1);
        // Amounts are parsed from strings; a non-numeric or null amount makes Double.parseDouble
        // throw. The sum goes through double but is stored back as float after each step.
        float moneyFloat = 0;
        for (String key : itemMapList.keySet()) {
            for (ProjectExpendOtherData data : itemMapList.get(key)) {
                double m = moneyFloat + Double.parseDouble(data.getAmount());
                moneyFloat = (float) (m);
            }

        }
        List<PieEntry> entries = new ArrayList<>();
        // Ten colours are used in turn: the index wraps to 0 after the tenth, so an eleventh item
        // reuses the first colour.
        List<Integer> colorIds = Arrays.asList(R.color.color1, R.color.color2, R.color.color3, R.color.color4,
                R.color.color5, R.color.color6, R.color.color7, R.color.color8, R.color.color9, R.color.color10);
        String name = "";
        ArrayList<Integer> colors = new ArrayList<>();
        // With a nonzero total, each slice is its item's share in percent. For example, item sums
        // of 50 and 100 (total 150) give slices of about 33.3 and 66.7.
        if (moneyFloat != 0) {
            //饼状图数据
            int i = 0;
            for (String key : itemMapList.keySet()) {
                name = key;
                float itemMoney = 0;
                for (ProjectExpendOtherData data : itemMapList.get(key)) {
                    double m = itemMoney + Double.parseDouble(data.getAmount());
                    itemMoney = (float) (m);
                }
                itemMoney = (itemMoney * 100) / moneyFloat;
                // Names longer than five characters are cut to their first four plus "...", so
                // "abcdef" becomes "abcd..." while a five-character name stays whole.
                if (name.length() > 5) {
                    name = name.substring(0, 4) + "...";
                }
                entries.add(new PieEntry(itemMoney, name));
                colors.add(getResources().getColor(colorIds.get(i)));
                if (i < colorIds.size() - 1) {
                    i = i + 1;
                } else {
                    i = 0;
                }
            }
        } else {
            // When every amount is zero but items exist, each gets an equal integer slice of 100 /
            // n; with three items each slice is 33. With no items, entries stays empty and the
            // no-data text is set instead.
            if (itemMapList.keySet().size() > 0) {
                int k = 100 / itemMapList.keySet().size();
                int i = 0;
                for (String key : itemMapList.keySet()) {
                    name = key;
                    if (name.length() > 5) {
                        name = name.substring(0, 4) + "...";
                    }
                    entries.add(new PieEntry(k, name));
                    colors.add(getResources().getColor(colorIds.get(i)));
                    if (i < colorIds.size() - 1) {
                        i = i + 1;
                    } else {
                        i = 0;
                    }
                }
            } else {
                pieChart.setNoDataText("暂无支出");
            }
        }

        // The same colour list is used for the slices and their value text, so each value label
        // matches its slice.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setValueTextColors(colors);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values and names are drawn outside the slices, on lines shaped by the offset and length
        // settings above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        //饼状图数字比例大小
        data.setValueTextSize(12f);
        // The formatter is given the overall money total, not the percentage list.
        data.setValueFormatter(new DefaultValueFormate(moneyFloat));
        pieChart.setData(data);
        pieChart.invalidate();
    }

    @OnClick({R.id.tv_add_pay,  R.id.ll_beiyongjin, R.id.tv_costing_add, R.id.tv_start_costing, R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            //增加支出
            case R.id.tv_add_pay:
                // The action depends on the button's current text; any other text does nothing.
                // Both branches pass the project, and the node variant also passes the string "1".
                if (tvAddPay.getText().equals("增加支出")){
                    //增加支出
                        IntentUtil.getInstance().putSerializable(project).goActivity(activity, AddPayActivity.class);
                }else if(tvAddPay.getText().equals("增加支出节点")){
                    //增加支出节点
                    IntentUtil.getInstance().putSerializable(project).putString("1").goActivity(activity, AddProjectbudExpendsActivity.class);
                }
                break;
            case R.id.tv_costing_add:
                // Opens the budget entry page with the current project attached.
                IntentUtil.getInstance().putSerializable(project).putSerializable(project).goActivity(activity, AddProjectbudgetsActivity.class);
                break;

            case R.id.ll_beiyongjin:
                IntentUtil.getInstance().goActivity(activity, ProjectBeiyongjinActivity.class);
                break;

            case R.id.tv_start_costing:
                // Only toggles the flag and swaps the start prompt and costing tab row; it does
                // not reload data.
                isStartCosting = !isStartCosting;
                if (isStartCosting) {
                    llStartCosting.setVisibility(View.GONE);
                    llCostingTab.setVisibility(View.VISIBLE);
                } else {
                    llStartCosting.setVisibility(View.VISIBLE);
                    llCostingTab.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void projectExpend(ProjectExpendData projectExpend) {
        // Each field is replaced only when the value is non-null, so a missing value leaves the
        // previous text. The over-budget figure gets a percent sign appended.
        if (projectExpend.getExceedBudget() != null) {
            tvExceedBudget.setText(projectExpend.getExceedBudget() + "%");
        }
        if (projectExpend.getTotalBudget() != null) {
            tvTotalBudget.setText(projectExpend.getTotalBudget());
        }
        if (projectExpend.getTotalCost() != null) {
            tvTotalCost.setText(projectExpend.getTotalCost());
        }

    }

    @Override
    public void oneProject(ProjectItemData project) {
        if (project != null) {
            // Expend, income and imprest strings are passed through StringUtil.strToDoubleStr
            // before display.
            tvTotalPay.setText(StringUtil.strToDoubleStr(project.getExpend()));
            tvTotalIncome.setText(StringUtil.strToDoubleStr(project.getIncome()));
            tvTotalBeyongjin.setText(StringUtil.strToDoubleStr(project.getImprest()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void barList(List<ProjectBarData> barList) {
        initBarChart(barList);
    }

    /**
     * Draws one group per entry in barList, with an expend bar and a budget bar side by side. The
     * first call creates both data sets; later calls only replace their values.
     */
    private void initBarChart(List<ProjectBarData> barList) {

        chart.setOnChartValueSelectedListener(this);

        chart.getDescription().setEnabled(false);

        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        //设置按x轴缩放
        chart.setScaleMinima(1.2f, 1f);
        //允许x轴缩放
        chart.setScaleXEnabled(true);
        //设置y轴不能缩放
        chart.setScaleYEnabled(false);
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
        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        xAxis.setDrawGridLines(false);//不绘制格网线
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float axis value is truncated to an index into barList. Groups are one unit
                // wide from 0, so a label centred at 2.5 maps to index 2, and anything outside the
                // list shows blank.
                int label = (int) value;
                if (label >= 0 && label < barList.size()) {
                    return barList.get(label).getType();
                } else {
                    return "";
                }
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new MoneyValueFormate());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // With groups one unit wide, the axis runs from 0 to groupCount; for example, four types
        // span 0 to 4.
        int groupCount = barList.size();
        int startX = 0;
        int endX = startX + barList.size();
        float groupSpace = 0.08f;
        float barSpace = 0.06f; // x2 dataset
        float barWidth = 0.4f; // x2 dataset
        // (0.4 + 0.06) * 2 + 0.08 = 1.00 -> interval per "group"
        ArrayList<BarEntry> values1 = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        // Index i is the x position. values1 holds expend and values2 holds budget, both converted
        // with StringUtil.str2Float.
        for (int i = startX; i < endX; i++) {
            // startX is 0, so i - startX is just the list index.
            values1.add(new BarEntry(i, StringUtil.str2Float(barList.get(i - startX).getExpend())));

            values2.add(new BarEntry(i, StringUtil.str2Float(barList.get(i - startX).getBudget())));

        }
        // Reusing the existing sets at index 0 and 1 keeps their colours and labels; on first use
        // the actual set is blue and the budget set orange.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = chart.getData().getDataSetByIndex(0);
            BarDataSet set2 = chart.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values1, "实际");

            set1.setColor(getResources().getColor(R.color.blue015));
            BarDataSet set2 = new BarDataSet(values2, "预算");
            set2.setColor(getResources().getColor(R.color.orange663));


            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new MoneyValueFormate());

            chart.setData(data);
        }

        // specify the width each bar should have
        chart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        chart.getXAxis().setAxisMinimum(startX);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        chart.getXAxis().setAxisMaximum(startX + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        // Grouping has to come after the bar width and axis range are set, because it shifts
        // entries using that width and the spacing values.
        chart.groupBars(startX, groupSpace, barSpace);
        chart.invalidate();
        // More than six groups limits the visible window to six, which can be scrolled. Fewer than
        // six forces a six-unit window so a few bars are not stretched. Exactly six sets neither
        // limit.
        if (groupCount > 6) {
            chart.setVisibleXRangeMaximum(6);
        }
        if (groupCount < 6) {
            chart.setVisibleXRangeMinimum(6);
        }

    }


    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpensesList) {
        if (budgetExpensesList != null) {
            LinkedHashMap<String, List<ProjectBudgetExpendData>> itemMapList;
            itemMapList = new LinkedHashMap<>();
            for (int i = 0; i < budgetExpensesList.size(); i++) {
                ProjectBudgetExpendData data = budgetExpensesList.get(i);
                if (itemMapList.containsKey(data.getItem())) {
                    List<ProjectBudgetExpendData> list = itemMapList.get(data.getItem());
                    list.add(data);
                    itemMapList.put(data.getItem(), list);
                } else {
                    List<ProjectBudgetExpendData> list = new ArrayList<>();
                    list.add(data);
                    itemMapList.put(data.getItem(), list);
                }
            }

            // For example, two records for one item with amounts 100 and 50 call setYusuan(150.0)
            // on that item's row.
            for (String key : itemMapList.keySet()) {
                Double money = 0.00;
                for (ProjectBudgetExpendData data : itemMapList.get(key)) {
                    money = money + Double.parseDouble(data.getAmount());
                }
                if (viewmap.keySet().contains(key)) {
                    viewmap.get(key).setYusuan(money);
                }
            }
        }
    }

    /**
     * The callbacks from here through projectExpendOtherDetail are empty implementations of the
     * view interface; their results are ignored on this screen.
     */
    @Override
    public void typePaymentList(List<DictionaryData> typePaymentList) {

    }

    @Override
    public void typeExpensesList(List<DictionaryData> typeExpensesList) {

    }

    @Override
    public void typeset(List<TypeSetData> typesetList) {
    }

    @Override
    public void deleteTypeset(EditPayTypeView typesetList) {
    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpensesList, List<TypeSetData> typesetList) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendOtherDetail) {

    }


    /**
     * A funcState of "1", "2" or "4" turns costing on, and any other value turns it off.
     * requestMsg then reloads using the new flag.
     */
    @Override
    public void getCost(DeilBean data) {
        if (data.getFuncState().equals("1")) {
            isStartCosting = true;
            llStartCosting.setVisibility(View.VISIBLE);
        } else if (data.getFuncState().equals("2") || data.getFuncState().equals("4")) {
            llStartCosting.setVisibility(View.GONE);
            isStartCosting = true;
        } else {
            isStartCosting = false;
            llStartCosting.setVisibility(View.VISIBLE);
        }
        requestMsg();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_expend_home;
    }

    /**
     * Always asks for the expense records and the money totals. Cost and bar data are requested,
     * and the costing tab row shown, only while costing is on; when it is off, the tab row's
     * visibility is left as it was.
     */
    private void requestMsg() {
        llStartCosting.setVisibility(View.GONE);
        mPresenter.projectExpendOther(project.getId());
        mPresenter.projectExpendAllMoney(project.getId());
        if (isStartCosting) {
            mPresenter.projectbudgetsCost(project.getId());
            mPresenter.projectBardata(project.getId());
            llCostingTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bar selection is only logged; nothing on screen changes.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Activity", "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Activity", "Nothing selected.");
    }
}
