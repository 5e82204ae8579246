/*
 * Shows the logged-in user's projects as a paged, pull-to-refresh list, posts the tapped project
 * on the default EventBus, and then closes. The first load, a pull to refresh and each load-more
 * call the presenter's userProjectList with the current page. The answer comes back through
 * listProject or listProjectWithSize. The shared page field decides whether that answer replaces
 * or extends the rows, and a flag from the launching intent decides whether a fixed entry is
 * placed first.
 */
package com.galvitia.engine.activity.platform.project;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;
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
 * <B>说明：项目选择</B>
 */
public class ComProjectNowChooseActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    /**
     * Page last requested. The first load and a refresh set it to 1, and each load-more raises it
     * before sending, so listProject reads the page its answer belongs to.
     */
    int page = 1;
    /**
     * Read from the launching intent in initView; when true, listProject leaves out the fixed
     * first entry.
     */
    boolean isNoCom = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目选择");
        isNoCom = IntentUtil.getInstance().getBoolean(this);
        initRecyclerView();
    }

    @Override
    protected void initData(Intent data) {
        super.initData(data);
        page = 1;
        // Asks for the first page of the logged-in user's projects; the "0" and null arguments are
        // the same on every request in this screen.
        mPresenter.userProjectList(MyApplication.getApplication().getLoginInfo().getId(), "0", null, page);
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        mPresenter.userProjectList(MyApplication.getApplication().getLoginInfo().getId(), "0", null, page);
                    }

                    @Override
                    public void onLoadMore() {
                        super.onLoadMore();
                        // Raised before the call so the answer is appended: after pages 1 and 2
                        // have loaded, the next load-more sends 3, and listProject, seeing page 3,
                        // adds to the existing rows.
                        page++;
                        mPresenter.userProjectList(MyApplication.getApplication().getLoginInfo().getId(), "0", null, page);
                    }
                });
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.recycler_item_project_2) {

            @Override
            protected void bindViewHolder(QuickHolder holder, final ProjectItemData data, int position) {
                holder.setText(R.id.tv_name, StringUtil.textString(data.getName()))
                        .setText(R.id.tv_in, "选择>>");
            }

            @Override
            protected void onItemClick(ProjectItemData data, int position) {
                // The tapped item itself, including the fixed first entry, is posted as the
                // result, and the screen then closes.
                EventBus.getDefault().post(data);
                finish();
            }
        };
    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> list, int size) {
        // The size argument is ignored; the list takes the same path as a plain list answer.
        listProject(list);
    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> monthShouZhiData) {

    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

    }

    @Override
    public void listProject(List<ProjectItemData> list) {
        viewHelper.loadingComplete();
        // A null answer is treated as an empty page, so the fixed entry can still be added and the
        // rows still replaced.
        if (list == null) list = new ArrayList<>();
        // The fixed entry is inserted at index 0 of the first page only, so a refresh keeps one
        // copy and later pages never repeat it.
        if (!isNoCom && page == 1) {
            ProjectItemData data = new ProjectItemData();
            data.setName("公司申请");
            data.setId("");
            list.add(0, data);
        }
        // Page 1 replaces everything shown, dropping earlier pages; any later page is appended
        // after them.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void getProjectAllData(ProjectItemData data) {

    }

    @Override
    public void getProjectStaff(List<StaffData> list) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_choose;
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add) {
            IntentUtil.getInstance().goActivity(this, ProjectAddActivity.class);
        }
    }
}
