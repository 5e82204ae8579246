/*
 * Lets a user assign projects to one staff member. The staff record comes in as a serializable
 * intent extra, ProjectPresenter loads the project list page by page, and tapping a row adds or
 * removes its project id in choosedMap. Each page arrives in listProjectWithSize, which fills
 * choosedMap once from the staff member's existing projects and then replaces or extends the
 * adapter data depending on page. The save button turns choosedMap into ProjectStaffReq objects
 * and sends them with projectAppUsers, or calls projectUsersClear with the staff id when nothing
 * is selected. The other ProjectView callbacks do nothing here.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.requst.ProjectStaffReq;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffProjectActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;

    /**
     * Staff member being edited; its id goes into every save request and the chargeB check, and
     * its project list seeds the initial selection.
     */
    StaffData staffData;

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("分配项目");
        viewNoData.setText("暂无项目信息");
        // The staff record is read before the first request so that listProjectWithSize can
        // preselect its projects when the first page arrives.
        staffData = (StaffData) IntentUtil.getInstance().getSerializableExtra(this);
        initRecyclerView();
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is not sent as an empty request list; it goes to
                // projectUsersClear with the staff id instead.
                List<ProjectStaffReq> list = getStaffData();
                if (list.size() > 0) {
                    mPresenter.projectAppUsers(list);
                } else {
                    mPresenter.projectUsersClear(staffData.getId());
                }
            }
        });
        // First page request, with two empty string arguments; setRefreshing(true) in
        // initRecyclerView shows the spinner while it runs.
        mPresenter.projectList(page, "", "");
    }

    /**
     * Every selected project id becomes a request, whether or not its page has been loaded. Each
     * request carries the logged-in user as creator and that user's company.
     */
    private List<ProjectStaffReq> getStaffData() {
        List<ProjectStaffReq> list = new ArrayList<>();
        for (String key : choosedMap.keySet()) {
            ProjectStaffReq req =  new ProjectStaffReq();
            req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
            req.setProjectId(key);
            req.setUserId(staffData.getId());
            list.add(req);
        }
        return list;
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }


    /**
     * Used as a set of project ids, with each key mapped to itself. It is never cleared on
     * refresh, so selections survive reloading and paging, and ids from pages not yet shown are
     * still saved.
     */
    Map<String, String> choosedMap = new HashMap<>();
    /**
     * Guards the one-time seeding in listProjectWithSize, so a later refresh does not re-add
     * projects the user has deselected.
     */
    private boolean preselected = false;
    private void initRecyclerView() {
        // Adds a spacing decoration whose size is 1 dp converted to pixels for this screen.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {

            @Override
            public void onRefresh() {
                // Resetting page to 1 makes listProjectWithSize replace the adapter data instead
                // of appending to it.
                page = 1;
                mPresenter.projectList(page, "","");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is incremented before the request, and listProjectWithSize reads the same
                // field to choose append over replace.
                page++;
                mPresenter.projectList(page,"","");
            }
        };

        // The builder attaches the swipe refresh view and a load-more wrapper around mAdapter, and
        // routes pull and scroll events to listener.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.recycler_item_project_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                ImageView iv_choose = helper.getView(R.id.iv_choose);
                String key = item.getId();
                // The check icon comes only from choosedMap, so after a tap notifyDataSetChanged
                // redraws the rows with their new state.
                if (choosedMap.containsKey(key)) {
                    iv_choose.setBackgroundResource(R.mipmap.xuan_zhong);
                } else {
                    iv_choose.setBackgroundResource(R.mipmap.xuan_zhong_un);
                }
            }

            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
                String key = item.getId();
                if (choosedMap.containsKey(key)) {
                    // If the staff member is this project's chargeB, removal is refused with a
                    // toast and the map is left unchanged. Adding a project is never blocked.
                    if (staffData.getId().equals(StringUtil.textString(item.getChargeB()))) {
                        toastError(staffData.getName() + "为该项目负责人，不可移除该项目！");
                        return;
                    }
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item.getId());
                }
                viewHelper.notifyDataSetChanged();
            }
        };
    }


    /**
     * Shared by initView, the scroll listener and listProjectWithSize. It has to match the page
     * the latest response belongs to.
     */
    int page = 1;

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int totalSize) {
        viewHelper.loadingComplete();
        // A null response is treated as an empty page, so controlView and the adapter get a size
        // of 0.
        if (projectList == null ) projectList = new ArrayList<>();
        controlView(projectList.size(), page, swipeRefresh, viewNoData, listener);
        if (staffData != null) {
            if (staffData.getProjectList() != null && staffData.getProjectList().size() > 0) {
                // Preselection from staffData's project list is seeded only once, on the first
                // response.
                if (!preselected) {
                    preselected = true;
                    for (ProjectItemData data : staffData.getProjectList()) {
                        choosedMap.put(data.getId(), data.getId());
                    }
                }
            }
        }
        // Page 1 replaces the list and later pages append. For example, after two load-mores, the
        // page 3 results are added below pages 1 and 2.
        if (page == 1) {
            mAdapter.replaceData(projectList);
        } else {
            mAdapter.addData(projectList);
        }
    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

    }

    @Override
    public void getProjectAllData(ProjectItemData detail) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> mapDate) {

    }
}
