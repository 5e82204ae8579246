/*
 * Lets the user pick staff from a paged, searchable company list and returns the choice over
 * EventBus. StaffPresenter.listStaffCompany(whereStr, page, recordId) delivers each page to
 * getProjectStaff: page 1 replaces the adapter's rows, later pages append, and ids in canNotChoose
 * are dropped. In single mode, tapping a row posts that StaffData, tagged with eventType, and
 * finishes. In multi mode, taps toggle entries in choosedMap, keyed by staff id, and the "添加"
 * button posts the collected list. Staff passed in as preselected seed choosedMap when the first
 * response arrives.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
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
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.model.entity.eventbus.EventBusStaffEntity;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StaffChooseActivity extends BaseTopBarActivity<StaffPresenter> implements StaffView {
    @BindView(R.id.view_search)
    SearchView viewSearch;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * isMulti comes from the unnamed boolean extra and switches between single-tap picking and
     * checkbox toggling; transfer comes from the "transfer" extra.
     */
    boolean isMulti, transfer;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Replaced in initView by the serializable extra, which may be null. It is merged into
     * choosedMap once, when the first page arrives.
     */
    List<StaffData> mChoosed = new ArrayList<>();
    //不可选择的人员（列表中过滤掉）
    List<String> canNotChoose = new ArrayList<>();
    /**
     * Page is 1-based: search and pull-to-refresh reset it to 1, and load-more increments it
     * before requesting. getProjectStaff reads it to choose between replacing and appending rows.
     */
    int page = 1;

    //已选中的人员，按人员id存放
    Map<String, StaffData> choosedMap = new HashMap<>();

    private ScrollListener listener;
    /**
     * Stays "" unless transfer is set; it is sent with every list request.
     */
    private String recordId = "";
    /**
     * Read from the unnamed string extra; in single mode the value "approver" blocks picking
     * someone already in choosedMap.
     */
    String isApprover = "";
    /**
     * Copied into each StaffData posted in single mode.
     */
    String eventType = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("人员选择");
        isMulti = IntentUtil.getInstance().getBoolean(this);
        transfer = IntentUtil.getInstance().getBoolean("transfer", this);
        if (transfer) {
            recordId = IntentUtil.getInstance().getString("recordId", activity);
        } else {
            recordId = "";
        }
        isApprover = IntentUtil.getInstance().getString(this);
        mChoosed = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra(this);
        eventType = (String) IntentUtil.getInstance().getSerializableExtra("eventbusTag", this);

        //不可选择的人员，不在列表中展示
        canNotChoose = (List<String>) IntentUtil.getInstance().getSerializableExtra(Config.IntentKey.CAN_NOT_CHOOSE, this);

        viewNoData.setText("暂无人员信息");
        initRecyclerView();
        //多选模式显示确认按钮
        if (isMulti) {
            // The button exists only in multi mode; single mode returns on the first valid tap.
            setTopRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing chosen, the screen stays open and shows an error instead of
                    // posting an empty list.
                    List<StaffData> list = getStaffData();
                    if (list.size() == 0) {
                        toastError("请选择人员");
                        return;
                    }
                    new EventBusStaffEntity()
                            .setItems(list);
                    // The event posted is the List itself, so subscribers must take a List
                    // parameter.
                    EventBus.getDefault().post(list);
                    finish();
                }
            });
        }

        viewSearch.setHint("请输入人员姓名搜索")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String where) {
                        // Search restarts at page 1 and stores the text, so later refresh and
                        // load-more calls keep the same filter.
                        page = 1;
                        whereStr = where;
                        viewHelper.setRefreshing(true);
                        mPresenter.listStaffCompany(whereStr, page, recordId);
                    }
                });
        // The first request uses page 1 and the initial empty search text.
        mPresenter.listStaffCompany(whereStr, page, recordId);

    }

    /**
     * Copies the chosen values out of choosedMap; the order follows HashMap iteration, not the
     * on-screen order.
     */
    private List<StaffData> getStaffData() {
        List<StaffData> list = new ArrayList<>();
        if (choosedMap.size() == 0) {
            return list;
        }
        for (String key : choosedMap.keySet()) {
            list.add(choosedMap.get(key));
        }
        return list;
    }


    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }

    /**
     * The current search text, shared by search, refresh and load-more requests.
     */
    String whereStr = "";

    private void initRecyclerView() {
        // Adds 1dp spacing between rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        // Refresh resets to page 1; load-more increments the page first, so a load-more after page
        // 1 requests page 2.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listStaffCompany(whereStr, page, recordId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listStaffCompany(whereStr, page, recordId);
            }
        };
        // Wires swipe-refresh, the load-more wrapper around mAdapter and the scroll listener; it
        // starts in the refreshing state to cover the first request.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                // Each row shows the position and the name, and the icon view shows
                // DataHelper.getShortName of the name.
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.tv_name, "姓名：" + StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));
                ImageView ivCheck = helper.getView(R.id.iv_select);
                boolean isChoosed = getChecked(item);
                // Multi mode shows a check icon that reflects choosedMap. Single mode hides the
                // icon and shows the tv_choosed label instead; there choosedMap holds only
                // preselected staff, because single-mode taps never add to it.
                if (isMulti) {
                    ivCheck.setVisibility(View.VISIBLE);
                    if (isChoosed) {
                        ivCheck.setImageResource(R.mipmap.xuan_zhong);
                    } else {
                        ivCheck.setImageResource(R.mipmap.xuan_zhong_un);
                    }
                } else {
                    ivCheck.setVisibility(View.GONE);
                    helper.setVisibility(isChoosed, R.id.tv_choosed);
                }

            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                if (!isMulti) {
                    // When handing over a record (transfer), the logged-in user's own id is
                    // rejected, and the screen stays open.
                    if (transfer && item.getId().equals(MyApplication.getApplication().getLoginInfo().getId())) {
                        toastError("不能转交给自己，请重新选择");
                    } else {
                        boolean isChoosed = getChecked(item);
                        // In approver mode, a preselected person cannot be picked again; any other
                        // row is posted.
                        if (isApprover.equals("approver")) {
                            if (isChoosed) {
                                toastError("该人员已在审批列表，请选择其他人员！");
                            } else {
                                item.setEventType(eventType);
                                EventBus.getDefault().post(item);
                                finish();
                            }
                        } else {

                            item.setEventType(eventType);
                            EventBus.getDefault().post(item);
                            finish();
                        }
                    }
                } else {
                    // Toggles by id, so the same person from a different page or search keeps one
                    // entry. The refresh then redraws the check icons.
                    if (getChecked(item)) {
                        choosedMap.remove(item.getId());
                    } else {
                        choosedMap.put(item.getId(), item);
                    }
                    viewHelper.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * The choice is found by id alone, so a different StaffData object with the same id counts as
     * chosen.
     */
    private boolean getChecked(StaffData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        return choosedMap.get(item.getId()) != null;
    }


    @Override
    public void getProjectStaff(List<StaffData> staffList) {
        viewHelper.loadingComplete();
        // A null list is treated as empty, so controlView still runs its paging and empty-view
        // handling with size 0.
        if (staffList == null) staffList = new ArrayList<>();
        controlView(staffList.size(), this.page, swipeRefresh, viewNoData, listener);
        //已选中的人员
        if (mChoosed != null && mChoosed.size() > 0) {
            // Merged only once, so later deselections by the user are kept.
            for (StaffData data : mChoosed)
                choosedMap.put(data.getId(), data);
            mChoosed = null;
        }
        //过滤化展示
        if (canNotChoose != null && canNotChoose.size() != 0) {
            // Rows whose id is in canNotChoose are removed before display. controlView above has
            // already been given the unfiltered size.
            List<StaffData> data = new ArrayList<>();
            for (StaffData datum : staffList) {
                if (isShow(datum)) data.add(datum);
            }
            // After a search resets page to 1, the old rows are replaced; page 3 appends to pages
            // 1 and 2.
            if (this.page == 1)
                mAdapter.replaceData(data);
            else
                mAdapter.addData(data);
        } else {
            if (this.page == 1)
                mAdapter.replaceData(staffList);
            else
                mAdapter.addData(staffList);
        }

    }

    /**
     * Linear scan of the excluded ids for each row; it returns false on the first match.
     */
    private boolean isShow(StaffData data) {
        for (String canNot : canNotChoose) {
            if (data.getId().equals(canNot)) return false;
        }
        return true;
    }

    /**
     * The remaining StaffView callbacks do nothing here, since this screen only requests
     * listStaffCompany.
     */
    @Override
    public void staffDetail(StaffData staffData) {

    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {

    }

    @Override
    public void staffAndDept(StaffManageNewData staffManageNewData) {

    }
}
