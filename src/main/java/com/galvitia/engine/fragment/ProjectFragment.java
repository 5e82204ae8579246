/*
 * Lists a company's projects in a paged, pull-to-refresh RecyclerView, built through newInstance
 * with a PickerItem stored in its arguments. ProjectPresenter loads pages using the page counter
 * and state "0"; listProjectWithSize either replaces the list on page 1 or appends later pages. On
 * each first page it posts an EventBusEntityNew carrying the total count, and listProject instead
 * shows only the projects grouped under the "执行中" tab. Tapping a row opens the project detail only
 * when the user has the project read permission.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.galvitia.engine.model.entity.TabProgectEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectFragment extends BaseFragment<ProjectPresenter> implements ProjectView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    private static final String ARGUMENT_LIST = "list";
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    PickerItem bean;
    int page = 1;
    /**
     * The state filter sent with every list request; nothing shown here changes it.
     */
    String state = "0";

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; the picker item is read back from the same key.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ProjectFragment newInstance(PickerItem bean) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ScrollListener listener;

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first page once data setup starts; later loads come from the scroll listener.
        mPresenter.projectList(page, "", state);
    }

    /**
     * Lets a host trigger the same reload as a pull-down; before initView has built the listener
     * it does nothing.
     */
    public void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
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
                // Resetting to page 1 makes listProjectWithSize replace the list instead of
                // appending.
                page = 1;
                mPresenter.projectList(page, "", state);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The counter moves forward before the request, so the response is handled as a
                // page after the first and appended.
                page++;
                mPresenter.projectList(page, "", state);
            }
        };
        // The helper ties the swipe layout, load-more wrapper and scroll listener to the adapter;
        // refreshing starts as true, so the spinner shows until the first response calls
        // loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyleLine(activity, recyclerView, 5)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener)
        ;
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectItemData, QuickHolder>(R.layout.recycler_item_project_com) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final ProjectItemData item, final int postion) {
                TextView tv_state = helper.getView(R.id.tv_state);
                tv_state.setTextColor(getResources().getColor(R.color.white));
                tv_state.setBackgroundResource(R.drawable.bg_state_2fd_ra3);

                helper.setText(R.id.tv_state, StringUtil.textString(item.getState()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_end_time, "预计结束时间：" + StringUtil.textString(item.getEndTime()))//预计结束时间
                        .setText(R.id.tv_charger, "项目负责人：" + StringUtil.textString(item.getChargeName()))
                        .setText(R.id.tv_location, "位置坐标：" + StringUtil.textString(item.getAddress()))
                        .setText(R.id.tv_received, "项目回款：" + StringUtil.strToDoubleStr(item.getAmountReceived()) + "元")
                        .setText(R.id.tv_num, StringUtil.doubleToStr(item.getProgress()) + "%")
                ;
                ProgressBar progressBar = helper.getView(R.id.progress);
                // The progress string is parsed back to a double and truncated for the bar, so a
                // value of "45.8" gives 45 while the text label keeps "45.8%".
                Double d = new Double(Double.parseDouble(StringUtil.doubleToStr(item.getProgress())));
                progressBar.setProgress(d.intValue());

                // The tv_in view is hidden on every row.
                helper.setVisibility(false, R.id.tv_in);
            }

            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
                // Without the read permission the tap only shows an error toast and no screen
                // opens.
                if (!PermissionHelper.getInstance().isPermission("project:project:read")) {
                    activity.toastError("没有查询权限");
                    return;
                }
                IntentUtil.getInstance().putString(item.getId()).goActivity(activity, ComProjectDetailActivity.class);
            }
        };
    }


    @Override
    public void listProject(List<ProjectItemData> data) {
        viewHelper.loadingComplete();
        LinkedHashMap<String, TabProgectEntity> map = mPresenter.initProject(data);
        String key = "";
        // The last key starting with "执行中" is kept, and only that group's list is shown.
        for (String tabItem : map.keySet()) {
            if (tabItem.startsWith("执行中")) {
                key = tabItem;
            }
        }
        TabProgectEntity entity = map.get(key);
        mAdapter.replaceData(entity.getList());
    }

    @Override
    public void listProjectWithDate(ProjectListData projectList) {
    }

    @Override
    public void getProjectAllData(ProjectItemData projectItemData) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> map) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> data, int size) {
        viewHelper.loadingComplete();
        // The page size and page number go to BaseFragment's controlView along with the refresh,
        // empty-state and listener views.
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(data);
            // Only first-page responses announce the total, so loading more pages does not repost
            // it.
            EventBusEntityNew testEventBusEntity = new EventBusEntityNew(20);
            testEventBusEntity.setTotal(size);
            EventBus.getDefault().post(testEventBusEntity);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_project;
    }

}
