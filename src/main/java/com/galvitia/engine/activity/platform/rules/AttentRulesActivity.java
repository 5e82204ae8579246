/*
 * Lists attendance rule groups with paging, pull to refresh and a name search, and opens an edit
 * or a detail screen for a tapped group. Every list request sends the current search text and page
 * to the presenter, and the answer arrives in listRuleGroup. A tap asks for the group's details,
 * which arrive in ruleGroupDetail. Search, refresh and load-more share the page and search fields,
 * so later pages and refreshes keep the last search.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.view.AttentRulesView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.List;

/**
 * <B>说明：考勤管理</B>
 */
public class AttentRulesActivity extends BaseTopBarActivity<AttentRulesPresenter> implements AttentRulesView {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.view_no_data)
  NoDataView viewNoData;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.view_search)
  SearchView viewSearch;

  QuickAdapter mAdapter;
  RecyclerViewHelper viewHelper;

  int page = 1;
  /**
   * Search text sent with every list request; empty until the user searches.
   */
  String promoter = "";

  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitle("考勤管理");

    viewNoData.setText("暂时还没有考勤组");

    initRecyclerView();

    setTopRightButton("创建", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        IntentUtil.getInstance().goActivity(AttentRulesActivity.this, AttentRulesAddActivity.class);
      }
    });

    viewSearch.setHint("请输入考勤名称")
        .onSearchListener(new SearchView.OnSearchClickListener() {
          @Override
          public void onSearch(String searchString) {
            // A new search restarts at page 1 so its results replace the current list instead of
            // being appended.
            page = 1;
            promoter = searchString;
            viewHelper.setRefreshing(true);
            mPresenter.listRuleGroup(promoter, page);
          }
        });

  }

  @Override
  protected void initData(Intent data) {
    super.initData(data);
    mPresenter.listRuleGroup(promoter, page);
  }

  @Override
  protected AttentRulesPresenter createPresenter() {
    return new AttentRulesPresenter(this, this);
  }

  private void initRecyclerView() {
    mAdapter = getAdapter();
    viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(this, recyclerView)
        .setLoadMoreWrapper(mAdapter).setScrollUpDownListener(new ScrollListener() {
          @Override public void onRefresh() {
            // The stored search text is reused, so after a search a pull to refresh reloads page 1
            // of those same results.
            page = 1;
            mPresenter.listRuleGroup(promoter, page);
          }

          @Override public void onLoadMore() {
            super.onLoadMore();
            page++;
            mPresenter.listRuleGroup(promoter, page);
          }
        });
  }

  public QuickAdapter getAdapter() {
    return new QuickAdapter<StaffGroupData, QuickHolder>(R.layout.recycler_item_staffcheck_manage) {

      @Override protected void bindViewHolder(QuickHolder holder, StaffGroupData data, int position) {
        // Shows the name followed by the member count, e.g. a group named X with 5 members reads
        // X, two tabs, then (5人).
        holder.setText(R.id.tv_name, StringUtil.textString(data.getName())+"\t\t("+data.getUserCount()+"人)");
      }

      @Override protected void onItemClick(StaffGroupData data, int position) {
        // The id is turned into a string by concatenation; which screen opens is decided only when
        // the details come back.
        mPresenter.getRuleGroupDetail(data.getId()+"");
      }
    };
  }

  @Override
  public void listRuleGroup(List<StaffGroupData> ruleGroupList) {
    viewHelper.loadingComplete();
    // controlView receives the number of groups in this answer together with the page, the refresh
    // layout and the empty-state view.
    controlView(ruleGroupList.size(), page, swipeRefresh, viewNoData);
    if (page == 1) mAdapter.replaceData(ruleGroupList);
    else mAdapter.addData(ruleGroupList);
  }

  @Override
  public void ruleGroupDetail(StaffGroupData ruleGroup) {
    // Editing is allowed when the login id equals the group's charge value or when no charge is
    // set; otherwise the detail screen opens. Either way the group is passed along as a
    // Serializable extra.
    boolean isCharge = MyApplication.getApplication().getLoginInfo().getId().equals(ruleGroup.getCharge()) || TextUtils.isEmpty(ruleGroup.getCharge());
    if (isCharge) IntentUtil.getInstance().putSerializable(ruleGroup).goActivity(this, AttentRulesEditActivity.class);
    else {
      IntentUtil.getInstance().putSerializable(ruleGroup).goActivity(this, AttentRulesDetailActivity.class);
    }
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_attent_rules;
  }


}
