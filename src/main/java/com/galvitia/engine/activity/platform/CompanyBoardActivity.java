/*
 * Shows a company dashboard of contract, expense and imprest totals, a pie chart with a paged
 * legend grid for two expense breakdowns, and a grouped monthly bar chart, all scoped by a date
 * range, a year and a set of selected projects. initView fills in the default range and the
 * all-projects entry, then initDate sends two presenter requests whose results come back through
 * getBoardData and getMonthShouZHiData. getBoardData stores the payment and reimbursement lists
 * that the tab listener switches between. initPieChart redraws the pie, refills MyAdapter and
 * resets the page indicator from whichever list it is given. Each picker re-requests only the part
 * it affects, and a project choice arrives as an EventBus event that resets the dates and reloads
 * both requests.
 */
package com.galvitia.engine.activity.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.project.ProjectMultiselectActivity;
import com.galvitia.engine.model.DefaultValueFormate;
import com.galvitia.engine.model.MoneyValueFormate;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.calendar.YearPopupWindow;
import com.galvitia.engine.widget.indicator.HoIndicator;
import com.galvitia.engine.widget.mpchart.shouzhiMarkerView;
import com.galvitia.engine.widget.pagerlayoutmanager.PagerConfig;
import com.galvitia.engine.widget.pagerlayoutmanager.PagerGridLayoutManager;
import com.galvitia.engine.widget.pagerlayoutmanager.PagerGridSnapHelper;
import com.github.mikephil.charting.charts.BarChart;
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ProjectView for its ProjectPresenter and as the page listener of the legend grid's
 * layout manager, whose onPageSelect moves the indicator.
 */
public class CompanyBoardActivity extends BaseNoTopBarActivity<ProjectPresenter> implements ProjectView, PagerGridLayoutManager.PageListener, OnChartValueSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.hIndicator)
    HoIndicator hIndicator;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_choose_year)
    TextView tvChooseYear;
    @BindView(R.id.recycler_view_project)
    RecyclerView recyclerViewProject;
    @BindView(R.id.btn_choose_project)
    ImageView btnChooseProject;


    /**
     * initView and onProjectEvent overwrite these with the company creation date, today and the
     * current year before any request is sent. They are the values passed to boardData and
     * boardMonth.
     */
    String startTime = "2021-10-26";
    String endTime = "2021-10-26";
    String year = "2021";

    private MyAdapter mAdapter;
    private PagerGridLayoutManager mLayoutManager;
    /**
     * Breakdowns from the last board result, which getBoardData replaces. Neither is ever null,
     * and the tab listener picks which one initPieChart draws.
     */
    private List<CompanyBoardData.PaymentDetails.Payment> paymentList = new ArrayList<>();
    private List<CompanyBoardData.PaymentDetails.Payment> reimbursementsList = new ArrayList<>();
    @BindView(R.id.pei_chart)
    PieChart pieChart;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    /**
     * Number of six-cell legend pages, set in initPieChart and read by onPageSelect to size the
     * indicator.
     */
    private int totalSize;//总页数
    @BindView(R.id.tv_shuju_jiafanghetong)
    TextView tvShujuJiafanghetong;
    @BindView(R.id.tv_shuju_qianzheng)
    TextView tvShujuQianzheng;
    @BindView(R.id.tv_shuju_zonghuikuan)
    TextView tvShujuZonghuikuan;
    @BindView(R.id.tv_shuju_zongzhichu)
    TextView tvShujuZongzhichu;
    @BindView(R.id.tv_shuju_caigouhetong)
    TextView tvShujuCaigouhetong;
    @BindView(R.id.tv_shuju_laowuhetong)
    TextView tvShujuLaowuhetong;
    @BindView(R.id.tv_shuju_duiyihetong)
    TextView tvShujuDuiyihetong;
    @BindView(R.id.tv_shuju_other)
    TextView tvShujuOther;
    @BindView(R.id.tv_shuju_pay_yifukuan)
    TextView tvShujuPayYifukuan;
    @BindView(R.id.tv_shuju_pay_weiyifukuan)
    TextView tvShujuPayWeiyifukuan;
    @BindView(R.id.tv_shuju_baoxiao_yifukuan)
    TextView tvShujuBaoxiaoYifukuan;
    @BindView(R.id.tv_shuju_baoxiao_weiyifukuan)
    TextView tvShujuBaoxiaoWeiyifukuan;
    @BindView(R.id.tv_shuju_hetongweifukuan)
    TextView tvShujuHetongweifukuan;
    @BindView(R.id.tv_shuju_whkze)
    TextView tvShujuWhkze;
    @BindView(R.id.tv_beiyongjin_zonge)
    TextView tvBeiyongjinZonge;
    @BindView(R.id.tv_beiyongjin_guihuan)
    TextView tvBeiyongjinGuihuan;
    @BindView(R.id.tv_beiyongjin_baoxiaodikou)
    TextView tvBeiyongjinBaoxiaodikou;
    @BindView(R.id.tv_beiyongjin_zhichu)
    TextView tvBeiyongjinZhichu;
    private CommonDialog diolog;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    QuickAdapter mAdapterProject;
    RecyclerViewHelper viewHelperProject;
    /**
     * Projects that scope both requests. initView and onProjectEvent always leave at least one
     * entry in it, falling back to chooseProject.
     */
    List<ProjectItemData> chooseProjectList = new ArrayList<>();
    /**
     * The all-projects entry, reused whenever the selection comes back empty. Its id is blank, so
     * getProjectId returns an empty string when it is the only entry.
     */
    ProjectItemData chooseProject;//全部项目数据
    /**
     * Sum of the amounts in the list last drawn by initPieChart. It is kept as a field because the
     * pie's onNothingSelected listener reads it later to rebuild the centre text.
     */
    float totalPay = 0.0F;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_company_board;
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    @Override
    protected void initData(Intent mIntent) {
        super.initData(mIntent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so selection events reach onProjectEvent
        // while this activity is alive.
        EventBus.getDefault().register(this);
        initTop();
        // The board range defaults to the company's creation date through today, and the bar chart
        // year defaults to the current year.
        startTime= StringUtil.textString(MyApplication.getApplication().getLoginInfo().getCompanyCreatedTime());
        endTime= DateUtil.getNowTimeFormat("yyyy-MM-dd");
        year= DateUtil.getNowTimeFormat("yyyy");
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        tvChooseYear.setText(year);
        // These run before initDate because initDate fills mAdapterProject and the board result
        // leads to initPieChart, which writes into mAdapter.
        initTab();
        initRecy();
        initProjectRecyclerView();
        //生成一个全部项目选项
        chooseProject=new ProjectItemData();
        // Added before initDate so getProjectId has one entry to join on the first request.
        chooseProject.setName("企业总数据");
        chooseProject.setId("");
        chooseProjectList.add(chooseProject);
        initDate();
    }
    /**
     * Sets up the horizontal strip that lists the selected projects. initDate hands it
     * chooseProjectList.
     */
    private void initProjectRecyclerView() {
        mAdapterProject = getProjectAdapter();
        viewHelperProject = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewHorizontalStyle(this, recyclerViewProject)
                .setRecyclerViewAdapter(mAdapterProject);
    }
    public QuickAdapter getProjectAdapter() {
        // Each cell binds only the project's name into tv_name.
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.recycler_item_companyboard_project) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                helper.setText(R.id.tv_name, item.getName());
            }
            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
            }
        };
    }
    /**
     * The legend grid pages horizontally through two rows of three cells. The snap helper stops on
     * whole pages, and the page listener drives onPageSelect.
     */
    private void initRecy() {
        mLayoutManager = new PagerGridLayoutManager(2, 3, PagerGridLayoutManager.HORIZONTAL);
        mLayoutManager.setPageListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView);
        PagerConfig.setShowLog(true);
        mAdapter = new MyAdapter();
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mAdapter.getItemCount();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Tab 0 shows the reimbursement breakdown and tab 1 the payment breakdown. Only onTabSelected
     * reacts, so tapping the tab that is already selected does not redraw.
     */
    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("报销支出"));
        tabLayout.addTab(tabLayout.newTab().setText("付款支出"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    initPieChart(reimbursementsList,"报销支出");
                } else {
                    initPieChart(paymentList,"付款支出");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTop() {
        initStatusBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    /**
     * Reloads every section for the current selection: the project strip, the board totals for
     * startTime through endTime, and the monthly figures for year.
     */
    private void initDate() {
        mAdapterProject.setList(chooseProjectList);
        mPresenter.boardData(startTime, endTime, "", StringUtil.textString(getProjectId()));
        mPresenter.boardMonth("", "", year,  StringUtil.textString(getProjectId()));
    }

    /**
     * Joins the selected ids with commas and no trailing separator. For example, ids p1 and p2
     * give p1,p2, and a single entry gives just its id.
     */
    private String getProjectId(){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < chooseProjectList.size(); i++) {
            stringBuffer.append(chooseProjectList.get(i).getId());
            if (i < chooseProjectList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }
    @Override
    public void getBoardData(CompanyBoardData data) {
        if (data.getContractCollect() != null) {
            tvShujuJiafanghetong.setText(StringUtil.textString(data.getContractCollect().getPartyA()));
            tvShujuQianzheng.setText(StringUtil.textString(data.getContractCollect().getVisaSum()));
            tvShujuZonghuikuan.setText(StringUtil.textString(data.getContractCollect().getBackToArticleSum()));
            tvShujuZongzhichu.setText(StringUtil.textString(data.getContractCollect().getExpendSum()));

            tvShujuCaigouhetong.setText(StringUtil.textString(data.getContractCollect().getPurchaseContract()));
            tvShujuLaowuhetong.setText(StringUtil.textString(data.getContractCollect().getLabourContract()));
            tvShujuDuiyihetong.setText(StringUtil.textString(data.getContractCollect().getPartyB()));
            tvShujuOther.setText(StringUtil.textString(data.getContractCollect().getOtherContract()));

            tvShujuHetongweifukuan.setText(StringUtil.textString(data.getContractCollect().getNotPaySum()));
            tvShujuWhkze.setText(StringUtil.textString(data.getContractCollect().getNotReturnMoney()));
        }

        if (data.getExpensesCollect() != null) {
            tvShujuPayYifukuan.setText(StringUtil.textString(data.getExpensesCollect().getPaidPayment()));
            tvShujuPayWeiyifukuan.setText(StringUtil.textString(data.getExpensesCollect().getUnpaidPayment()));
            tvShujuBaoxiaoYifukuan.setText(StringUtil.textString(data.getExpensesCollect().getPaidExpenses()));
            tvShujuBaoxiaoWeiyifukuan.setText(StringUtil.textString(data.getExpensesCollect().getUnpaidExpenses()));
        }

        if (data.getImprestInfo() != null) {
            tvBeiyongjinBaoxiaodikou.setText(StringUtil.textString(data.getImprestInfo().getDeduction()));
            tvBeiyongjinZhichu.setText(StringUtil.textString(data.getImprestInfo().getDisburse()));
            tvBeiyongjinZonge.setText(StringUtil.textString(data.getImprestInfo().getSurplus()));
            tvBeiyongjinGuihuan.setText(StringUtil.textString(data.getImprestInfo().getRevert()));
        }

        // An absent list becomes an empty one, so initPieChart can always iterate and size it.
        if (data.getPaymentDetails().getPayment() != null) {
            paymentList = data.getPaymentDetails().getPayment();
        } else {
            paymentList = new ArrayList<>();
        }
        if (data.getPaymentDetails().getReimbursements() != null) {
            reimbursementsList = data.getPaymentDetails().getReimbursements();
        } else {
            reimbursementsList = new ArrayList<>();
        }
        // select() fires onTabSelected only when another tab was selected. The direct call below
        // covers the case where tab 0 was already selected, so coming from tab 1 the pie is drawn
        // twice.
        tabLayout.getTabAt(0).select();

        initPieChart(reimbursementsList,"报销支出");

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {
        List<ProjectBarData> list = new ArrayList<>();
        for (String key : data.keySet()) {
            ProjectBarData item = new ProjectBarData();
            item.setType(key);
            item.setExpend(data.get(key).getZhichu());
            item.setBudget(data.get(key).getShouru());
            list.add(item);

        }

        // HashMap iteration order is unspecified, so the rows are sorted by key with
        // String.compareTo. This gives lexicographic order on the key text.
        Collections.sort(list,(o1,o2)-> o1.getType().compareTo(o2.getType()));
        initBarChart(list);
    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void getProjectAllData(ProjectItemData detail) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int total) {

    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }


    /**
     * The date pickers reload only boardData, and the year picker reloads only boardMonth. The
     * help title opens the explanation dialog.
     */
    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.btn_choose_project, R.id.tv_choose_year, R.id.tv_shuju_whkze_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shuju_whkze_title:
                initBangZhu();
                break;
            case R.id.ll_start_time:
                CalendarPopupWindow calendarPopupWindowStart = new CalendarPopupWindow(this);
                // The picker opens at the date currently shown. Its callback rebuilds a yyyy-MM-dd
                // string from the year in times1 and the month-day in times2, converted from the
                // MM月dd日 pattern to MM-dd.
                calendarPopupWindowStart.builder().setTime(tvStartTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String times1, String times2, String times3) {
                        startTime = times1 + "-" + DateUtil.formatDate(times2, "MM月dd日", "MM-dd");
                        tvStartTime.setText(startTime);
                        mPresenter.boardData(startTime, endTime, "", StringUtil.textString(getProjectId()));
                    }
                }).show();
                break;
            case R.id.ll_end_time:
                CalendarPopupWindow calendarPopupWindowEnd = new CalendarPopupWindow(this);
                calendarPopupWindowEnd.builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String times1, String times2, String times3) {
                        endTime = times1 + "-" + DateUtil.formatDate(times2, "MM月dd日", "MM-dd");
                        tvEndTime.setText(endTime);
                        mPresenter.boardData(startTime, endTime, "", StringUtil.textString(getProjectId()));
                    }
                }).show();
                break;
            case R.id.tv_choose_year:
                YearPopupWindow popupWindowYear = new YearPopupWindow(this);
                // The picker opens at the year currently shown, and the new year only affects the
                // bar chart request.
                popupWindowYear.builder().setTime(tvChooseYear.getText().toString()).setListener(new YearPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String times1) {
                        year = times1;
                        tvChooseYear.setText(year);
                        mPresenter.boardMonth("", "", year, getProjectId());
                    }
                }).show();
                break;
            case R.id.btn_choose_project:
              // Passes the current selection to the multiselect screen. This activity takes in a
              // new selection only through onProjectEvent.
              IntentUtil.getInstance().putSerializable("chooseProjectList",(Serializable) chooseProjectList).goActivity(this, ProjectMultiselectActivity.class);

                break;
        }

    }

    /**
     * Builds a new help dialog on each tap, showing how the unreturned amount is derived. The
     * close handler reads the diolog field, which is assigned before the dialog is shown, so it
     * dismisses this newest dialog.
     */
    private void initBangZhu() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bangzhu, null);
        TextView tvCallTitle=view.findViewById(R.id.tv_call_title);
        TextView tv_call_number = view.findViewById(R.id.tv_call_number);
        TextView tv_known = view.findViewById(R.id.tv_known);
        // Only the explanation line is shown; the title view is hidden.
        tvCallTitle.setVisibility(View.GONE);
        tv_call_number.setText("未回款额为（对甲合同总额+签证金额）-总回款额");
        tv_known.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        diolog = new CommonDialog(activity, view, true);
        diolog.show();
    }

    /**
     * Draws list as percentage slices and updates the centre text. It then refills the legend grid
     * and page indicator from the same list, so the grid always matches the pie.
     */
    private void initPieChart(List<CompanyBoardData.PaymentDetails.Payment> list,String title) {
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(25, 0, 20, 0);
        //设置不显示label
        pieChart.setDrawEntryLabels(false);
        pieChart.setCenterTextColor(getResources().getColor(R.color.gray_9EA));
        pieChart.setCenterTextSizePixels((float) 30);
        //不显示描述
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        Legend l = pieChart.getLegend();
//        设置不显示图例
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setTextSize(14);
        l.setTextColor(getResources().getColor(R.color.gray5A5));
        l.setXEntrySpace(10f);
        l.setYEntrySpace(1f);

        // Reset before summing, so the total of a previously drawn list does not carry over.
        totalPay= 0f;
        for (int i = 0; i < list.size(); i++) {
            totalPay = (float) (totalPay + Double.parseDouble(list.get(i).getAmount()));
        }
        if (list.size() > 0) {
            // The centre starts on the first item's share. With a zero total, each of n items gets
            // 100 / n in integer arithmetic, so 3 items show 33. Otherwise it is amount * 100 /
            // total, so 25 of 200 gives 12.5 before StringUtil.doubleToStr formats it.
            pieChart.setCenterText(this.generateCenterSpannableText(list.get(0).getItemType(), StringUtil.doubleToStr(totalPay == 0 ? 100 / list.size() : 100 * Double.parseDouble(list.get(0).getAmount()) / totalPay) + "%"));
        } else {
            // Reached only for an empty list. generateCenterSpannableText forces the number to 0%
            // for the no-data label anyway.
            pieChart.setCenterText(this.generateCenterSpannableText("暂无占比数据", list.size() > 0 ? "100%" : "0%"));
        }

        List<PieEntry> entries = new ArrayList<>();
        // Ten palette colours; slices beyond the tenth reuse them from the start.
        List<Integer> list_colors = Arrays.asList(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4,
                R.color.color5, R.color.color6,
                R.color.color7, R.color.color8,
                R.color.color9, R.color.color10
        );
        ArrayList<Integer> colors = new ArrayList<>();
        int j = 0;
        // A zero total splits the pie evenly, so items whose amounts are all zero still appear as
        // slices.
        if (totalPay == 0) {
           //无数据的情况
            if (list.size() > 0) {
               //在没有数据的情况下实际有项目
                for (int i = 0; i < list.size(); i++) {
                    // This is integer division, so 3 items give 33 each. The slices remain equal
                    // to one another.
                    float percent=100 / list.size();
                    String label = list.get(i).getItemType();
                    entries.add(new PieEntry(percent, label));
                    colors.add(getResources().getColor(list_colors.get(j)));
                    // j walks the palette and wraps to 0 after the tenth colour, matching the i %
                    // 10 used in the other branch.
                    if (j < list_colors.size() - 1) {
                        j++;
                    } else {
                        j = 0;
                    }
                }
            } else {
                // An empty list still gets one full slice, coloured with the second palette entry,
                // so the chart is not blank.
                entries.add(new PieEntry(100, "暂无占比数据"));
                colors.add(getResources().getColor(list_colors.get(1)));
            }

        } else {
            for (int i = 0; i < list.size(); i++) {
                // Each slice is its share of totalPay in percent; for example, 50 of 200 gives 25.
                float percent = (float) (0 + Double.parseDouble(list.get(i).getAmount())) * 100 / totalPay;
                String label = list.get(i).getItemType();
                entries.add(new PieEntry(percent, label));
                colors.add(getResources().getColor(list_colors.get(i % 10)));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
//        要使用Android中定义的颜色，需要使用getResources().getColor(resourceId)进行获取
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Value labels are turned off, so percentages appear only in the centre text.
        data.setDrawValues(false);
        data.setValueTextSize(12);
        //将使用百分比格式，因为我们的PieChart值是百分比
        data.setValueFormatter(new DefaultValueFormate(totalPay));
        pieChart.setData(data);
        // Tapping a slice shows its label and stored percent in the centre. Clearing the selection
        // goes back to the first item's share, using the list captured here and the current
        // totalPay.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pe = (PieEntry) e;
                pieChart.setCenterText(generateCenterSpannableText(pe.getLabel(), StringUtil.strToDoubleStr("" + pe.getValue()) + "%"));
            }

            @Override
            public void onNothingSelected() {
                // 显示说明的文字
                if (list.size() > 0) {
                    pieChart.setCenterText(generateCenterSpannableText(list.get(0).getItemType(), StringUtil.doubleToStr(totalPay == 0 ? 100 / list.size() : 100 * Double.parseDouble(list.get(0).getAmount()) / totalPay) + "%"));
                } else {
                    pieChart.setCenterText(generateCenterSpannableText("暂无占比数据", list.size() > 0 ? "100%" : "0%"));
                }
            }
        });
        pieChart.invalidate();
        // The grid lists the same items in the same order, so each cell's position % 10 colour
        // matches its slice.
        mAdapter.data.clear();
        mAdapter.data.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // This is the ceiling of size / 6 for the six-cell pages. For example, 7 items give 2
        // pages, 6 give 1 and 0 give 0.
        totalSize = list.size() / 6 + ((list.size() % 6) > 0 ? 1 : 0);
        if (totalSize > 0) {
            // Width of one page on the indicator, 1 / pages to 2 decimals with rounding mode
            // ROUND_HALF_DOWN, e.g. 3 pages give 0.33.
            float ceil = (new BigDecimal("1").divide(new BigDecimal(totalSize), 2, BigDecimal.ROUND_HALF_DOWN).floatValue());//HoIndicator宽度占比
            // The indicator starts on page 0, spanning from 0 to the width of one page.
            hIndicator.setIndicatorLeft(0, ceil);
        } else {
            hIndicator.setIndicatorLeft(0, 0);
        }
        // The indicator is shown only when there is more than one page.
        if (totalSize > 1) {
            hIndicator.setVisibility(View.VISIBLE);
        } else {
            hIndicator.setVisibility(View.GONE);
        }
    }
    // 定义圆形控件中的文本
    private SpannableString generateCenterSpannableText(String title, String number) {
        // The no-data label is always paired with 0%, whatever number the caller passed.
        if (title.equals("暂无占比数据")) {
            number = "0%";
        }
        // The title is drawn smaller and grey. Everything from the newline onward is drawn larger,
        // bold and blue.
        SpannableString s = new SpannableString(title + "\n" + number);
        //第一个参数是大小的比例，第二个参数是开始位置，第三个是结束位置
        s.setSpan(new RelativeSizeSpan(0.8f), 0, title.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_9EA)), 0, title.length(), 0);
        //第一个参数是大小的比例，第二个参数是开始位置，第三个是结束位置
        s.setSpan(new RelativeSizeSpan(1.2f), title.length(), s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), title.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue015)), title.length(), s.length(), 0);
        return s;
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
    }



    /**
     * Draws expend and budget as a pair of bars for each row of mBarList, labelled with the row
     * type plus a month suffix. An empty list is filled in place with twelve zero rows typed 1 to
     * 12, so the axis still spans a full year.
     */
    private void initBarChart(List<ProjectBarData> mBarList) {
        if(mBarList.size()==0){
            for (int i = 1; i <=12 ; i++) {
                ProjectBarData item = new ProjectBarData();
                item.setType(i+"");
                item.setExpend("0");
                item.setBudget("0");
                mBarList.add(item);
            }
        }
        // The marker receives the list after any padding above, so it sees the same rows as the
        // bars.
        shouzhiMarkerView mv = new shouzhiMarkerView(this, R.layout.shouzhi_marker_view,mBarList);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("Activity", "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {
            }
        });
        barChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        // Starts zoomed to 1.2 on the x axis with x-only scaling, so the user can pan across
        // months.
        barChart.setScaleMinima(1.2f, 1f);
        barChart.setScaleXEnabled(true);
        //单项放大
        barChart.setScaleYEnabled(false);
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
//        隐藏支出预算文字
        l.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With centred labels the axis asks for group centres such as 2.5, and the int
                // cast maps that to row 2. Positions outside the rows get an empty label.
                int index = (int) value;
                if(index>=0&&index<mBarList.size()){
                    return mBarList.get(index).getType() + "月";
                }
                return "";
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setValueFormatter(new MoneyValueFormate());
        leftAxis.setDrawGridLines(false);

        // Keeps 35 percent headroom above the tallest bar, with the axis fixed to start at zero.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        // One group per row. Rows are entered at x 0 to size - 1 before groupBars spreads them
        // out.
        int groupCount = mBarList.size()-0 + 0;
        int startYear = 0;
        int endYear = startYear + groupCount;

        float groupSpace = 0.08f;
        float barSpace = 0.06f;
        float barWidth = 0.4f; // x2 DataSet
        // (0.4 + 0.06) * 2 + 0.08 = 1.00 -> interval per "group"

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        // yVals1 holds the expend values and yVals2 the budget values, with StringUtil.str2Float
        // converting the text amounts.
        for (int i = startYear; i < endYear; i++) {
            yVals1.add(new BarEntry(i, StringUtil.str2Float(mBarList.get(i).getExpend())));
            yVals2.add(new BarEntry(i, StringUtil.str2Float(mBarList.get(i).getBudget())));
        }

        BarDataSet set1, set2;

        // On later calls the two existing data sets get new values and the chart is notified, so
        // their colours and labels from the first call stay. Only the first call creates the sets.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            set1 = barChart.getData().getDataSetByIndex(0);
            set2 = barChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            barChart.getData().notifyDataChanged();
            barChart.getBarData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // create 2 DataSets
            set1 = new BarDataSet(yVals1, "实际");
            set1.setColor(getResources().getColor(R.color.blue015));
            set2 = new BarDataSet(yVals2, "预算");
            set2.setColor(getResources().getColor(R.color.orange663));
            BarData data = new BarData(set1, set2);

            barChart.setData(data);
        }
        // Both sets use the same money formatter as the left axis.
        set1.setValueFormatter(new MoneyValueFormate());
        set2.setValueFormatter(new MoneyValueFormate());
        // specify the width each bar should have
        barChart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        barChart.getXAxis().setAxisMinimum(startYear);

        // One group spans exactly 1.0, so groupBars places group i from x = i to i + 1. This is
        // why the label formatter can truncate x to a row index, and it needs the bar width set
        // first.
        barChart.groupBars(startYear, groupSpace, barSpace);
        barChart.invalidate();
//设置柱形图可见的最大范围（超出放大）
                barChart.setVisibleXRangeMaximum(6f);
                barChart.setVisibleXRangeMinimum(6f);
    }
    /**
     * Moves the indicator to the selected page's share of its width. For example, with 3 pages
     * each width is 0.33, and page 1 spans 0.33 to 0.66.
     */
    @Override
    public void onPageSelect(int pageIndex) {
        if (totalSize > 0) {
            float percent = new BigDecimal("1").divide(new BigDecimal(totalSize), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();
            hIndicator.setIndicatorLeft(pageIndex * percent, percent * (pageIndex + 1));
        }

    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Activity", "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Activity", "Nothing selected.");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events of type 25 carry a new project selection. An empty or null list falls back to the
     * all-projects entry, so getProjectId always has an entry to join.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew entity) {
        // 项目多选返回的结果
        if (entity.getType() == 25) {
            chooseProjectList.clear();
            if (entity.getProjectList()==null||entity.getProjectList().size()==0){
                chooseProjectList.add(chooseProject);
            }else {
                chooseProjectList.addAll(entity.getProjectList());
            }
            // The range and year return to the same defaults as in initView before initDate
            // reloads every section for the new selection.
            startTime= StringUtil.textString(MyApplication.getApplication().getLoginInfo().getCompanyCreatedTime());
            endTime= DateUtil.getNowTimeFormat("yyyy-MM-dd");
            year= DateUtil.getNowTimeFormat("yyyy");
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
            tvChooseYear.setText(year);
            initDate();
        }
    }

    /**
     * Legend grid for the pie. Each cell shows an item's type, amount and colour swatch, and right
     * and bottom divider views are toggled to draw grid lines between cells.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        Context context;
        int num=0;//颜色索引
        public List<CompanyBoardData.PaymentDetails.Payment> data = new ArrayList<>();
        List<Integer> colorList = Arrays.asList(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4,
                R.color.color5, R.color.color6,
                R.color.color7, R.color.color8,
                R.color.color9, R.color.color10
        );
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The parent's context is kept for the colour lookup in onBindViewHolder.
            context = parent.getContext();
            View view = inflater.inflate(R.layout.item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final String title = data.get(position).getItemType();
            holder.tv_title.setText(title);
            holder.tv_amount.setText(data.get(position).getAmount());
            //设置颜色
            num=position%10;
            holder.tv_color.setBackgroundColor(context.getResources().getColor(colorList.get(num)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a cell passes its type and amount, on two lines, to toastError.
                    toastError(title + "\n" + data.get(position).getAmount());
                }
            });

            // The right divider is hidden in every third cell and in the last cell. For example,
            // with 8 items positions 2, 5 and 7 hide it.
            if ((position + 1) % 3 == 0 || position == (data.size() - 1)) {
                holder.spilt_right.setVisibility(View.INVISIBLE);
            } else {
                holder.spilt_right.setVisibility(View.VISIBLE);
            }
            // y is the number of three-cell rows, rounded up, and x is the 1-based row of this
            // position. The bottom divider is hidden on even rows and on the last row. With 7
            // items y = 3: positions 0 to 2 (row 1) keep it, while 3 to 5 (row 2) and 6 (row 3)
            // hide it.
            int y = (data.size() / 3 + (data.size() % 3 > 0 ? 1 : 0));
            int x = (position / 3 + 1);
            if (x % 2 == 0 || x == y) {
                holder.spilt_bottom.setVisibility(View.INVISIBLE);
            } else {
                holder.spilt_bottom.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title, tv_amount,tv_color;
            View spilt_right;
            View spilt_bottom;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_amount = itemView.findViewById(R.id.tv_amount);
                tv_color=itemView.findViewById(R.id.tv_color);
                spilt_right = itemView.findViewById(R.id.spilt_right);
                spilt_bottom = itemView.findViewById(R.id.spilt_bottom);
            }
        }
    }
}
