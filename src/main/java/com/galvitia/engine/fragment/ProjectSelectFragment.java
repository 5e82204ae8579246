/*
 * Lets the user choose a project from a paged, searchable list of the logged-in user's projects,
 * requested with the tag value taken from the PickerItem argument. The project saved earlier under
 * a key built from the stored user account plus "project" is highlighted. Tapping a row saves that
 * row under the same key, sets an application flag, posts an EventBus string and closes the
 * activity. Loading runs through one ScrollListener whose refresh and load-more calls pass the
 * user id, tag, search text and page to userProjectList. listProjectWithSize then replaces or
 * appends rows according to the current page and broadcasts the total for unfiltered first pages.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectSelectFragment extends BaseFragment<ProjectPresenter> implements ProjectView {
    private static final String ARGUMENT_LIST = "list";
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    PickerItem bean;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Search text from refresh(search); it is null until that is called and is passed to the
     * presenter as is.
     */
    String whereStr;
    int page = 1;
    String state = "0";
    /**
     * Value sent to userProjectList; it also selects the event code posted with the total.
     */
    String tag = "0";
    private ScrollListener listener;
    /**
     * Id of the saved project, used to mark the matching row as selected.
     */
    private String projectId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        // The key joins the saved user account with "project", so each account keeps its own
        // choice; onItemClick writes the same key.
        ProjectItemData projectItemData = (ProjectItemData) SPUtil.getBaseBean((String) SPUtil.getParam("user_acount", "") + "project", ProjectItemData.class);
        if (projectItemData != null) {
            projectId = projectItemData.getId();
        }
        // bean must not be null, since its value becomes the tag.
        tag = bean.getValue();
    }

    public static ProjectSelectFragment newInstance(PickerItem bean) {
        ProjectSelectFragment fragment = new ProjectSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Goes through the listener, so initView must already have run initRecyclerView or this
        // call fails on a null listener.
        listener.onRefresh();
    }

    public void refresh(String search) {
        // Stored before reloading, so both this refresh and later load-more calls use the new
        // text; page returns to 1.
        whereStr = search;
        if (listener != null)
            listener.onRefresh();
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
                page = 1;
                // The user id is read from the application's login info on each call, so requests
                // follow the currently logged-in user.
                mPresenter.userProjectList(MyApplication.getApplication().getLoginInfo().getId(), tag, whereStr, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more reuses the same tag and search text and only advances page.
                page++;
                mPresenter.userProjectList(MyApplication.getApplication().getLoginInfo().getId(), tag, whereStr, page);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ProjectItemData, QuickHolder>
                (R.layout.recycler_item_project) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectItemData item, int postion) {
                // The state label shows only while progress is below 100; a project at exactly 100
                // hides it.
                helper.getView(R.id.tv_state).setVisibility(item.getProgress() < 100 ? View.VISIBLE : View.GONE);

                helper.setText(R.id.tv_state, StringUtil.textString(item.getState()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_end_time,
                                "预计结束时间：" + StringUtil.textString(item.getEndTime()))
                        .setText(R.id.tv_charger,
                                "项目负责人：" + StringUtil.textString(item.getChargeName()))
                        .setText(R.id.tv_location,
                                "位置坐标：" + StringUtil.textString(item.getAddress()))
                        .setText(R.id.tv_progress,
                                StringUtil.doubleToStr(item.getProgress()) + "%");
                ProgressBar progressbar = helper.getView(R.id.progress);
                // The cast truncates, so 99.9 percent shows as 99 on the bar.
                progressbar.setProgress((int) (item.getProgress()));
                // The matching row gets the blue background, check icon and light text. Every
                // other row is reset to the white style, which is needed because rows are
                // recycled.
                if (projectId != null && item.getId().equals(projectId)) {
                    helper.setBackgroundRes(R.id.rl_content, R.drawable.bg_recycler_nostock_blue);
                    helper.setVisibility(true, R.id.iv_select);
                    progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue_white));
                    helper.setTextColor(R.id.tv_charger, getResources().getColor(R.color.blueB9D));
                    helper.setTextColor(R.id.tv_end_time, getResources().getColor(R.color.blueB9D));
                    helper.setTextColor(R.id.tv_location, getResources().getColor(R.color.blueB9D));
                    helper.setTextColor(R.id.tv_progress_title, getResources().getColor(R.color.blueB9D));
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_progress, getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.rl_content, R.drawable.bg_recycler_nostock_white_ra6);
                    helper.setVisibility(false, R.id.iv_select);
                    progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_white_blue));
                    helper.setTextColor(R.id.tv_charger, getResources().getColor(R.color.gray_9EA));
                    helper.setTextColor(R.id.tv_end_time, getResources().getColor(R.color.gray_9EA));
                    helper.setTextColor(R.id.tv_location, getResources().getColor(R.color.gray_9EA));
                    helper.setTextColor(R.id.tv_progress_title, getResources().getColor(R.color.gray_9EA));
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_progress, getResources().getColor(R.color.gray_9EA));
                }
            }

            @Override
            protected void onItemClick(ProjectItemData item, int postion) {
                // The selection is written before the flag, the event and finish(), so it is
                // stored by the time the activity closes.
                SPUtil.saveBaseBean((String) SPUtil.getParam("user_acount", "") + "project", item);
                // Sets the application-wide needUpdate field to 1 alongside the saved choice.
                MyApplication.getApplication().needUpdate = 1;
                EventBus.getDefault().post("更新首页项目名");
                activity.finish();
            }
        };
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_project;
    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> projectList, int totle) {
        viewHelper.loadingComplete();
        controlView(projectList.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(projectList);
            // Totals are posted only for unfiltered first pages, so a search never replaces the
            // broadcast count; tag "0" posts code 22 and any other tag posts code 23.
            if (StringUtil.isEmpty(whereStr)) {
                int eventCode = tag.equals("0") ? 22 : 23;
                EventBusEntityNew eben = new EventBusEntityNew(eventCode);
                eben.setTotal(totle);
                EventBus.getDefault().post(eben);
            }
        } else {
            // Pages after the first are appended without any event.
            mAdapter.addData(projectList);
        }
    }

    /**
     * This and the remaining empty ProjectView callbacks leave their results unused here.
     */
    @Override
    public void listProjectWithDate(ProjectListData projectList) {

    }

    @Override
    public void getProjectAllData(ProjectItemData detail) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffList) {

    }

    @Override
    public void getBoardData(CompanyBoardData data) {

    }

    @Override
    public void listProject(List<ProjectItemData> projectList) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> data) {

    }
}
