/*
 * Shows one category of messages in a RecyclerView with pull-to-refresh and load-more, and opens
 * MsgLaborContractPaymentDetailActivity when a row is tapped. initView takes the title from the
 * MsgDetailData in the launching intent and builds the adapter and RecyclerViewHelper, then
 * initData asks MsgSortPresenter for page 1. The presenter replies through listData, which stores
 * the last row's getRiqi value as the paging cursor. listData reads the shared page field when the
 * reply arrives and uses it to choose between replacing and appending rows.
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
import com.galvitia.engine.activity.manage.contractslabor.MsgLaborContractPaymentDetailActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * description:消息列表的 “劳务合同”
 */

public class MsgLaborContractActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;    //暂无数据
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;

    MsgDetailData detail;

    /**
     * Filter sent with every list request; nothing in this screen changes it from the empty
     * string.
     */
    String promoter = "";
    /**
     * Paging cursor: empty for page 1, then the getRiqi of the last row received, sent with the
     * next load-more request.
     */
    String lastDate = "";
    int page = 1;   //页码

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();
    }

    @Override
    protected void initData(Intent data) {
        super.initData(data);
        page = 1;
        lastDate = "";
        mPresenter.listSortLaborContract(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // A pull-down starts over with page 1 and an empty cursor, so listData replaces
                // the rows instead of appending.
                page = 1;
                lastDate = "";
                mPresenter.listSortLaborContract(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request so listData appends; after page 1, the next load
                // sends page 2 with the last getRiqi from page 1.
                page++;
                mPresenter.listSortLaborContract(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper
                .builder()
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

                // Only the rl_content block is shown in this list; the split line, tv_content,
                // state icon, title and tv_2 are hidden on every row.
                helper.setVisibility(false, R.id.view_split1, R.id.tv_content, R.id.iv_state, R.id.title, R.id.tv_2);
                helper.setVisibility(true, R.id.rl_content);

                ImageView iv_icon = helper.getView(R.id.iv_icon);
                // The icon is looked up by a fixed key; -1 means no resource, and the ImageView is
                // left as it is.
                int msgTypeImage = new MsgPresenter().getMsgTypeImage("laowuhetong");
                if (msgTypeImage != -1) {
                    iv_icon.setImageResource(msgTypeImage);
                }

                // The date header shows only when getIsFirst is "0" and the clock time only when
                // getIsMin is "0"; any other value hides them.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                // Dates in the current year show "今天" for today or month and day otherwise; older
                // dates add the year. Every pattern parses createdTime as yyyy-MM-dd HH:mm:ss.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, StringUtil.textString(item.getContent()));


                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the payment detail with getContentId, then marks the row read
                        // locally with status "1" and redraws so the unread badge disappears.
                        IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, MsgLaborContractPaymentDetailActivity.class);
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                    }
                });

                //未读标记
                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // Only status "0" counts as unread; both branches set visibility because recycled
                // holders keep the previous row's state.
                if ("0".equals(item.getStatus())) {
                    tvReadState.setVisibility(View.VISIBLE);
                } else {
                    tvReadState.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }


    @Override
    public void listData(List<ApprovalDetailData> data) {
        // Stops the refresh and load-more indicators first, including for an empty or null reply.
        viewHelper.loadingComplete();
        if (data == null) {
            data = new ArrayList<>();
        }

        if (data.size() > 0) {
            // The cursor only advances when rows arrive; an empty page keeps the previous
            // lastDate.
            lastDate = data.get(data.size() - 1).getRiqi();
        }

        controlView(data.size(), page, swipeRefresh, viewNoData, listener);

        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }
}
