/*
 * Shows a paged, searchable list of material requisition messages and opens GoodsApprovalActivity
 * when a card is tapped. initView takes an optional MsgDetailData for the title, builds the
 * adapter and scroll listener, and wires the search box; initData requests page 1 from
 * MsgSortPresenter. Search, pull-to-refresh and load-more all call listSortGoods with the shared
 * promoter, page and lastDate fields. Results come back through listData, which keeps the last
 * row's getRiqi as the paging cursor and replaces the adapter data on page 1 or appends it on
 * later pages.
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
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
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
 * 物料领用
 */
public class MsgGoodsActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    String promoter = "";//搜索条件-申请人
    /**
     * Paging cursor: empty for a first page, otherwise the getRiqi of the last row delivered to
     * listData.
     */
    String lastDate = "";
    /**
     * Page of the current request; listData uses it to decide between replaceData and addData, so
     * it must be updated before each presenter call.
     */
    int page = 1;
    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra may be missing; detail then stays null and no title is set here.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        // Must come before the search wiring, since onSearch relies on viewHelper and mAdapter
        // being built.
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String keyword) {
                        // A new keyword starts again at page 1 with an empty cursor so the old
                        // rows are replaced, not extended.
                        page = 1;
                        lastDate = "";
                        promoter = keyword;
                        // The refresh spinner is shown by hand because the search is not started
                        // by a swipe; listData ends it.
                        viewHelper.setRefreshing(true);
                        mPresenter.listSortGoods(promoter, page, lastDate);
                    }
                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        mPresenter.listSortGoods(promoter, page, lastDate);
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
                // Refresh clears the paging state but keeps the promoter filter from the last
                // search.
                page = 1;
                lastDate = "";
                mPresenter.listSortGoods(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request so listData appends; lastDate already holds the
                // cursor from the previous batch.
                page++;
                mPresenter.listSortGoods(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // The presenter judges from the content text whether the row is a comment. Comment
                // rows hide the divider, content block and state icon, and the detail screen
                // receives !isComment.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }
                ImageView ivState = helper.getView(R.id.iv_state);
                // Unlike expense rows, result 1 always uses agree here with no check of a confirm
                // field; 2 is disagree and 3 cancel, while result 0 skips the block and is hidden
                // below.
                if (!"0".equals(item.getResult())) {
                    if ("1".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.agree);
                    } else if ("2".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.disagree);
                    } else if ("3".equals(item.getResult())) {
                        ivState.setImageResource(R.mipmap.cancel);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                }

                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // A fresh MsgPresenter on every bind serves only this image lookup; -1 leaves
                // iv_icon unchanged.
                int image = new MsgPresenter().getMsgTypeImage("wuliaolingyong");
                if (image != -1) {
                    ivIcon.setImageResource(image);
                }

                // Result 0 uses white text on bg_msg_dsp with a blue prompt; other results use
                // dark text on a transparent background. Each branch sets every property so
                // recycled holders don't mix styles.
                if ("0".equals(item.getResult())) {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    ivState.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    // For non-zero results this line sets the icon's final visibility: shown
                    // unless the row is a comment or the result is not 1, 2 or 3.
                    boolean knownResult = "1".equals(item.getResult()) || "2".equals(item.getResult())
                            || "3".equals(item.getResult());
                    ivState.setVisibility(isComment || !knownResult ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }

                // ll_date shows only when getIsFirst is "0", and tv_time only when getIsMin is
                // "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                //显示日期
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {      //今年
                    // Created time is read as yyyy-MM-dd HH:mm:ss; this year shows 今天 or month and
                    // day, and other years also include the year.
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {                            //非今年
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "领用时间：" + StringUtil.textString(item.getDeliveryTime()))
                        .setText(R.id.tv_2, "领用事由：" + StringUtil.textString(item.getMatter()));
                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // The unread marker shows while getStatus is "0"; tapping the card sets it to "1".
                if ("0".equals(item.getStatus())) {
                    tvReadState.setVisibility(View.VISIBLE);
                } else {
                    tvReadState.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the status is marked read and the list redrawn before navigating,
                        // the reverse of the expense screen's order.
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                        // GoodsApprovalActivity receives !isComment as a boolean and then the item
                        // id as a string.
                        IntentUtil.getInstance()
                                .putBoolean(!isComment)
                                .putString(item.getId())
                                .goActivity(activity, GoodsApprovalActivity.class);
                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Called first so loading stops even for a null or empty result.
        viewHelper.loadingComplete();
        if (null == list)
            list = new ArrayList<>();
        if (list.size() > 0) {
            // The last row's getRiqi is the cursor for the next load-more; an empty batch leaves
            // the previous cursor in place.
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces everything (initial load, search or refresh); higher pages append to the
        // list.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
