/*
 * Picks staff of a project, either one person or several. The intent supplies the multi-select
 * flag, an initial selection, the transfer flag with its recordId, ids to exclude, an approver
 * flag and a project id; the application's project id is used when the intent's id is empty.
 * StaffPresenter.projectStaff fetches staff page by page with the current search text.
 * getProjectStaff collects the pages in shownList, drops excluded ids and gives the adapter a
 * copy. In single mode a tap posts the chosen StaffData on the default EventBus and finishes the
 * screen. In multi mode taps toggle entries in choosedMap, which is keyed by staff id, and the add
 * button posts the selected list.
 */
package com.galvitia.engine.activity.platform.staff;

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

public class StaffProjectChooseActivity extends BaseTopBarActivity<StaffPresenter> implements StaffView {

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * When true, rows show check icons and the add button appears. When false, rows show the
     * tv_choosed label for selected staff, and one tap returns a result.
     */
    boolean isMulti;
    /**
     * Only when true is recordId read from the intent and picking the logged-in user blocked.
     */
    boolean transfer = false;
    /**
     * Initial selection from the intent. getProjectStaff merges it into choosedMap and then sets
     * it to null.
     */
    List<StaffData> mChoosed = new ArrayList<>();
    /**
     * Selection keyed by staff id. getChecked, the click handler and getStaffData all read it.
     */
    Map<String, StaffData> choosedMap = new HashMap<>();
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Ids left out of the results. The intent may replace this with null, which getProjectStaff
     * checks for.
     */
    List<String> canNotChoose = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_query;
    }

    /**
     * Stays empty unless transfer is set. It is passed to every projectStaff call.
     */
    String recordId = "";
    String projectId;
    /**
     * A result is refused for already selected staff only when this equals "approver".
     */
    String isApprover = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("人员选择");
        isMulti = IntentUtil.getInstance().getBoolean(this);
        mChoosed = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra(this);
        transfer =  IntentUtil.getInstance().getBoolean("transfer", this);
        if (transfer) {
            recordId = IntentUtil.getInstance().getString("recordId", activity);
        } else {
            recordId = "";
        }
        canNotChoose = (List<String>) IntentUtil.getInstance().getSerializableExtra(Config.IntentKey.CAN_NOT_CHOOSE, this);
        isApprover = IntentUtil.getInstance().getString("isApprover", this);

        projectId = IntentUtil.getInstance().getString(this);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // application's project id.
        if (TextUtils.isEmpty(projectId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }
        viewNoData.setText("暂无人员信息");
        initRecyclerView();
        if (isMulti) {
            setTopRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<StaffData> ls = getStaffData();
                    // An empty multi-selection shows an error and keeps the screen open.
                    if (ls.size() == 0) {
                        toastError("请选择人员");
                        return;
                    }
                    EventBusStaffEntity busEntity =  new EventBusStaffEntity();
                    busEntity.setItems(ls);
                    // The list of selected StaffData is posted on the default EventBus, and the
                    // screen closes right after.
                    EventBus.getDefault().post(ls);
                    finish();
                }
            });
        }
        viewSearch.setHint("请输入人员姓名搜索")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String where) {
                        // A new search starts again from page 1 and stores the text in whereStr,
                        // so later refreshes and load-mores keep the same filter.
                        page = 1;
                        whereStr = where;
                        viewHelper.setRefreshing(true);
                        mPresenter.projectStaff(projectId, whereStr,page, recordId);
                    }
                });

        // Initial load with an empty whereStr and page 1.
        mPresenter.projectStaff(projectId, whereStr,page, recordId);
    }


    private List<StaffData> getStaffData() {
        List<StaffData> list = new ArrayList<>();
        if (choosedMap.size() == 0) return list;
        // The order follows HashMap iteration, not the order of the taps.
        for (String key : choosedMap.keySet()) {
            list.add(choosedMap.get(key));
        }
        return list;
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
                page = 1;
                mPresenter.projectStaff(projectId, whereStr,page, recordId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.projectStaff(projectId, whereStr,page, recordId);
            }
        };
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
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()))
                        .setText(R.id.tv_name, "姓名：" + StringUtil.textString(item.getName()));
                ImageView iv_select = helper.getView(R.id.iv_select);
                // In single mode, staff carried in from the initial selection show the tv_choosed
                // label instead of an icon.
                boolean isSelected = getChecked(item);
                if (isMulti) {
                    iv_select.setVisibility(View.VISIBLE);
                    if (isSelected) {
                        iv_select.setImageResource(R.mipmap.xuan_zhong);
                    } else {
                        iv_select.setImageResource(R.mipmap.xuan_zhong_un);
                    }
                } else {
                    iv_select.setVisibility(View.GONE);
                    helper.setVisibility(isSelected, R.id.tv_choosed);
                }
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                if (!isMulti) {
                    if (transfer) {
                        // Transfer mode compares the tapped id with the logged-in user's id and
                        // blocks picking oneself.
                        if (item.getId().equals(MyApplication.getApplication().getLoginInfo().getId())) {
                            toastError("不能转交给自己，请重新选择");
                            return;
                        }
                    }

                    // In approver mode a staff member who is already selected cannot be returned.
                    // In other single-mode uses, a selected person can still be posted.
                    boolean isChoosed = getChecked(item);
                    if (isApprover.equals("approver")) {
                        if (isChoosed) {
                            toastError("该人员已在审批列表，请选择其他人员！");
                            return;
                        }
                    }

                    // EventBus delivers to subscribers by event type, so this StaffData reaches
                    // handlers of StaffData, while the multi path posts a List.
                    EventBus.getDefault().post(item);
                    finish();
                } else {
                    // Multi mode only changes choosedMap and redraws; nothing is posted until the
                    // add button is pressed.
                    boolean isChoosed = getChecked(item);
                    if (isChoosed) {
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
     * True when choosedMap holds a non-null entry for the item's id. For example, with a map {"7"
     * -> staff 7}, item 7 returns true and item 8 returns false.
     */
    private boolean getChecked(StaffData item) {
        boolean isChoosed = false;
        if (choosedMap.size() == 0) return isChoosed;
        StaffData staffData = choosedMap.get(item.getId());
        if (staffData != null) {
            isChoosed = true;
        }
        return isChoosed;
    }


    int page = 1;
    String whereStr = "";
    /**
     * Collects every page shown since the last page-1 load, so the adapter is always given the
     * full list and not just one page.
     */
    List<StaffData> shownList = new ArrayList<>();

    @Override
    public void getProjectStaff(List<StaffData> staffList) {
        viewHelper.loadingComplete();
        if (staffList == null) staffList = new ArrayList<>();
        // controlView gets the page size before excluded ids are filtered out.
        controlView(staffList.size(), page, swipeRefresh, viewNoData, listener);
        // mChoosed is merged into the map once, on the first response, so later deselections
        // persist across refresh, search and page load.
        if (mChoosed != null && mChoosed.size() > 0) {
            for (StaffData data : mChoosed) {
                choosedMap.put(data.getId(), data);
            }
            mChoosed = null;
        }
        // Only a page-1 response (first load, refresh or new search) clears what was collected.
        if (page == 1) {
            shownList.clear();
        }
        // For example, if a page returns A, B, C and canNotChoose is [B], then only A and C are
        // added to shownList.
        if (canNotChoose != null && canNotChoose.size() != 0) {
            // 去掉不允许选择的用户选择
            List<StaffData> showList = new ArrayList<>();
            for (StaffData data : staffList) {
                if (isShow(data)) {
                    showList.add(data);
                }
            }
            shownList.addAll(showList);
            // The adapter gets a fresh copy of shownList through replaceData even for later pages,
            // so the adapter's list and shownList stay separate objects.
            mAdapter.replaceData(new ArrayList<>(shownList));
        }else {
            shownList.addAll(staffList);
            mAdapter.replaceData(new ArrayList<>(shownList));
        }


    }

    /**
     * Linear scan of canNotChoose by id, stopping at the first match.
     */
    private boolean isShow(StaffData data) {
        boolean isShow = true;
        for (String id : canNotChoose) {
            if (data.getId().equals(id)) {
                isShow = false;
                break;
            }
        }
        return isShow;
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
