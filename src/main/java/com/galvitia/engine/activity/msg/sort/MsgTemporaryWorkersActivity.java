/*
 * Shows approval messages of one category as a paged, searchable card list, fetched through
 * MsgSortPresenter.listSortTemporaryWorkers. Three fields hold the query state that every request
 * path shares: page, lastDate (a cursor taken from the last received row) and promoter (the search
 * text). The initial load, a search and pull-to-refresh all reset page to 1 and clear the cursor,
 * while load-more increments page and reuses the cursor. The presenter answers through listData,
 * which replaces the adapter data for page 1 and appends to it otherwise. Tapping a card opens
 * TemporaryWorkersApprovalActivity and marks the row read in memory.
 */
package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.TemporaryWorkersApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 *消息==》用工审批消息
 */
public class MsgTemporaryWorkersActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    /**
     * Message passed in as a serializable extra; only its title is used, for the top bar.
     */
    MsgDetailData detail;
    /**
     * Search text sent with every request; a search sets it, and refresh and load-more keep it so
     * paging stays within the filtered results.
     */
    String promoter = "";
    /**
     * Paging cursor: empty for a first page, otherwise the getRiqi value of the last row of the
     * previous response.
     */
    String lastDate = "";
    int page = 1;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When no message extra is present, detail is null and no title is set here.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String promoterStr) {
                        page = 1;
                        lastDate = "";
                        promoter = promoterStr;
                        // The spinner is switched on by hand because a search does not start from
                        // a swipe gesture; listData ends it through loadingComplete.
                        viewHelper.setRefreshing(true);
                        mPresenter.listSortTemporaryWorkers(promoter, page, lastDate);
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        // Requests the first page with an empty cursor and whatever search text is currently
        // stored.
        mPresenter.listSortTemporaryWorkers(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging but keeps the current search text.
                page = 1;
                lastDate = "";
                mPresenter.listSortTemporaryWorkers(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // page is advanced before the request, so listData sees the new value and appends;
                // for example, after page 1 returns rows, load-more asks for page 2 with the last
                // row's getRiqi as the cursor.
                page++;
                mPresenter.listSortTemporaryWorkers(promoter, page, lastDate);
            }
        };
        // Wires the refresh layout, the load-more wrapper around the adapter and the scroll
        // listener together; listData and the click handler later reach the list only through
        // viewHelper and mAdapter.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(false).setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    /**
     * recycler item的UI绘制
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {//你发起的申请
                // Rows the presenter classifies as comments, judged from their content text, drop
                // the divider, the detail block and the state stamp, which leaves a compact row.
                boolean isComment = mPresenter.isComment(item.getContent());//是否是 评论了。
                if (isComment) {
                    //改变ui
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }
                ImageView ivState = helper.getView(R.id.iv_state);
                //0待审批 1通过 2拒绝 3撤回
                if(!"0".equals(item.getResult())){
                    if("1".equals(item.getResult())){
                        ivState.setImageResource(R.mipmap.agree);
                    }else if("2".equals(item.getResult())){
                        ivState.setImageResource(R.mipmap.disagree);
                    }else if("3".equals(item.getResult())){
                        ivState.setImageResource(R.mipmap.cancel);
                    }else{
                        ivState.setVisibility(View.GONE);
                    }
                }

                //类型图片
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // A fixed type key selects the icon; -1 means the presenter has no image for it,
                // and the icon is then left unchanged.
                int msgTypeImage = new MsgPresenter().getMsgTypeImage("yonggong");
                if (msgTypeImage != -1) {
                    ivIcon.setImageResource(msgTypeImage);
                }

                //根据待审批UI绘制
                if("0".equals(item.getResult())){//代审批
                    helper.setTextColor(R.id.tv_content,getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore,getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore,"点击卡片查看详情");
                    ivState.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content,R.drawable.bg_msg_dsp);
                }else{
                    helper.setTextColor(R.id.tv_content,getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore,getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore,"查看详情");
                    // Shows the stamp only for a non-comment row whose result is 1, 2 or 3; for
                    // example, a comment row with result 1 keeps it hidden even though an image
                    // was chosen above.
                    ivState.setVisibility(isComment || !("1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult())) ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content,R.color.tra00);
                }

                //点击事件
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the negated comment flag and the row id, in that order, to the
                        // approval screen, then sets the row's status to "1" in memory and redraws
                        // so the unread badge disappears without a reload.
                        IntentUtil.getInstance().putBoolean(!isComment).putString(item.getId())
                                .goActivity(activity, TemporaryWorkersApprovalActivity.class);
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                    }
                });

                //日期判断
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                // createdTime is parsed as yyyy-MM-dd HH:mm:ss; a date in the current year shows
                // as month and day, or as "今天" when it is today, and older dates also show the
                // year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    //判断是否是当天
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                // The time label keeps only hours and minutes, so 14:05:09 becomes 14:05.
                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                        .setText(R.id.tv_2, "申请事由：" + StringUtil.textString(item.getReason()));

                TextView tvState = helper.getView(R.id.tv_read_state);
                // Only status "0" counts as unread; any other value, including the "1" set on
                // click, hides the badge.
                if ("0".equals(item.getStatus())) {//未读
                    tvState.setVisibility(View.VISIBLE);
                } else {
                    tvState.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Ends the refresh or load-more indicator first, whether or not any rows arrived.
        viewHelper.loadingComplete();

        // A null response is treated as an empty page, so controlView and the adapter update still
        // run.
        if (list == null) list = new ArrayList<>();
        if (list.size() > 0) {
            // The cursor advances only on a non-empty page; an empty page keeps the previous value
            // for the next request.
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        //控制刷新 加载更多 及no data 视图
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        //添加数据
        if (page == 1) {
            // Uses the page field as it stands when the response arrives: page 1 (a refresh or new
            // search) replaces the list, and later pages append.
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }

    }

}
