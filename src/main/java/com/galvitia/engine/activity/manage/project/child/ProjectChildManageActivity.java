/*
 * Lists sub-projects page by page, with keyword search, pull-to-refresh and load-more, through a
 * ProjectChildPresenter that answers in listChild. page and whereStr are shared by every request
 * path: search, refresh and resume reset page to 1, load-more raises it, and listChild clears the
 * accumulated items only when page is 1. Each row shows a review state, a progress figure summed
 * from reviewed entries, and the worker names; tapping a row opens ProjectChildDetailActivity with
 * its id. The add button appears only when the permission check passes.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.ProjectChildData;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.presenter.project.ProjectChildPresenter;
import com.galvitia.engine.view.project.ProjectChildView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 子项管理列表
 */
public class ProjectChildManageActivity extends BaseTopBarActivity<ProjectChildPresenter> implements ProjectChildView {
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Holds every page loaded so far; the adapter gets a fresh copy on each update.
     */
    private final List<ProjectChildData> mItems = new ArrayList<>();

    /**
     * The last search keyword; refresh and load-more reuse it, so paging stays within the current
     * search.
     */
    String whereStr = "";
    int page = 1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度管理");
        if (PermissionHelper.getInstance().isPermission("project:progress:create")){
            setTopRightImage(R.mipmap.jia_3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance().goActivity(ProjectChildManageActivity.this, ProjectChildAddActivity.class);
                }
            });
        }
        initRecyclerView();
        viewSearch.setHint("请输入进度名称")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String keyWord) {
                        // A new search starts from page 1 so listChild replaces the list instead
                        // of appending.
                        page = 1;
                        whereStr = keyWord;
                        viewHelper.setRefreshing(true);
                        mPresenter.listProjectChild(whereStr,page);
                    }
                });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_manage;
    }

    @Override
    protected ProjectChildPresenter createPresenter() {
        return new ProjectChildPresenter(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, which is what loads the initial list. Returning from another
        // screen reloads only page 1, so pages loaded earlier are dropped.
        page = 1;
        mPresenter.listProjectChild(whereStr,page);
    }

    private void initRecyclerView(){
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listProjectChild(whereStr,page);
            }
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page number is raised before the request, so listChild sees the page that
                // was just fetched.
                page ++;
                mPresenter.listProjectChild(whereStr,page);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter(){
        return new QuickAdapter<ProjectChildData, QuickHolder>(R.layout.recycler_item_project_child) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ProjectChildData item, int postion) {

                //   进度状态，项目进度
                String state = "已审核", progress;
                boolean isReview = false;

                String actualProgresss = "";
                if (item.getProgressList()!=null && item.getProgressList().size()>0){
                    // With one entry its actual progress is taken. With several, the presenter
                    // decides the state, and entry 0's progress is used if it has a review user
                    // id, else entry 1's.
                    if (item.getProgressList().size() == 1){
                        actualProgresss = item.getProgressList().get(0).getActualProgress()+"%";
                    }else {
                        isReview = mPresenter.getState(item.getProgressList());
                        state = isReview ? "已审核" : "未审核";
                        if (!TextUtils.isEmpty(item.getProgressList().get(0).getReviewUserId())){
                            actualProgresss = item.getProgressList().get(0).getActualProgress()+"%";
                        }else {
                            actualProgresss = item.getProgressList().get(1).getActualProgress()+"%";
                        }

                    }
                }else {
                    state = "";
                }
                //  子项进度
                double pro =0.0;
                if (item.getProgressList() != null) {
                    for (int i =0 ; i<item.getProgressList().size();i++){
                        if(StringUtil.strToDouble(item.getProgressList().get(i).getProgress()) !=0||(item.getProgressList().get(i).getReviewUserId() != null&& !item.getProgressList().get(i).getReviewUserId().equals(""))) {
                            if (!TextUtils.isEmpty(item.getProgressList().get(i).getReviewUserId())){
                                pro=pro+ StringUtil.strToDouble(item.getProgressList().get(i).getActualProgress());
                            }
                        }
                    }
                }
                progress=StringUtil.doubleToStr(pro);

                String name = "";
                // 人员获取 ；
                name = getUser(item.getSubUserList());


                helper.setText(R.id.tv_state, state)
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_end_time, "预计结束时间：" + StringUtil.textString(item.getEnd()))
                        .setText(R.id.tv_charger, "负责人：" + (item.getUsers() != null ? StringUtil.textString(item.getUsers().getName()) : ""))
                        .setText(R.id.tv_time, StringUtil.textString(item.getStart()))
                        .setText(R.id.tv_worker, "人员：" + name)
                        .setText(R.id.tv_progress, "项目进度：" + progress + "%");
                // An empty state, which happens only when there are no progress entries, hides the
                // state tag.
                helper.setVisibility(!TextUtils.isEmpty(state), R.id.tv_state);
            }

            @Override
            protected void onItemClick(ProjectChildData item, int postion) {
                // Only the item id travels to the detail screen, which must look up the rest
                // itself.
                IntentUtil.getInstance().putString(item.getId()).goActivity(ProjectChildManageActivity.this, ProjectChildDetailActivity.class);
            }
        };
    }

    // 获取人员 数据
    private String getUser(List<UserInfoData> list) {
        if (list == null || list.size() == 0){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            UserInfoData userInfoData = list.get(i);
            stringBuffer.append(userInfoData.getUserName());
            if (i != list.size() - 1) stringBuffer.append("、");
        }
        return stringBuffer.toString();
    }

    @Override
    public void listChild(List<ProjectChildData> list) {
        // The loading indicator is ended first, so it stops even when a null list returns early.
        viewHelper.loadingComplete();
        if (list == null) return;
        controlView(list.size(),page,swipeRefresh,viewNoData,listener);
        // Page 1 replaces the items and later pages append, for example page 2's rows land after
        // page 1's.
        if (page == 1) mItems.clear();
        mItems.addAll(list);
        // A new list is passed, so the adapter never holds the mItems instance itself.
        mAdapter.replaceData(new ArrayList<>(mItems));
    }

    @Override
    public void getChildDetail(ProjectChildDetailData detail) {}

}
