/*
 * Lists the members of one project. The ProjectItemData passed in the launching intent is sent to
 * ProjectPresenter.projectStaff. The StaffData list returned through getProjectStaff then fills a
 * QuickAdapter shown in a pull-to-refresh RecyclerView. Pulling to refresh repeats the same
 * request, and each response replaces the whole list.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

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
import com.galvitia.engine.helper.DataHelper;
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

/**
 * @Desc 项目全部人员
 */
public class ProjectStaffListActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.ll_actv_search)
    LinearLayout llActvSearch;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    RecyclerViewHelper viewHelper;//列表辅助
    private ScrollListener listener;
    QuickAdapter mAdapter;

    /**
     * Project read from the intent in initView; every refresh request reuses it.
     */
    ProjectItemData detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("全部成员");
        // detail must be read before initRecyclerView and the first request, since the refresh
        // listener and projectStaff both pass it on.
        detail = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        // The adapter and viewHelper are built before the first request so getProjectStaff can use
        // them when the result arrives.
        initRecyclerView();
        mPresenter.projectStaff(detail);
        // The shared activity_deal_list layout includes a search bar, which this screen hides.
        llActvSearch.setVisibility(View.GONE);

    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.projectStaff(detail);
            }
        };

        // setRefreshing(true) shows the spinner for the request fired in initView; getProjectStaff
        // later calls viewHelper.loadingComplete() when data arrives.
        viewHelper = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setSwipeRefresh(swipeRefresh)
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);


    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_project_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {

                // iv_icon is set with text: the short form of the name from
                // DataHelper.getShortName. Position and name are passed through
                // StringUtil.textString before display.
                helper.setText(R.id.tv_positon, StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));


            }

            // Empty, so tapping a staff row does nothing.
            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
    }


    @Override
    public void getProjectStaff(List<StaffData> staffList) {
        viewHelper.loadingComplete();
        // A null list is treated as empty. Size 0 then goes to controlView, and replaceData clears
        // any rows from an earlier load.
        if (staffList == null) {
            staffList = new ArrayList<>();
        }
        controlView(staffList.size(), swipeRefresh, viewNoData, listener);
        // replaceData swaps in the whole list, so a refresh never stacks the new result on top of
        // the previous one.
        mAdapter.replaceData(staffList);
    }

    /**
     * The remaining ProjectView callbacks are empty here, so any data delivered through them is
     * not shown on this screen.
     */
    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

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
    public void listProjectWithDate(ProjectListData projectList) {

    }


}
