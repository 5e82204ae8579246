/*
 * Shows a searchable, paged list of company staff and opens a detail screen for the person tapped.
 * The first request is made from the initData override, which resets page to 1. Search,
 * pull-to-refresh and load-more all call listStaffCompany with whereStr, page and an empty third
 * argument. Results arrive in getProjectStaff, which replaces the adapter data on page 1 and
 * appends on later pages.
 */
package com.galvitia.engine.activity.platform.staff;

import android.content.Intent;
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
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StaffQueryActivity extends BaseTopBarActivity<StaffPresenter> implements StaffView {

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("人员列表");
        viewNoData.setText("暂无人员信息");
        initRecyclerView();
        viewSearch.setHint("请输入人员姓名搜索")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String where) {
                        // A search starts again from page 1 and saves the text in whereStr, so
                        // refresh and load-more keep the same filter.
                        page = 1;
                        whereStr = where;
                        viewHelper.setRefreshing(true);
                        mPresenter.listStaffCompany(whereStr, page, "");
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // page is reset before the request, so this always loads the first page with the current
        // whereStr.
        page = 1;
        mPresenter.listStaffCompany(whereStr, page, "");
    }

    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {

            @Override
            public void onRefresh() {
                // Resetting page makes getProjectStaff replace the list instead of appending to
                // it.
                page = 1;
                mPresenter.listStaffCompany(whereStr,page, "");
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is incremented before the request, and getProjectStaff reads the same field
                // to decide to append.
                page++;
                mPresenter.listStaffCompany(whereStr,page, "");
            }
        };

        // The builder attaches the swipe refresh view, wraps mAdapter for load-more and sends
        // scroll events to listener. setRefreshing(true) shows the spinner for the request made in
        // initData.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.tv_name, "姓名：" + StringUtil.textString(item.getName()));
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // The tapped StaffData is put into IntentUtil as a serializable extra, and then
                // StaffDetailActivity is started from this screen.
                IntentUtil.getInstance().putSerializable(item)
                        .goActivity(StaffQueryActivity.this, StaffDetailActivity.class);
            }
        };
    }


    /**
     * Shared by initData, the search listener, the scroll listener and getProjectStaff. It has to
     * match the page of the latest response.
     */
    int page = 1;
    String whereStr = "";

    @Override
    public void getProjectStaff(List<StaffData> staffList) {
        viewHelper.loadingComplete();
        // A null response counts as an empty page, so controlView gets 0 and the adapter is
        // emptied or left unchanged.
        if (staffList == null ) staffList = new ArrayList<>();
        controlView(staffList.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the list and later pages append. For example, a search that returns 10
        // names followed by one load-more shows page 2 below those 10.
        if (page == 1) {
            mAdapter.replaceData(staffList);
        } else {
            mAdapter.addData(staffList);
        }
    }

    @Override
    public void staffDetail(StaffData staffData) {
    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {

    }

    @Override
    public void staffAndDept(StaffManageNewData staffAndDept) {

    }
}
