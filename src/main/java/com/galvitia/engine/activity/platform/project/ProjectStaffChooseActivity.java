/*
 * Lets the user tick staff members and sends the chosen ids for one project through
 * StaffPresenter. The ticked ids live in choosedList. It is seeded from the intent's staff list
 * when the first result arrives, toggled by row taps and read by each row's bind to draw its check
 * mark. Searching and pull-to-refresh both reload through allStaff, whose answer comes back in
 * getProjectStaff. The Save button sends the whole id list together with the project id and the
 * logged-in user's id.
 */
package com.galvitia.engine.activity.platform.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.model.requst.ProjectStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProjectStaffChooseActivity extends BaseTopBarActivity<StaffPresenter> implements StaffView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Staff chosen before this screen opened; moved into choosedList on the first result and then
     * set to null.
     */
    List<StaffData> mChoosed = new ArrayList<>();

    /**
     * Ticked staff ids. Only membership matters to the rows, and the whole list becomes
     * addUserList on save.
     */
    List<String> choosedList = new ArrayList<>();
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    private ScrollListener listener;
    /**
     * Reset to 1 on each search but never advanced here, so every result is handled as a first
     * page.
     */
    int page = 1;
    String whereStr = "";
    String projectId;
    /**
     * Compared with row ids in onItemClick; a matching row can be ticked but not unticked.
     */
    String chargeB="";//项目负责人

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("人员选择");
        mChoosed = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra(this);
        chargeB = IntentUtil.getInstance().getString("chargeB",this);
        // Read without a key. When it comes back empty, the application's current project id is
        // used instead.
        projectId = IntentUtil.getInstance().getString(this);
        if (TextUtils.isEmpty(projectId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }
        initRecyclerView();
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectStaffReq req = new ProjectStaffReq();
                // The request carries the full current selection, including ids that came in
                // through the intent, not only the changes made here.
                req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                req.setProjectId(projectId);
                req.setAddUserList(choosedList);
                mPresenter.operateProjectStaff(req);
            }
        });
        viewSearch.setHint("请输入人员姓名搜索").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String where) {
                // A new search starts over at page 1 and turns the refresh indicator on before it
                // sends the request.
                page = 1;
                whereStr = where;
                viewHelper.setRefreshing(true);
                mPresenter.allStaff(whereStr);
            }
        });
        // Initial load with an empty filter. The pull-to-refresh listener also uses whereStr, so
        // it repeats the latest search.
        mPresenter.allStaff(whereStr);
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
                mPresenter.allStaff(whereStr);
            }
        };

        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()))
                        .setText(R.id.tv_name, "姓名：" + StringUtil.textString(item.getName()));
                ImageView imageView = helper.getView(R.id.iv_select);
                // Each bind checks choosedList, so ticks stay right after searches replace the row
                // objects.
                boolean flag = getChecked(item);
                imageView.setVisibility(View.VISIBLE);
                if (flag) {
                    imageView.setImageResource(R.mipmap.xuan_zhong);
                } else {
                    imageView.setImageResource(R.mipmap.xuan_zhong_un);
                }
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                boolean flag = getChecked(item);
                if (flag) {
                    //选了个已经选过的人，该人员是项目的负责人，不可被移除
                    if (!StringUtil.isEmpty(chargeB)&&item.getId().equals(StringUtil.textString(chargeB))){
                        toastError("项目负责人不可被移除");
                        return;
                    }
                    // remove(Object) takes out a single occurrence; taps never add an id twice,
                    // because getChecked is tested first.
                    choosedList.remove(item.getId());
                } else {
                    choosedList.add(item.getId());
                }
                // Full refresh so the tapped row redraws with its new icon.
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    private boolean getChecked(StaffData item) {
        // Returns early for an empty selection; otherwise a linear contains over the ids.
        if (choosedList.size() == 0) return false;
        return choosedList.contains(item.getId());

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {
        viewHelper.loadingComplete();
        // A null answer becomes an empty list, so controlView and the adapter always get a list.
        if (staffList == null) {
            staffList = new ArrayList<>();
        }
        controlView(staffList.size(), page, swipeRefresh, viewNoData, listener);
        // Ids passed in through the intent are appended once, when the first result arrives.
        if (mChoosed != null && mChoosed.size() > 0) {
            for (StaffData staffData : mChoosed) {
                choosedList.add(staffData.getId());
            }
            // Clearing the field keeps later searches and refreshes from adding the same ids
            // again. A duplicate would survive one remove and leave the row ticked after a tap.
            mChoosed = null;
        }
        mAdapter.replaceData(staffList);
    }

    @Override
    public void listRuleGroup(List<StaffGroupData> droupList) {

    }

    @Override
    public void staffAndDept(StaffManageNewData staffManageNewData) {

    }

    @Override
    public void staffDetail(StaffData staffData) {

    }
}
