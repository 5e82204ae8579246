/*
 * Shows the attendance groups as a paged, searchable list loaded through AttentRulesPresenter,
 * which calls back into listRuleGroup with each page. page and promoter are shared by search,
 * pull-to-refresh, load-more and initData, so every request uses the current filter and page
 * number. A result for page 1 replaces the adapter's data, and later pages are appended to it.
 * Tapping a group opens its detail screen, and an entry for adding groups appears only when the
 * user holds the create permission.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.view.AttentRulesView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.List;

/**
 * 考勤管理--全部考勤组
 */
public class AttentRulesManageActivity extends BaseTopBarActivity<AttentRulesPresenter> implements AttentRulesView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.ll_add_rules)
    LinearLayout llAddRules;

    QuickAdapter mAdapter;

    RecyclerViewHelper viewHelper;
    private ScrollListener listener;

    /**
     * Starts at 1, goes up on load-more and goes down again only when a load fails.
     */
    int page = 1;
    /**
     * The current search text; the empty string means no filter.
     */
    String promoter="";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_attent_rules;
    }

    @Override
    protected AttentRulesPresenter createPresenter() {
        return new AttentRulesPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("考勤管理");
        viewNoData.setText("暂时还没有考勤组");
        initRecyclerView();

        // Without this permission the add entry keeps its layout visibility and gets no click
        // listener.
        if (PermissionHelper.getInstance().isPermission("workbench:attendancerule:create")) {
            llAddRules.setVisibility(View.VISIBLE);
            llAddRules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance().goActivity(AttentRulesManageActivity.this, AttentRulesAddActivity.class);
                }
            });
        }
        viewSearch.setHint("请输入考勤名称").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String promoterStr) {
                // A new search starts again from page 1, so listRuleGroup replaces the old results
                // instead of appending to them.
                page=1;
                promoter=promoterStr;
                viewHelper.setRefreshing(true);
                mPresenter.listRuleGroup(promoter, page);
            }
        });
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // This clears any earlier search, so arriving here always loads the unfiltered first page.
        page=1;
        promoter="";
        mPresenter.listRuleGroup(promoter, page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps promoter, so pulling down reloads the results of the current
                // search.
                page = 1;
                mPresenter.listRuleGroup(promoter, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page number goes up before the request, and listRuleGroup lowers it again if
                // the result is null.
                page++;
                mPresenter.listRuleGroup(promoter, page);
            }
        };

        // mAdapter has to exist before this point, because the helper wraps it for load-more.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffGroupData, QuickHolder>(R.layout.recycler_item_staffcheck_manage) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffGroupData item, int postion) {

                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                // Shows the member count in parentheses, for example "(12)".
                helper.setText(R.id.tv_name_count,"("+item.getUserCount()+")");

            }

            @Override
            protected void onItemClick(StaffGroupData item, int postion) {

                // The id is turned into a string, so it arrives under "detailId" as text.
                IntentUtil.getInstance()
                        .putString("detailId", item.getId() + "")
                        .goActivity(AttentRulesManageActivity.this, AttentRulesDetailActivity.class);
            }
        };
    }



    @Override
    public void listRuleGroup(List<StaffGroupData> list) {
        // The loading indicators end on every callback, including a failed one.
        viewHelper.loadingComplete();
        // A null list counts as a failed load: after a request for page 3, page drops back to 2,
        // so the next load-more asks for 3 again; page 1 stays at 1.
        if (list == null) {
            if (page > 1) {
                page--;
            }
            return;
        }
        // controlView gets the size of this page, together with page and the views, before the
        // adapter is updated.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the data, so a refresh or a new search drops the old rows; any later
        // page is appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void ruleGroupDetail(StaffGroupData data) {

    }


}
