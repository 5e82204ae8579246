/*
 * Shows the branch tasks of one sub-project as a pull-to-refresh list. initView first builds the
 * adapter and the RecyclerViewHelper, then reads the ProjectChildDetailData passed in the intent
 * and asks the presenter for the list by sub-project id. A pull-to-refresh sends the same request
 * again. The presenter answers through listProjectBanch, which stops the refresh indicator,
 * switches to the no-data view when the list is empty and puts the rows in the adapter. The
 * refresh listener is created before detail is set, but it reads detail only when it fires.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.presenter.project.ProjectBanchPresenter;
import com.galvitia.engine.view.project.ProjectBanchView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

public class ProjectBanchListActivity extends BaseTopBarActivity<ProjectBanchPresenter> implements ProjectBanchView {
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    ProjectChildDetailData detail;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    private ScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("子项任务");
        initRecyclerView();
        // The sub-project id used for every load comes from this extra, so the first request is
        // sent here directly rather than through the refresh listener.
        detail = (ProjectChildDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        mPresenter.listProjectChildBanch(detail.getSubProject().getId());

    }

    @Override
    protected ProjectBanchPresenter createPresenter() {
        return new ProjectBanchPresenter(activity, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listProjectChildBanch(detail.getSubProject().getId());
            }
        };
        // setRefreshing(true) shows the spinner straight away, so the first request looks like a
        // refresh; loadingComplete in listProjectBanch ends it for both the first load and later
        // pulls.
        viewHelper = RecyclerViewHelper.builder().openLoadAnimation()
                .setSwipeRefresh(swipeRefresh)
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectChildProgressEntity, QuickHolder>(R.layout.recycler_item_project_banch) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectChildProgressEntity item, int postion) {
                // The unit is appended after two spaces to both the planned and the finished
                // totals, so a total of 120 with unit m reads "120  m".
                helper
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_total, StringUtil.textString(item.getTotal()) + "  " + StringUtil.textString(item.getUnit()))
                        .setText(R.id.tv_total_finish, StringUtil.textString(item.getActualTotal()) + "  " + StringUtil.textString(item.getUnit()))
                        .setText(R.id.tv_num, "任务\n" + (postion + 1));
            }

            @Override
            protected void onItemClick(ProjectChildProgressEntity item, int postion) {

            }
        };
    }

    @Override
    public void listProjectBanch(List<ProjectChildProgressEntity> projectList) {
        // The spinner is stopped before the views are switched, so an empty result still ends the
        // loading state.
        viewHelper.loadingComplete();
        // The list size drives controlView, so an empty result shows viewNoData in place of the
        // list.
        controlView(projectList.size(), swipeRefresh, viewNoData, listener);
        // The whole fetched list is handed over on each load, including each refresh.
        mAdapter.replaceData(projectList);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }
}
