/*
 * Shows income and spending for one project over a date range: a pie chart of purchase,
 * reimbursement and other spending, income and spending totals, and four section views with their
 * item lists. The current project comes from the presenter's oneProject callback after
 * projectList() is called in initView, or from a ProjectItemData posted on the EventBus. Either
 * path stores it in project, writes the date label and project name, and asks the presenter for
 * projectExpend(id, start, end). The presenter answers through projectExpend(data), which fills
 * the chart and sections. The date picker, the add-pay button and the Boolean refresh event all
 * read the stored project.
 */
package com.galvitia.engine.activity.platform.project;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.DefaultValueFormate;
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
import com.galvitia.engine.widget.DateChooseWindow;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.galvitia.engine.widget.project.ProductExpendView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：项目收支页面
 */
public class ProjectExpendActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.chart1)
    PieChart pieChart;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.view_expenses)
    ProductExpendView viewExpenses;
    @BindView(R.id.view_purchase)
    ProductExpendView viewPurchase;
    @BindView(R.id.view_other_pay)
    ProductExpendView viewOtherPay;
    @BindView(R.id.view_imprest)
    ProductExpendView viewImprest;
    @BindView(R.id.scroll_layout_expend)
    ScrollView scrollLayoutExpend;
    @BindView(R.id.ll_content_project_expend)
    LinearLayout llContentProjectExpend;

    /**
     * Current project, shared by every callback here. It is null until oneProject or
     * onProjectEvent sets it, and the date picker, the add-pay button and the refresh event read
     * it afterwards.
     */
    ProjectItemData project;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_expend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目收支");
        // Registers for the ProjectItemData and Boolean events handled below. onDestroy
        // unregisters, so the subscription lasts only while this screen exists.
        EventBus.getDefault().register(this);
        // The presenter answers with oneProject, which loads that project's figures.
        mPresenter.projectList();
        setTopRightButton("切换项目", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the project chooser. This screen changes project only when a
                // ProjectItemData event reaches onProjectEvent.
                IntentUtil.getInstance().goActivity(activity, ComProjectAllChooseActivity.class);
            }
        });
    }


    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this, this);
    }


    @OnClick({R.id.tv_date, R.id.tv_add_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date://选择日期
                new DateChooseWindow(activity).builder().setListener(new DateChooseWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String startTime, String endTime) {

                        // Strips separators so a "yyyy-MM-dd HH:mm"-style string becomes one run
                        // of digits such as yyyyMMddHHmm. Numeric order then matches time order,
                        // as long as both strings use the same layout.
                        long start = StringUtil.str2Long(startTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                        long end = StringUtil.str2Long(endTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                        if (start > end) {
                            toastError("开始时间不能大于结束时间");
                            return;
                        }
                        // Only the label uses slashes. The request below still gets the picker's
                        // original dash-format strings.
                        String start1 = DateUtil.formatDate(startTime, "yyyy-MM-dd", "yyyy/MM/dd");
                        String end1 = DateUtil.formatDate(endTime, "yyyy-MM-dd", "yyyy/MM/dd");
                        tvDate.setText(start1 + "-" + end1);
                        // Needs a project to be loaded first. Until then only the label changes.
                        if (project != null) {
                            mPresenter.projectExpend(project.getId(), startTime, endTime);
                        }
                    }
                }).show();
                break;
            case R.id.tv_add_pay:
                // Passes the current project to AddPayActivity as a serializable extra.
                IntentUtil.getInstance().putSerializable(project).goActivity(activity, AddPayActivity.class);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData event) {
        project = event;
        String start1 = DateUtil.formatDate(event.getStartTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        String end1 = DateUtil.formatDate(project.getNowDate(), "yyyy-MM-dd", "yyyy/MM/dd");
        tvDate.setText(start1 + "-" + end1);
        tvProject.setText(StringUtil.textString(project.getName()));
        if (project.getId() != null) {
            mPresenter.projectExpend(project.getId(), start1.replaceAll("/", "-"), project.getNowDate());
        }
    }


    /**
     * 收到刷新事件时，重新加载当前项目的收支
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean boo) {
        // A false value is ignored. A true value repeats the same start/end derivation as
        // onProjectEvent for the stored project.
        if (boo) {
            String start1 = DateUtil.formatDate(project.getStartTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mPresenter.projectExpend(project.getId(), start1.replaceAll("/", "-"), project.getNowDate());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void oneProject(ProjectItemData project) {
        this.project = project;
        String start1 = DateUtil.formatDate(project.getStartTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        String end1 = DateUtil.formatDate(project.getNowDate(), "yyyy-MM-dd", "yyyy/MM/dd");
        tvDate.setText(start1 + "-" + end1);
        tvProject.setText(StringUtil.textString(project.getName()));
        mPresenter.projectExpend(project.getId(), project.getStartTime(), project.getNowDate());
    }

    @Override
    public void projectExpend(ProjectExpendData data) {

        initPieChart(data);
        tvTotalIncome.setText(String.format("%s元", StringUtil.strToDoubleStr(data.getTotalIncome())));
        tvTotalPay.setText(String.format("%s元", StringUtil.strToDoubleStr(data.getTotalPay())));
        viewExpenses.setData("报销支出", data.getExpenses(), data.getExpensesList());
        viewPurchase.setData("采购支出", data.getPurchase(), data.getPaymentList());
        viewOtherPay.setData("其他支出", data.getOtherPay(), data.getOtherPayList());
        viewImprest.setData("备用金支出", data.getImprest(), data.getImprestList());


    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> data) {
        llContentProjectExpend.removeAllViews();
        LinkedHashMap<String, List<ProjectExpendOtherData>> linkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < data.size(); i++) {
            ProjectExpendOtherData info = data.get(i);
            if (linkedHashMap.containsKey(info.getItem())) {
                List<ProjectExpendOtherData> list = linkedHashMap.get(info.getItem());
                list.add(info);
                linkedHashMap.put(info.getItem(), list);
            } else {
                List<ProjectExpendOtherData> list = new ArrayList<>();
                list.add(info);
                linkedHashMap.put(info.getItem(), list);
            }
        }
        Set<String> hs = linkedHashMap.keySet();
        for (String temp : hs) {

            ProductExpendView productExpendView = new ProductExpendView(this);
            llContentProjectExpend.addView(productExpendView);

        }

    }

    @Override
    public void typeExpensesList(List<DictionaryData> typeExpensesList) {

    }


    @Override
    public void typePaymentList(List<DictionaryData> typePaymentList) {

    }

    @Override
    public void typeset(List<TypeSetData> typeSetDataList) {

    }


    @Override
    public void deleteTypeset(EditPayTypeView editPayTypeView) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData data) {

    }

    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpensesList, List<TypeSetData> typeSetDataList) {


    }

    @Override
    public void barList(List<ProjectBarData> barList) {

    }

    @Override
    public void getCost(DeilBean budgetExpensesList) {

    }

    /**
     * 初始化饼状图
     */
    private void initPieChart(ProjectExpendData data) {
        // Values are drawn as percentages of the whole pie.
        pieChart.setUsePercentValues(true);
        // 设置右下角标签
        Description description = new Description();
        // An empty description hides the chart's default corner label.
        description.setText("");
        pieChart.setDescription(description);
        // 设置图例样式
        Legend legend = pieChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextSize(14);
        legend.setTextColor(Color.BLACK);
        // 图例项之间的间距
        legend.setXEntrySpace(10);
        legend.setYEntrySpace(10);
        // The chart covers three of the four spending kinds. Slices are normalised to percentages
        // of their sum: purchase 30, expenses 10, other 0 gives allWeight 40 and slices of 75 and
        // 25.
        float purchase = StringUtil.str2Float(data.getPurchase());
        float expenses = StringUtil.str2Float(data.getExpenses());
        float otherPay = StringUtil.str2Float(data.getOtherPay());
        float allWeight = purchase + expenses + otherPay;
        List<PieEntry> entryList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // With nothing spent, three equal placeholder slices of 33 keep the chart from being
        // empty. With percent values on, they show as equal thirds.
        if (allWeight == 0) {
            entryList.add(new PieEntry(33, "采购"));
            entryList.add(new PieEntry(33, "报销"));
            entryList.add(new PieEntry(33, "其他"));
            colorList.add(getResources().getColor(R.color.blue015));
            colorList.add(getResources().getColor(R.color.orangeFFD));
            colorList.add(getResources().getColor(R.color.green_2FD));
        } else {
            // Zero or negative amounts get no slice. Each color is added together with its entry,
            // so color positions stay matched to slices when some are skipped.
            if (purchase > 0) {
                entryList.add(new PieEntry(purchase * 100 / allWeight, "采购"));
                colorList.add(getResources().getColor(R.color.blue015));
            }
            if (expenses > 0) {
                entryList.add(new PieEntry(expenses * 100 / allWeight, "报销"));
                colorList.add(getResources().getColor(R.color.orangeFFD));
            }
            if (otherPay > 0) {
                entryList.add(new PieEntry(otherPay * 100 / allWeight, "其他"));
                colorList.add(getResources().getColor(R.color.green_2FD));
            }
        }
        PieDataSet set = new PieDataSet(entryList, "");
        set.setColors(colorList);
        PieData pieData = new PieData(set);
        // 设置显示样式
        pieData.setDrawValues(true);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(12f);
        // The formatter gets the raw total rather than the percentages.
        pieData.setValueFormatter(new DefaultValueFormate(allWeight));
        pieChart.setData(pieData);
        // 刷新整个视图
        pieChart.invalidate();
    }
}
