/*
 * Shows a project's profit and loss screen. It has header totals, a payment-progress ring, a pie
 * chart of budget items with spending, a monthly spending line chart, rows of budget items and a
 * four-tab grid of contract, purchase and labour figures. initView builds the static parts with
 * empty data, and requestMsg then asks the ProjectExpendPresenter for the project's numbers. The
 * projectExpend callback fills the header, pie chart, rows and tab lists, and barList feeds the
 * line chart. The project taken from MyApplication, the four tab lists, timeType and totalPay are
 * fields shared by these steps and by the click, tab and chart listeners. A successful EventBus
 * event of type 8 repeats the requests, so each render step clears or replaces what the previous
 * one built.
 */
package com.galvitia.engine.activity.manage.project;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.DayAxisValueFormatter;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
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
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.entity.projectDataItemEntity;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.appbar.AppBarStateChangeListener;
import com.galvitia.engine.widget.circleprogress.CircularProgressView;
import com.galvitia.engine.widget.mpchart.LineMarkerView;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.galvitia.engine.widget.project.ProductExpendView2;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectProfitLossActivity extends BaseNoTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {

    @BindView(R.id.app_bar)
    AppBarLayout   mAppBarLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout   collapsingToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_time)
    TextView tvProjectTime;

    @BindView(R.id.tv_project_huikuan)
    TextView tvProjectHuikuan;
    @BindView(R.id.tv_project_zhichuyusuan)
    TextView tvProjectZhichuyusuan;
    @BindView(R.id.tv_project_zhichu)
    TextView tvProjectZhichu;
    @BindView(R.id.tv_project_beiyongjin_weiguihuan)
    TextView tvProjectBeiyongjinWeiguihuan;
    @BindView(R.id.tv_project_yingkui)
    TextView tvProjectYingkui;
    @BindView(R.id.tv_project_beiyongjin_yiguihuan)
    TextView tvProjectBeiyongjinYiguihuan;

    @BindView(R.id.ll_content)
    LinearLayout   llContent;
    @BindView(R.id.ll_content1)
    LinearLayout   llContent1;
    @BindView(R.id.ll_content2)
    LinearLayout   llContent2;

    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.btn_beiyongjin_lookmore)
    TextView btnBeiyongjinLookmore;
    @BindView(R.id.btn_yusuan_lookmore)
    TextView         btnYusuanLookmore;
    @BindView(R.id.btn_zhijin)
    TextView         btnZhijin;
    @BindView(R.id.btn_jinyinian)
    TextView         btnJinyinian;
    @BindView(R.id.btn_jinliangnian)
    TextView         btnJinliangnian;
    @BindView(R.id.ll_linechart)
    LinearLayout     llLinechart;
    @BindView(R.id.linechart)
    LineChart        lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView          recyclerView;
    @BindView(R.id.tab)
    TabLayout          tabLayout;
    @BindView(R.id.btn_luruyusuan)
    ImageView     btnLuruyusuan;
    @BindView(R.id.btn_piechart)
    TextView     btnPiechart;
    @BindView(R.id.btn_linechart)
    TextView     btnLinechart;
    @BindView(R.id.chart1)
    PieChart     pieChart;
    @BindView(R.id.progress_circle_zonghuikuan)
    CircularProgressView progressCircleZonghuikuan;
    @BindView(R.id.tv_progress_zonghuikuan)
    TextView      tvProgressZonghuikuan;




    /**
     * Arrow icons for the budget "查看更多" toggle: drawable is shown while the extra rows are hidden,
     * drawable2 while they are shown.
     */
    private  Drawable drawable;
    private  Drawable drawable2;

    /**
     * Read from MyApplication in initView. Every request and the budget entry screen use its id,
     * so nothing that touches it may run before initView has set it.
     */
    ProjectItemData project;


    /**
     * Backing lists for the four tabs. The initList methods replace these fields with new lists on
     * each projectExpend, and the tab listener reads the field at selection time, so a tab switch
     * shows the latest set.
     */
    private List<projectDataItemEntity> listContract = new ArrayList<>();
    private List<projectDataItemEntity> listCompany = new ArrayList<>();
    private List<projectDataItemEntity> listLocal = new ArrayList<>();
    private List<projectDataItemEntity> listLinshigong = new ArrayList<>();


    /**
     * Passed to each ProductExpendView2 built in projectExpend.
     */
    Boolean isStartCosting = true;//是否开启了预算

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy. EventBus throws if the same
        // subscriber is registered twice, so this has to run only once per instance.
        EventBus.getDefault().register(this);

        project = MyApplication.getApplication().getProject();
        // The start date and the current date are reformatted from yyyy-MM-dd to yyyy/MM/dd and
        // joined with "-" to form the range line.
        String startTime = DateUtil.formatDate(project.getStartTime(),"yyyy-MM-dd","yyyy/MM/dd");
        String endTime = DateUtil.formatDate(project.getNowDate(),"yyyy-MM-dd","yyyy/MM/dd");
        tvProjectTime.setText(startTime + "-" +endTime);
        tvProjectName.setText(StringUtil.textString(project.getName()));
        initTop();
        initState();

        // The tab titles double as keys: the listener in initTab picks a list by comparing tab
        // text with these exact strings, so a title changed here must be changed there too.
        List<String> tabList = new ArrayList<>();
        tabList.add("项目合同数据");
        tabList.add("公司采购数据");
        tabList.add("当地采购数据");
        tabList.add("临时工用工数据");
        initTab(tabList);
        List<ProjectExpendData.BudgetExpend> budgetExpendList = new ArrayList<>();
        // An empty list makes initPieChart draw a single gray placeholder slice with "0%" in the
        // centre until real data arrives.
        initPieChart(budgetExpendList);//默认显示一个空的饼状图

        initGrideRecyclerView();



    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // requestMsg relies on project, which initView sets.
        requestMsg();//网络请求 查找对应的详细信息
    }

    /**
     *
     *初始化gride
     */
    RecyclerViewHelper    grideViewHelper;
    /**
     * Shared by the tab listener and projectExpend, which both swap the list it shows. The helper
     * only wires it to recyclerView.
     */
    QuickAdapter          grideAdapter;

    /**
     * Must run before any projectExpend or tab selection, because both call grideAdapter.setList.
     */
    private void initGrideRecyclerView() {
        grideAdapter = getGrideAdapter();
        grideViewHelper = RecyclerViewHelper.<projectDataItemEntity>builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this,recyclerView,2)
                .setRecyclerViewAdapter(grideAdapter);
    }

    private QuickAdapter getGrideAdapter() {
        // Each grid cell shows an item's name and amount. Two item names set in the initList
        // methods get special handling below.
        return new QuickAdapter<projectDataItemEntity, QuickHolder>(R.layout.recycler_item_project_profit_loss) {
            @Override
            protected void bindViewHolder(QuickHolder helper, projectDataItemEntity item, int postion) {
                helper.setText(R.id.tv_name, item.getName())
                      .setText(R.id.tv_amount, item.getAmount());
                RelativeLayout rlProgress = helper.getView(R.id.rl_progress);//展示进度条
                CircularProgressView progressView = helper.getView(R.id.progress_circle_zonghuikuan);
                TextView tvProgress = helper.getView(R.id.tv_progress_zonghuikuan);
                // Only the "签证总额" item from initListContract carries a progress value, so every
                // other cell hides the ring. Setting GONE in the else branch matters because
                // holders are recycled; without it, a reused view would keep the ring from an
                // earlier item.
                if (item.getName().equals("签证总额")){//签证总额 可以显示百分比 其余不显示
                    rlProgress.setVisibility(View.VISIBLE);
                    int p = StringUtil.str2Int(item.getProgress());//百分比
                    // The ring is capped at 100. The text shows the stored progress, which
                    // initListContract already caps at 100.
                    progressView.setProgress(p > 100 ? 100 : p);
                    tvProgress.setText(StringUtil.textString(item.getProgress()) + "%");
                }else {
                    rlProgress.setVisibility(View.GONE);
                }
                ImageView ivIcon = helper.getView(R.id.iv_icon);//处理图片
                // The icon names stored by the initList methods, such as "icon_project_djht", go
                // to FileUtil.getMipmapImage to pick the drawable id.
                int resId = FileUtil.getMipmapImage(item.getImageUrl());
                ivIcon.setBackground(activity.getResources().getDrawable(resId));
                TextView tvAmount = helper.getView(R.id.tv_amount);
                // The sign of the amount picks the label. "-120.00" gets the "（超出）" suffix in red.
                // A value that strToDouble reads as 0 stays black. Any other value, such as
                // "120.00", gets "（节省）" in green.
                if (item.getName().equals("清单内设备对比")){//绿色节省
                    if (item.getAmount().startsWith("-")){
                        tvAmount.setText(item.getAmount() + "（超出）");
                        tvAmount.setTextColor(getResources().getColor(R.color.redFF5));
                    }else if (StringUtil.strToDouble(item.getAmount()) == 0.00){//显示默认颜色
                        tvAmount.setText(item.getAmount());
                        tvAmount.setTextColor(getResources().getColor(R.color.black272));
                    }else {
                        tvAmount.setText(item.getAmount().replace("-","") + "（节省）");
                        tvAmount.setTextColor(getResources().getColor(R.color.green_2FD));
                    }
                }else {
                    // Text and colour are reset for every other item because a recycled holder may
                    // still carry the red or green of a comparison cell.
                    tvAmount.setText(item.getAmount());
                    tvAmount.setTextColor(getResources().getColor(R.color.black272));
                }
            }

            @Override
            protected void onItemClick(projectDataItemEntity item, int postion) {
                //暂时不做任何处理

            }
        };
    };

    private void initState() {
        // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic size. Both
        // icons therefore get 24×24 pixel bounds here; without them they would not appear.
        drawable = getResources().getDrawable(R.mipmap.icon_project_zhankai);
        drawable.setBounds(0, 0, 24, 24);
        drawable2 = getResources().getDrawable(R.mipmap.icon_project_shouqi);
        drawable2.setBounds(0, 0, 24, 24);
        // Budget rows after the fourth go into llContent2. It starts hidden, with the "查看更多" label
        // and the expand arrow.
        llContent2.setVisibility(View.GONE);
        btnYusuanLookmore.setText("查看更多");
        btnYusuanLookmore.setCompoundDrawables(null, null, drawable, null);
    }

    private void initTop() {
        // ImmersionBar makes the status bar transparent with dark icons, so the collapsing header
        // is drawn behind it.
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .navigationBarColor(R.color.black2d3)
                .statusBarDarkFont(true, 0.5f)
                .init();
        // The system dimension status_bar_height is looked up by name. If it is missing or zero,
        // the toolbar keeps its layout margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int result = getResources().getDimensionPixelSize(resourceId);
            if (result > 0) {
                CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                //要加result的高度，collapse才会覆盖statusbar
                params.setMargins(0, result, 0, 0);
                toolbar.setLayoutParams(params);
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
        //获取bitmap 异步取色
        Palette.from(BitmapFactory.decodeResource(getResources(), R.mipmap.img_banner))
                .generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                    }
                });
        // The back icon and title colour follow the app bar state. Fully expanded gives a white
        // icon and a blue015 title; collapsed or anywhere in between gives a black icon and a
        // black title.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    tvTitle.setTextColor(getResources().getColor(R.color.blue015));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
                } else if (state == State.COLLAPSED) {//折叠状态
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                } else {//中间状态
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                }
            }
        });
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this,this);
    }

    /**
     * Kept in a field so that requestMsg, which runs again on refresh events, asks for the range
     * the user last picked instead of falling back to 0.
     */
    int timeType = 0;//折线图时间类型 0 至今 1 近一年 2 近两年
    @OnClick({R.id.btn_beiyongjin_lookmore, R.id.btn_yusuan_lookmore, R.id.btn_zhijin, R.id.btn_jinyinian, R.id.btn_jinliangnian,
             R.id.btn_luruyusuan, R.id.btn_piechart, R.id.btn_linechart})
    public void onClick(View view) {
        // The three time buttons share one pattern. The chosen button gets blue text and the
        // rounded outline, the other two are cleared, timeType is stored and the trend is
        // requested again for the same project.
        switch (view.getId()) {
            case R.id.btn_beiyongjin_lookmore://备用金 查看更多
                IntentUtil.getInstance().goActivity(activity,ProjectBeiyongjinActivity.class);
                break;
            case R.id.btn_yusuan_lookmore://预算 查看更多
                // The toggle reads llContent2's current visibility, so the label and arrow always
                // match whether the extra rows are shown.
                if (llContent2.getVisibility() == View.VISIBLE) {
                    llContent2.setVisibility(View.GONE);
                    btnYusuanLookmore.setText("查看更多");
                    btnYusuanLookmore.setCompoundDrawables(null, null, drawable, null);
                } else {
                    llContent2.setVisibility(View.VISIBLE);
                    btnYusuanLookmore.setText("收起更多");
                    btnYusuanLookmore.setCompoundDrawables(null, null, drawable2, null);
                }
                break;
            case R.id.btn_zhijin://至今
                btnZhijin.setTextColor(getResources().getColor(R.color.blue015));
                btnJinyinian.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnJinliangnian.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnZhijin.setBackground(getResources().getDrawable(R.drawable.bg_stockblue_radius9));
                btnJinyinian.setBackground(null);
                btnJinliangnian.setBackground(null);
                timeType = 0;
                mPresenter.projectExpendTrend(project.getId(),timeType);
                break;
            case R.id.btn_jinyinian://近一年
                btnZhijin.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnJinyinian.setTextColor(getResources().getColor(R.color.blue015));
                btnJinliangnian.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnZhijin.setBackground(null);
                btnJinyinian.setBackground(getResources().getDrawable(R.drawable.bg_stockblue_radius9));
                btnJinliangnian.setBackground(null);
                timeType = 1;
                mPresenter.projectExpendTrend(project.getId(),timeType);
                break;
            case R.id.btn_jinliangnian://近两年
                btnZhijin.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnJinyinian.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnJinliangnian.setTextColor(getResources().getColor(R.color.blue015));
                btnZhijin.setBackground(null);
                btnJinyinian.setBackground(null);
                btnJinliangnian.setBackground(getResources().getDrawable(R.drawable.bg_stockblue_radius9));
                timeType = 2;
                mPresenter.projectExpendTrend(project.getId(),timeType);
                break;
            case R.id.btn_luruyusuan://录入预算
                // Opens the budget entry screen with the current project attached to the intent.
                IntentUtil.getInstance()
                        .putSerializable(project)
                        .putSerializable(project)
                        .goActivity(activity,AddProjectbudgetsActivity.class);
                break;

            // The two chart buttons are exclusive. One chart is shown and the other hidden, and
            // the active button gets white text on the tab background image.
            case R.id.btn_linechart:
                llLinechart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                btnLinechart.setTextColor(getResources().getColor(R.color.white));
                btnLinechart.setBackground(getResources().getDrawable(R.mipmap.icon_tab_project));
                btnPiechart.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnPiechart.setBackground(null);
                break;
            case R.id.btn_piechart:
                pieChart.setVisibility(View.VISIBLE);
                llLinechart.setVisibility(View.GONE);
                btnPiechart.setTextColor(getResources().getColor(R.color.white));
                btnPiechart.setBackground(getResources().getDrawable(R.mipmap.icon_tab_project));
                btnLinechart.setTextColor(getResources().getColor(R.color.gray_9EA));
                btnLinechart.setBackground(null);
                break;
        }
    }


    @Override
    public void projectExpend(ProjectExpendData data) {
        tvProjectHuikuan.setText(StringUtil.textString(data.getTotalReceived()));

        // Payment progress is multiplied by 100 and rounded up (away from zero) to two decimals.
        // For example, 0.12345 becomes 12.35: the ring gets the integer part 12 and the label
        // reads "12.35%". The label value is capped at 100, so 1.5 shows "100.0%".
        BigDecimal mul = new BigDecimal(data.getPaymentProgress()).multiply(new BigDecimal("100")).setScale(2, RoundingMode.UP);
        double aDouble = mul.doubleValue();
        double progress = aDouble > 100.0 ? 100.0 : aDouble;
        progressCircleZonghuikuan.setProgress(mul.intValue());
        tvProgressZonghuikuan.setText(progress + "%");
        tvProjectZhichuyusuan.setText(StringUtil.textString(data.getTotalBudget()));
        tvProjectZhichu.setText(StringUtil.textString(data.getTotalPay()));
        tvProjectYingkui.setText(StringUtil.textString(data.getYingkui()));
        // The colour is chosen by the leading sign of the textString value: a value starting with
        // "-" is orange663, anything else is blue015.
        if (StringUtil.textString(data.getYingkui()).startsWith("-")){
            tvProjectYingkui.setTextColor(getResources().getColor(R.color.orange663));
        }else {
            tvProjectYingkui.setTextColor(getResources().getColor(R.color.blue015));
        }
        List<ProjectExpendData.BudgetExpend> data2 = new ArrayList<>();

        List<ProjectExpendData.BudgetExpend> list = data.getBudgetExpendList();

        // A null list is treated as empty. The pie then shows its placeholder and no budget rows
        // are added.
        if (list == null){
            list = new ArrayList<>();
        }

        // Only items with positive spending reach the pie. Of items spending 300, 0 and 100, the
        // pie gets the 300 and 100 items, while the rows below still list all three.
        for (int i = 0;i < list.size();i++){//饼状图只统计支出大于0的项
            if (StringUtil.strToDouble(list.get(i).getExpend()) > 0){
                data2.add(list.get(i));
            }
        }

        initPieChart(data2);

        int count = 0;
        // Both containers are cleared first because projectExpend runs again after every refresh
        // event; otherwise rows would pile up.
        llContent.removeAllViews();
        llContent2.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ProjectExpendData.BudgetExpend budgetExpend = list.get(i);
            // Each item is stamped with the current project's id before its view is built.
            budgetExpend.setProjectId(project.getId());

            ProductExpendView2 productExpendView = new ProductExpendView2(this, isStartCosting);
            // ++count gives 1-based serial numbers, so the first row is numbered 1.
            productExpendView.setData(budgetExpend, ++count);

            // Rows at indexes 0 to 3 stay visible. From the fifth row on they go into llContent2,
            // which appears only after "查看更多" is tapped.
            if (i < 4) {//默认显示前四个 其余放在更多里
                llContent.addView(productExpendView);
            } else {
                llContent2.addView(productExpendView);
            }
        }




        tvProjectBeiyongjinWeiguihuan.setText(StringUtil.textString(data.getBeiyongjinTotal().getShengyu()));
        tvProjectBeiyongjinYiguihuan.setText(StringUtil.textString(data.getBeiyongjinTotal().getDixiao()));

        // The four tab lists must be rebuilt before the grid and the tab selection below use them.
        initListContract(data);
        initListCompany(data);
        initListLocal(data);
        initListLinshigong(data);

        // select() fires onTabSelected only when another tab was selected. If tab 0 already is,
        // TabLayout reports a reselect, which the listener ignores, so the grid list is also set
        // directly on the next line.
        tabLayout.getTabAt(0).select();
        grideAdapter.setList(listContract);
        resetRecyleViewHeight2(recyclerView,listContract.size());
    }


    private void initListContract(ProjectExpendData data) {
        listContract = new ArrayList<>();
        projectDataItemEntity contract = new projectDataItemEntity();
        contract.setName("对甲合同总额");
        contract.setImageUrl("icon_project_djht");
        contract.setAmount(StringUtil.textString(data.getPartA()));
        listContract.add(contract);

        projectDataItemEntity visa = new projectDataItemEntity();
        BigDecimal partA = new BigDecimal(data.getPartA());
        double percent = 0.0;
        // The ratio is computed only when partA is non-zero, since BigDecimal division by zero
        // throws ArithmeticException; a zero partA leaves the percentage at 0.0. For example, a
        // visa amount of 1234 against a partA of 10000 gives 0.1234 at four decimals, then 12.34.
        if (partA.doubleValue() != 0.0) {
            String rate = new BigDecimal(data.getVisaAmount()).divide(new BigDecimal(data.getPartA()),4,BigDecimal.ROUND_HALF_UP).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();
            percent = new BigDecimal(rate).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // Capped for display: a visa amount of 15000 against a partA of 10000 gives 150.0, which
        // is stored as "100.0".
        double progress = percent > 100.0 ? 100.0 : percent;
        visa.setName("签证总额");
        visa.setImageUrl("icon_project_qianzheng");
        visa.setAmount(StringUtil.textString(data.getVisaAmount()));
        visa.setProgress("" + progress);//签证百分比
        listContract.add(visa);

        projectDataItemEntity pay = new projectDataItemEntity();
        pay.setName("支出合同总额");
        pay.setImageUrl("icon_project_zcht");
        pay.setAmount(StringUtil.textString(data.getPartB()));
        listContract.add(pay);

        projectDataItemEntity payNot = new projectDataItemEntity();
        payNot.setName("支出合同未付款");
        payNot.setImageUrl("icon_project_zchtwfk");
        payNot.setAmount(StringUtil.textString(data.getPartBNotPay()));
        listContract.add(payNot);
    }

    /**
     * Builds four company purchase cells from getDeviceExpend. The last one, "清单内设备对比", gets the
     * sign-based colouring in the grid adapter.
     */
    private void initListCompany(ProjectExpendData data) {
        listCompany = new ArrayList<>();
        projectDataItemEntity budget = new projectDataItemEntity();
        budget.setName("清单内采购总预算成本");
        budget.setImageUrl("icon_project_company_htqd");
        budget.setAmount(StringUtil.textString(data.getDeviceExpend().getWithinBudgetPrice()));
        listCompany.add(budget);

        projectDataItemEntity within = new projectDataItemEntity();
        within.setName("清单内采购总支出");
        within.setImageUrl("icon_project_company_qdncg");
        within.setAmount(StringUtil.textString(data.getDeviceExpend().getWithinExpendPrice()));
        listCompany.add(within);

        projectDataItemEntity without = new projectDataItemEntity();
        without.setName("清单外采购总支出");
        without.setImageUrl("icon_project_company_qdwcg");
        without.setAmount(StringUtil.textString(data.getDeviceExpend().getWithoutExpendPrice()));
        listCompany.add(without);

        projectDataItemEntity contrast = new projectDataItemEntity();
        contrast.setName("清单内设备对比");
        contrast.setImageUrl("icon_project_company_qdsbdb");
        contrast.setAmount(StringUtil.textString(data.getDeviceExpend().getContrast()));
        listCompany.add(contrast);
    }

    /**
     * Builds three local purchase cells from getMaterialExpend, in the order they appear in the
     * grid.
     */
    private void initListLocal(ProjectExpendData data) {
        listLocal = new ArrayList<>();
        projectDataItemEntity budget = new projectDataItemEntity();
        budget.setName("辅材库采购总限价成本");
        budget.setImageUrl("icon_project_local_zxjcb");
        budget.setAmount(StringUtil.textString(data.getMaterialExpend().getWithinBudgetPrice()));
        listLocal.add(budget);

        projectDataItemEntity within = new projectDataItemEntity();
        within.setName("辅材库采购总支出");
        within.setImageUrl("icon_project_local_cgzzc");
        within.setAmount(StringUtil.textString(data.getMaterialExpend().getWithinExpendPrice()));
        listLocal.add(within);

        projectDataItemEntity without = new projectDataItemEntity();
        without.setName("辅材库外采购总支出");
        without.setImageUrl("icon_project_local_kwcg");
        without.setAmount(StringUtil.textString(data.getMaterialExpend().getWithoutExpendPrice()));
        listLocal.add(without);
    }

    /**
     * Builds two labour cells from getDayTotal: the limit first, then the spending.
     */
    private void initListLinshigong(ProjectExpendData data) {
        listLinshigong = new ArrayList<>();
        projectDataItemEntity budget = new projectDataItemEntity();
        budget.setName("用工申请总限价");
        budget.setImageUrl("icon_project_ygzxj");
        budget.setAmount(StringUtil.textString(data.getDayTotal().getTotalLimited()));
        listLinshigong.add(budget);

        projectDataItemEntity within = new projectDataItemEntity();
        within.setName("用工申请总支出");
        within.setImageUrl("icon_project_ygzzc");
        within.setAmount(StringUtil.textString(data.getDayTotal().getTotalExpend()));
        listLinshigong.add(within);
    }




    @Override
    public void typeExpensesList(List<DictionaryData> data) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> data) {

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> data) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData data) {

    }

    @Override
    public void deleteTypeset(EditPayTypeView typesetView) {

    }

    @Override
    public void typeset(List<TypeSetData> data) {

    }

    /**
     * The trend list for the range in timeType goes straight into the line chart, and each call
     * rebuilds the chart.
     */
    @Override
    public void barList(List<ProjectBarData> data) {
        //趋势数据用来初始化折线图
        initLineChart(data);
    }


    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> list, List<TypeSetData> list2) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> list) {

    }


    @Override
    public void budgetList(List<ProjectBudgetExpendData> list) {

    }

    @Override
    public void getCost(DeilBean bean) {

    }

    @Override
    public void oneProject(ProjectItemData project) {

    }

    /**
     * Recomputed at the start of each initPieChart and read later by the selection listener, so
     * the listener works with the latest total.
     */
    float totalPay = 0.0f;//总支出

    private void initPieChart(List<ProjectExpendData.BudgetExpend> dataList) {
        // With percent values on, MPAndroidChart shows slice values as percentages of their sum.
        // The entries built below already hold percentages.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(25f, 0, 20.f, 0);
        pieChart.setDrawEntryLabels(false);//取消显示上边分类item图标
        pieChart.setCenterTextColor(getResources().getColor(R.color.gray_9EA));
        pieChart.setCenterTextSizePixels(30);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);

        Legend l = pieChart.getLegend();
        l.setEnabled(false);//图例已经在layout 里面控制了 这里就取消显示
        l.setForm(Legend.LegendForm.CIRCLE);//指定显示图例的形式，是圆形还是方形还是线条，如果设置为none则无图形显示
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//图例示的水平排列方式
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);//图例的垂直排列方式
        l.setOrientation(Legend.LegendOrientation.VERTICAL);//图例的排列方向
        l.setTextSize(14f);
        l.setTextColor(getResources().getColor(R.color.gray5A5));
        l.setXEntrySpace(10f);//控制互相两个图例的距离 水平排列
        l.setYEntrySpace(1f);//控制互相两个图例的距离 垂直排列每个元素之间的间距

        // Sums the expend strings as doubles into the float total. Double.parseDouble throws
        // NumberFormatException on a non-numeric value, which would stop the whole render.
        totalPay = 0;
        for (int i = 0;i < dataList.size();i++){
            totalPay += Double.parseDouble(dataList.get(i).getExpend());
        }
        // The centre text starts on the first item. With spending of 300 and 100 it shows that
        // item's name and 300*100/400 = 75, formatted by StringUtil.doubleToStr, followed by "%".
        if (dataList.size() > 0){
            pieChart.setCenterText(generateCenterSpannableText(dataList.get(0).getItem(), StringUtil.doubleToStr(Double.parseDouble(dataList.get(0).getExpend()) * 100 / totalPay) + "%"));
        }else {
            pieChart.setCenterText(generateCenterSpannableText("暂无占比数据", dataList.size() > 0 ? "100%" :"0%"));
        }
        ArrayList<PieEntry> yVals1 = new ArrayList<>();

        List<Integer> colorList = Arrays.asList(R.color.blue_378, R.color.org_FFC, R.color.green_2EC, R.color.color4,
                R.color.green_10C, R.color.color6, R.color.color7, R.color.color9,
                R.color.color10, R.color.redFD6);

        ArrayList<Integer> colors = new ArrayList<>();
        if (totalPay == 0){//总支出为0 平均分配
            if (dataList.size() > 0){
                int index = 0;
                for (int i = 0;i < dataList.size();i++){
                    float res = 100 / dataList.size();
                    String item = dataList.get(i).getItem();
                    yVals1.add(new PieEntry(res, item));
                    colors.add(getResources().getColor(colorList.get(index)));
                    if (index < colorList.size()){
                        index++;
                    }else {
                        index = 0;
                    }
                }
            }else {//没有任何数据
                // A single entry of 100 keeps the chart a full gray ring. Its label matches the
                // title that generateCenterSpannableText pairs with "0%".
                yVals1.add(new PieEntry(100, "暂无占比数据"));
                colors.add(getResources().getColor(R.color.gray_E8E));
            }
        }else {//有支出数据
            for (int i = 0; i < dataList.size(); i++) {
                // Each slice value is its share in percent: 300 of 400 gives 75.0 and 100 of 400
                // gives 25.0. Colours cycle through the ten entries of colorList by i % 10, so the
                // eleventh item reuses the first colour.
                float pecent = (float) Double.parseDouble(dataList.get(i).getExpend()) * 100.0f / totalPay;
                String item = dataList.get(i).getItem();
                yVals1.add(new PieEntry(pecent, item));
                colors.add(getResources().getColor(colorList.get(i % 10)));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(yVals1,"");
        pieDataSet.setColors(colors);

        PieData data = new PieData(pieDataSet);
        data.setDrawValues(false);//是否绘制饼状图中的文字
        data.setValueTextSize(12f);
        // DefaultValueFormate receives totalPay's value at this moment, since a float is passed by
        // value.
        data.setValueFormatter(new DefaultValueFormate(totalPay));

        pieChart.setData(data);

        // Each call installs a new listener in place of the previous one, so the listener closes
        // over this call's dataList.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry values are the percentages built above, so a tapped slice shows its own
                // label and share, such as 75.0 formatted by strToDoubleStr.
                PieEntry tempE = (PieEntry) e;
                pieChart.setCenterText(generateCenterSpannableText(tempE.getLabel(), StringUtil.strToDoubleStr(tempE.getValue()+"") + "%"));
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection restores the first item's text, as first drawn.
                if (dataList.size() > 0){
                    pieChart.setCenterText(generateCenterSpannableText(dataList.get(0).getItem(), StringUtil.doubleToStr(Double.parseDouble(dataList.get(0).getExpend()) * 100 / totalPay) + "%"));
                }else {
                    pieChart.setCenterText(generateCenterSpannableText("暂无占比数据", dataList.size() > 0 ? "100%" :"0%"));
                }
            }
        });

        pieChart.setData(data);
        pieChart.invalidate();
    }

    private SpannableString generateCenterSpannableText(String title, String message) {
        // The placeholder title always forces "0%", whatever message the caller passed.
        if (title.equals("暂无占比数据")){
            message = "0%";
        }
        SpannableString s = new SpannableString(title + "\n" + message);
        // The title range, from 0 to the title length, gets 0.8× gray text. The rest, the newline
        // plus the message, gets 1.2× bold blue015. For "A\n75%", the first span covers "A" and
        // the second covers "\n75%".
        s.setSpan(new RelativeSizeSpan(0.8f), 0, title.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_9EA)), 0, title.length(), 0);

        s.setSpan(new RelativeSizeSpan(1.2f), title.length(), s.length(), 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), title.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue015)), title.length(), s.length(), 0);
        return s;
    }

    private void initLineChart(List<ProjectBarData> dataList) {

        List<Entry> yVals1 = new ArrayList<>();
        List<String> xVals = new ArrayList<>();

        HashMap<Integer,String> xMap = new HashMap<>();

        // A null or empty list leaves both the entry list and the label map empty, so the chart is
        // drawn with no points.
        if (dataList != null && dataList.size() > 0){
            for (int i = 0; i < dataList.size(); i++) {
                // Each entry's x is its list index. xMap maps the same index to the month
                // reformatted from yyyy-MM to yyyy/MM, which DayAxisValueFormatter uses for the
                // labels. Float.parseFloat throws on a non-numeric expend.
                yVals1.add(new Entry(i, Float.parseFloat(dataList.get(i).getExpend())));
                xVals.add(dataList.get(i).getYearMonth());
                String xKey = dataList.get(i).getYearMonth();
                xMap.put(i,DateUtil.formatDate(xKey,"yyyy-MM","yyyy/MM"));
            }
        }

        // Points animate in along x over 3000 ms each time the data is rebuilt.
        lineChart.animateX(3000);
        lineChart.setExtraTopOffset(10f);
        // Zooming ends up horizontal only: the first call turns scaling off on both axes and the
        // next turns x back on.
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);

        //不显示右侧坐标轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        lineChart.setExtraBottomOffset(2f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setZeroLineColor(Color.WHITE);
        //设置Y轴刻度字符颜色
        leftAxis.setTextColor(getResources().getColor(R.color.gray_C2));
        leftAxis.setTextSize(12f);
        // The y axis starts at 0 and steps by at least 1; MoneyValueFormate formats its labels.
        leftAxis.setAxisMinimum(0f);
        //是否绘制轴线
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(true);
        //设置Y轴分割间隔
        leftAxis.setGranularity(1f);
        leftAxis.setValueFormatter(new MoneyValueFormate());

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.gray_C2));
        xAxis.setTextSize(12f);
        // At most ten x labels are requested. The granularity set below keeps them on whole
        // indexes, the only keys present in xMap.
        xAxis.setLabelCount(10);

        //是否绘制轴线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 最小间隔
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new DayAxisValueFormatter(xMap));
        // Labels are tilted by -60 degrees so the yyyy/MM strings fit side by side.
        xAxis.setLabelRotationAngle(-60f);

        Legend l = lineChart.getLegend();
        //图例是否展示
        l.setEnabled(false);
        //指定显示图例的形式，是圆形还是方形还是线条，如果设置为none则无图形显示
        l.setForm(Legend.LegendForm.CIRCLE);
        //图例示的水平排列方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //图例的垂直排列方式
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //图例的排列方向
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextSize(14f);
        l.setTextColor(getResources().getColor(R.color.gray_9EA));

        //控制互相两个图例的距离 水平排列
        l.setXEntrySpace(10f);
        //垂直排列每个元素之间的间距
        l.setYEntrySpace(10f);
        Description description = new Description();
        description.setEnabled(false);
        description.setText("费用时间节点");
        description.setTextSize(14f);
        description.setTextColor(getResources().getColor(R.color.gray_9EA));
        description.setPosition(200f, 30f);
        lineChart.setDescription(description);

        lineChart.setDrawGridBackground(false);

        LineDataSet dataSet;
        //y轴的数据
        dataSet = new LineDataSet(yVals1, "预算");
        dataSet.setColor(getResources().getColor(R.color.blue015));
        dataSet.setDrawCircles(true);
        dataSet.setCircleRadius(2f);
        dataSet.setCircleHoleRadius(1.5f);
        dataSet.setDrawValues(false);
        dataSet.setCircleColor(getResources().getColor(R.color.blue015));
        dataSet.setDrawCircleHole(true);
        dataSet.setLineWidth(1f);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(getResources().getColor(R.color.blueECF));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        // The marker gets the same list whose indexes are the entries' x values.
        LineMarkerView mv = new LineMarkerView(this, R.layout.custom_marker_view_line, dataList);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv);

        lineChart.invalidate();
    }

    private void initTab(List<String> tabList) {
        // Clearing existing tabs lets the passed list define the full tab set.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }
        // The listener is added after the tabs, so the automatic selection of the first tab added
        // does not fire it while grideAdapter is still null. initGrideRecyclerView runs later in
        // initView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The list is chosen by tab text, so these strings must match the titles built in
                // initView. A title that matches none of them leaves the grid unchanged.
                if (tab.getText().equals("项目合同数据")){
                    grideAdapter.setList(listContract);
                    resetRecyleViewHeight2(recyclerView,listContract.size());
                }
                if (tab.getText().equals("公司采购数据")){
                    grideAdapter.setList(listCompany);
                    resetRecyleViewHeight2(recyclerView,listCompany.size());
                }
                if (tab.getText().equals("当地采购数据")){
                    grideAdapter.setList(listLocal);
                    resetRecyleViewHeight2(recyclerView,listLocal.size());
                }
                if (tab.getText().equals("临时工用工数据")){
                    grideAdapter.setList(listLinshigong);
                    resetRecyleViewHeight2(recyclerView,listLinshigong.size());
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



    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_profit_loss;
    }


    public void resetRecyleViewHeight2(RecyclerView recyclerView, int num) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initView. Without it, a destroyed activity
        // would keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(EventBusEntityNew eventBusEntity) {
        // Only events of type 8 that report success trigger a reload; other types and failures are
        // ignored.
        if (eventBusEntity.getType() == 8) {
            if (eventBusEntity.isSucess()) {
                requestMsg();
            }
        }
    }

    /**
     * Both requests use the project's id. The trend request uses the current timeType, so a
     * refresh keeps the range the user chose.
     */
    private void requestMsg() {
        mPresenter.projectProfitLoss(project.getId());
        mPresenter.projectExpendTrend(project.getId(),timeType);
    }
}
