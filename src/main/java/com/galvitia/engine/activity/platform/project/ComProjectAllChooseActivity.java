/*
 * Shows a paged, pull-to-refresh list of projects for the user to pick one. Tapping a row posts
 * that ProjectItemData on the default EventBus and closes the screen, so the caller receives the
 * choice as an event rather than an activity result. The page field is shared by the scroll
 * listener and the listProjectWithSize callback. Page 1 replaces the adapter's data and any later
 * page is appended. Of the ProjectView callbacks, only listProjectWithSize does anything here.
 */
package com.galvitia.engine.activity.platform.project;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 项目列表
 */
public class ComProjectAllChooseActivity extends BaseTopBarActivity<com.galvitia.engine.presenter.project.ProjectPresenter>
        implements ProjectView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;

    /**
     * The page last requested; listProjectWithSize reads it to choose between replace and append,
     * so it must be set before each request.
     */
    int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目选择");
        initRecyclerView();
    }

    @Override
    protected void initData(Intent Intent) {
        super.initData(Intent);
        // Reset so the first response replaces rather than appends.
        page = 1;
        // Uses the same two empty string arguments as the refresh and load-more requests below.
        mPresenter.projectList(page,"","");
    }

    @Override
    protected com.galvitia.engine.presenter.project.ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // A refresh starts from page 1, so its result replaces the whole list.
                page = 1;
                mPresenter.projectList(page, "","");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Advanced before the request so the response is appended, e.g. the second scroll
                // to the bottom asks for page 3.
                page++;
                mPresenter.projectList(page, "","");
            }
        };
        // Connects swipe refresh, load-more wrapping of the adapter and the scroll listener so
        // that pulling and reaching the bottom call onRefresh and onLoadMore.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        // Each row shows the project name and a fixed pick label; the whole row is the tap target.
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.recycler_item_project_2) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_in,"选择>>");

            }

            @Override
            protected void onItemClick(ProjectItemData item,int postion) {
                // Posts the item itself, so only subscribers taking ProjectItemData receive it;
                // finish then returns to the caller.
                EventBus.getDefault().post(item);
                finish();
            }
        };
    }

    @Override
    public void listProject(List<ProjectItemData> proj) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int total) {
        // A null list is treated as empty so the size checks and adapter calls below still run.
        if (projectList == null) {
            projectList = new ArrayList<>();
        }
        // Ends the loading indicator before the row count and page are passed on to controlView.
        viewHelper.loadingComplete();
        controlView(projectList.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 means a first load or refresh, so old rows are dropped; any later page adds to
        // them.
        if (page == 1) {
            mAdapter.replaceData(projectList);
        } else {
            mAdapter.addData(projectList);
        }
    }

    /**
     * This screen only issues projectList requests, so the other ProjectView results are not
     * handled.
     */
    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void getProjectAllData(ProjectItemData item) {

    }

    @Override
    public void listProjectWithDate(ProjectListData proj) {

    }

    @Override
    public void getBoardData(CompanyBoardData item) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
