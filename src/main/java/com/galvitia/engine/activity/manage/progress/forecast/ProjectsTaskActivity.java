/*
 * Shows a project's sub-tasks in two tabs, a paged list and a Gantt chart, with the overall
 * project progress bar above them. The project id comes from the launching intent, or from the
 * application's current project when the intent has none, and every request uses it.
 * requestProgress does two things: it restarts the list at page 1 through the scroll listener, and
 * it fetches the project detail for the top bar through a separate ProjectPresenter. List pages
 * arrive in listTask and chart data in listTaskGant. An EventBus event of type 14 reloads the list
 * and, only while the chart container is showing, the chart as well.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ProgressPresenter;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.ProgressView;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.galvitia.engine.widget.gantChart.GantView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目进度
 */
public class ProjectsTaskActivity extends BaseNoTopBarActivity<ProgressPresenter> implements ProgressView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * Current list page: refresh resets it to 1 and load-more increments it, and listTask reads it
     * to decide between replacing and appending rows.
     */
    int page = 1;
    /**
     * Stays empty until initView fills it, and is passed to every presenter request made here.
     */
    String projectId = "";
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.tv_tab1_title)
    TextView tvTab1Title;
    @BindView(R.id.tv_tab1_des)
    TextView tvTab1Des;
    @BindView(R.id.ll_tab1_click)
    LinearLayout llTab1Click;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.tv_tab2_title)
    TextView tvTab2Title;
    @BindView(R.id.tv_tab2_des)
    TextView tvTab2Des;
    @BindView(R.id.ll_tab2_click)
    LinearLayout llTab2Click;
    @BindView(R.id.gant_view)
    GantView gantView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data_grant)
    NoDataView viewNoDataGrant;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * viewHelper, mAdapter and listener are all built in initRecyclerView, and requestProgress
     * calls listener directly, so they must exist before the first request.
     */
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;


    /**
     * Holds the detail dialog currently open so the close icon's lambda can dismiss it; each call
     * to initDialog replaces it.
     */
    CommonBOTTOMDialog diolog2;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_projects_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any request goes out so that events are received; onDestroy pairs this
        // with unregister.
        EventBus.getDefault().register(this);
        initTop();
        // Must run before requestProgress below, because requestProgress calls listener.onRefresh,
        // which this method creates.
        initRecyclerView();
        // The intent value takes priority, and an empty or missing value falls back to the
        // application-wide project id.
        projectId = IntentUtil.getInstance().getString("projectId", this);
        if (StringUtil.isEmpty(projectId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }
        requestProgress();
    }

    /**
     * 项目进度
     */
    private void requestProgress() {
        // Reloads the list from page 1 through the same path that swipe-to-refresh uses.
        listener.onRefresh();
        // A new ProjectPresenter is built on every call only to fetch the project detail; of its
        // callbacks, only getProjectAllData does any work here.
        new ProjectPresenter(activity, new ProjectView() {
            @Override
            public void getBoardData(CompanyBoardData data) {
            }

            @Override
            public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

            }

            @Override
            public void getProjectAllData(ProjectItemData detail) {
                // The int cast drops any fraction for the bar, while the label shows the value as
                // returned with "%" appended.
                progress.setProgress((int) detail.getProgress());
                tvProgress.setText(detail.getProgress() + "%");
            }

            @Override
            public void getProjectStaff(List<StaffData> staffList) {

            }

            @Override
            public void listProject(List<ProjectItemData> projectList) {

            }

            @Override
            public void listProjectWithDate(ProjectListData projectList) {

            }

            @Override
            public void listProjectWithSize(List<ProjectItemData> projectList, int total) {

            }
        }).projectDetail2(projectId);
    }

    private void initTop() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.blue017).navigationBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(false, 0.5f).init();
        tvTitle.setText("项目进度");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
        // Opens the add/edit screen with only a title and no detailId, unlike the per-row edit
        // button, which also passes the task id.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString("title", "添加子任务")
                        .goActivity(activity, AddProjectTaskActivity.class);
            }
        });
    }

    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(this, this);
    }


    private void initRecyclerView() {

        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh always goes back to the first page so that listTask replaces rather than
                // appends.
                page = 1;
                mPresenter.listProgressTask(projectId, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is advanced before the request, so listTask sees page > 1 and appends
                // the result.
                page++;
                mPresenter.listProgressTask(projectId, page);
            }
        };

        // Hooks swipe-refresh and the scroll listener to the recycler, wraps the adapter for
        // load-more, and starts in the refreshing state.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProgressTaskListData, QuickHolder>(R.layout.recycler_item_project_task) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ProgressTaskListData item, int postion) {
                // The progress string gets "%" appended for display, e.g. "60" becomes "60%".
                helper.setText(R.id.tv_task_name, String.format("%s", item.getName()))
                        .setText(R.id.tv_progress, String.format("%s", StringUtil.textString(item.getProgress())) + "%")
                        .setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getReason())));
                // The same progress string is converted to an int for the row's bar.
                int str2Int = StringUtil.str2Int(item.getProgress());
                ProgressBar progress2 = helper.getView(R.id.progress);
                progress2.setProgress(str2Int);
                // Click listeners are set again on every bind so that they capture the item now
                // shown in this recycled holder.
                helper.getView(R.id.iv_edit_task).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance().putString("detailId", item.getId()).putString("title", "编辑子任务")
                                .goActivity(activity, AddProjectTaskActivity.class);
                    }
                });
                helper.getView(R.id.tv_check_progress).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance().putString("detailId", item.getId()).putString("title", "子任务进度")
                                .goActivity(activity, ProgressForecastListActivity.class);
                    }
                });
                helper.getView(R.id.tv_check_task).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a bottom dialog with this task's dates, reason and progress.
                        initDialog(item);
                    }
                });
            }

            @Override
            protected void onItemClick(ProgressTaskListData item, int postion) {

            }
        };
    }

    /**
     * The two tabs swap highlight colours and visibility. Tab 1 hides the chart container, shows
     * the add button and reloads the list and project progress. Tab 2 shows the container, hides
     * the button and requests chart data.
     */
    @OnClick({R.id.ll_tab1_click, R.id.ll_tab2_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1_click:
                tvTab1Title.setTextColor(getResources().getColor(R.color.black19));
                tvTab1Des.setTextColor(getResources().getColor(R.color.black19));
                tvTab2Title.setTextColor(getResources().getColor(R.color.gray5A5));
                tvTab2Des.setTextColor(getResources().getColor(R.color.gray5A5));
                llTab1.setVisibility(View.VISIBLE);
                llTab2.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                fab.show();
                requestProgress();
                break;
            case R.id.ll_tab2_click:
                // A loading indicator is shown while the Gantt data is requested.
                showLoading(true);
                tvTab2Title.setTextColor(getResources().getColor(R.color.black19));
                tvTab2Des.setTextColor(getResources().getColor(R.color.black19));
                tvTab1Title.setTextColor(getResources().getColor(R.color.gray5A5));
                tvTab1Des.setTextColor(getResources().getColor(R.color.gray5A5));
                llTab1.setVisibility(View.GONE);
                llTab2.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                fab.hide();
                mPresenter.listProgressTaskGant(projectId);
                break;
        }
    }

    /**
     * ProgressView callbacks that this screen does not use are left empty.
     */
    @Override
    public void listApproval(List<ApprovalDetailData> list) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> list) {

    }

    @Override
    public void listProgress(Map<String, List<ProgressListData>> list) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> list) {

    }

    @Override
    public void listTask(List<ProgressTaskListData> list) {
        // Refresh and load-more indicators are stopped first, whether or not a list arrived.
        viewHelper.loadingComplete();
        // A null result leaves the adapter's current rows untouched.
        if (list != null) {
            controlView(list.size(), page, swipeRefresh, viewNoData, listener);
            // Page 1 replaces all rows; later pages append, so a page-3 result lands after the
            // rows from pages 1 and 2.
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }


    @Override
    public void progressDetail(ProgressUpData detail) {
    }

    @Override
    public void progressTaskDetail(ProgressTaskListData detail) {

    }

    @Override
    public void listProgressBarChart(List<ProgressListData> list) {

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> list) {
        // With data, the empty view and the add button are hidden and the chart is drawn. If
        // setData throws, the empty view comes back with a retry that refetches the chart.
        if (list != null && list.size() > 0) {
            viewNoDataGrant.setVisibility(View.GONE);
            fab.hide();
            try {
                gantView.setData(list);
            } catch (Exception e) {
                e.printStackTrace();
                viewNoDataGrant.setVisibility(View.VISIBLE);
                viewNoDataGrant.setListener(new NoDataView.OnClickListener() {
                    @Override
                    public void refresh() {
                        mPresenter.listProgressTaskGant(projectId);
                    }
                });
            }
        } else {
            // For a null or empty result, the empty view offers a retry that requests the chart
            // again, and the add button is shown.
            viewNoDataGrant.setVisibility(View.VISIBLE);
            viewNoDataGrant.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.listProgressTaskGant(projectId);
                }
            });
            fab.show();
        }
    }

    /**
     * Fills the dialog from the item. The planned range is startTime to expectedEnd, the actual
     * range is actualTime to endTime, and the reason and progress bar come from the same item.
     */
    private void initDialog(ProgressTaskListData item) {
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.dialog_project_task_details, null);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        TextView tvName = inflate.findViewById(R.id.tv_name);
        TextView tvYujiTime = inflate.findViewById(R.id.tv_yuji_time);
        TextView tvShijiTime = inflate.findViewById(R.id.tv_shiji_time);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        ProgressBar barProgress = inflate.findViewById(R.id.progress);
        tvName.setText(item.getName());
        tvYujiTime.setText(StringUtil.textString(item.getStartTime()) + " - " + StringUtil.textString(item.getExpectedEnd()));
        tvShijiTime.setText(StringUtil.textString(item.getActualTime()) + " - " + StringUtil.textString(item.getEndTime()));
        tvDes.setText(item.getReason());
        barProgress.setProgress(StringUtil.str2Int(item.getProgress()));
        // diolog2 is read only when the icon is clicked, by which time the line below has assigned
        // it.
        ivClose.setOnClickListener(v -> {
            diolog2.dismiss();
        });
        diolog2 = new CommonBOTTOMDialog(activity, inflate, true);
        diolog2.show();
    }

    /**
     * Only type 14 is handled. The list and project progress always reload, and the chart reloads
     * only while its container is visible, that is, on tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(EventBusEntityNew event) {
        if (event.getType() == 14) {
            requestProgress();
            if(container.getVisibility()==View.VISIBLE){
                mPresenter.listProgressTaskGant(projectId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class tears down, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
