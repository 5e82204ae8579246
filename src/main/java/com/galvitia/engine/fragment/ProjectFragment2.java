/*
 * Shows a paged, pull-to-refresh list of projects from ProjectPresenter, and every request sends
 * state "1" with an empty search string. initView builds the adapter and a ScrollListener whose
 * refresh and load-more callbacks set page and then call projectList. The presenter replies
 * through listProjectWithSize, which replaces the rows on page 1 and appends them otherwise, so
 * page is the shared state that ties each request to how its reply is applied. The first page's
 * total is broadcast on EventBus, and tapping a row opens the project detail screen only when the
 * user holds the read permission.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.project.ComProjectDetailActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectFragment2 extends BaseFragment<ProjectPresenter> implements ProjectView {

    private static final String ARGUMENT_LIST = "list";
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    PickerItem bean;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Page number sent to the presenter, starting at 1; the listener sets it before each request
     * and listProjectWithSize reads it to choose between replacing and appending rows.
     */
    int page = 1;
    /**
     * Status filter sent unchanged with every projectList call.
     */
    String state = "1";
    private ScrollListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is stored by newInstance, so creating the fragment any other way leaves
        // getArguments() null and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ProjectFragment2 newInstance(PickerItem bean) {
        ProjectFragment2 fragment = new ProjectFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load calls the presenter directly rather than through the listener, with page
        // still at its initial 1.
        mPresenter.projectList(page, "", state);
    }

    public void refresh() {
        // Does nothing until initRecyclerView has created the listener; after that it behaves
        // exactly like a swipe refresh.
        if (listener != null)
            listener.onRefresh();
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(activity, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the reply is treated as a first page and replaces
                // the list.
                page = 1;
                mPresenter.projectList(page, "", state);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request: from page 3, the next call asks for page 4 and
                // its reply is appended.
                page++;
                mPresenter.projectList(page, "", state);
            }
        };
        // The helper owns swipe-to-refresh and load-more for this list; its loadingComplete is
        // called when each reply arrives.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyleLine(activity, recyclerView, 5).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectItemData, QuickHolder>
                (R.layout.recycler_item_project_com) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                helper.setText(R.id.tv_state, StringUtil.textString(item.getState()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_end_time,
                                "预计结束时间：" + StringUtil.textString(item.getEndTime()))
                        .setText(R.id.tv_charger,
                                "项目负责人：" + StringUtil.textString(item.getChargeName()))
                        .setText(R.id.tv_location,
                                "位置坐标：" + StringUtil.textString(item.getAddress()))
                        .setText(R.id.tv_received,
                                "项目回款：" + StringUtil.strToDoubleStr(item.getAmountReceived()) + "元")
                        .setText(R.id.tv_num, StringUtil.doubleToStr(item.getProgress()) + "%");
                ProgressBar progressbar = helper.getView(R.id.progress);
                // The progress value is formatted to text and parsed back before truncating; if
                // that text is 45.6, the bar gets 45.
                progressbar.setProgress(new Double(Double.parseDouble(StringUtil.doubleToStr(item.getProgress()))).intValue());
                // The tv_in view is hidden on every bind, so recycled rows never show it.
                helper.setVisibility(false, R.id.tv_in);
            }

            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
                // Without the read permission a toast is shown and no navigation happens.
                if (!PermissionHelper.getInstance().isPermission("project:project:read")) {
                    activity.toastError("没有查询权限");
                    return;
                }
                // Only the project id is passed to ComProjectDetailActivity through IntentUtil.
                IntentUtil.getInstance().putString(item.getId()).goActivity(activity, ComProjectDetailActivity.class);
            }
        };
    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int totle) {
        viewHelper.loadingComplete();
        controlView(projectList.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            // A first page replaces every row and posts an event with code 21 carrying the server
            // total; later pages only append and post nothing.
            mAdapter.replaceData(projectList);
            EventBusEntityNew eben = new EventBusEntityNew(21);
            eben.setTotal(totle);
            EventBus.getDefault().post(eben);
        } else {
            mAdapter.addData(projectList);
        }
    }

    /**
     * This and the other empty ProjectView callbacks leave their results unused on this screen.
     */
    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void getProjectAllData(ProjectItemData detail) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_project;
    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

    }
}
