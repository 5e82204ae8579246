/*
 * Shows a paged, pull-to-refresh list of contract payment (合同收款) messages. initView reads an
 * optional MsgDetailData from the intent for the title and builds the adapter and
 * RecyclerViewHelper; initData then asks for the first page. Every request goes through
 * mPresenter.listSortContract with promoter, page and lastDate. Each page comes back through the
 * MsgSortView callback listData, which records the cursor and replaces or appends rows. Tapping a
 * card opens MsgContractPaymentDetailActivity with the item's content id and marks it read
 * locally.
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
import com.galvitia.engine.activity.manage.contracts.MsgContractPaymentDetailActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同收款消息
 */
public class MsgContractActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * 适配器
     */
    QuickAdapter mAdapter;
    /**
     * Nothing in this activity assigns promoter, so every request sends an empty string.
     */
    String promoter = "";
    /**
     * Paging cursor, reset to empty with page 1 and otherwise set by listData to getRiqi() of the
     * last item received.
     */
    String lastDate = "";
    /**
     * Page 1 replaces the adapter's data in listData; any higher page appends to it.
     */
    int page = 1;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;


    MsgDetailData detail;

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
        //初始化列表
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        mPresenter.listSortContract(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    /**
     * 初始化
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with an empty cursor, so the response replaces the
                // list.
                page = 1;
                lastDate = "";
                mPresenter.listSortContract(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load more keeps the cursor from the last response, e.g. (promoter, 2, X) after
                // page 1 ended with getRiqi() X.
                page++;
                mPresenter.listSortContract(promoter, page, lastDate);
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

                // This layout is shared with the other message lists, so the divider, content
                // text, state icon, title and second line are hidden here, and only the content
                // block with tv_1 stays visible.
                helper.setVisibility(false, R.id.view_split1, R.id.tv_content, R.id.iv_state, R.id.title, R.id.tv_2);
                helper.setVisibility(true, R.id.rl_content);
                //设置图片
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // Every row uses the same fixed type key for its icon; -1 means no image, and the
                // icon is then left unchanged.
                int imageId = new MsgPresenter().getMsgTypeImage("hetongshoukuan");
                if (imageId != -1) {
                    ivIcon.setImageResource(imageId);
                }

                // Date header and time line show only when the matching flag, read through
                // textString, equals "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                // Header is "今天" for today, month and day for other dates this year, and the full
                // date otherwise, parsed from "yyyy-MM-dd HH:mm:ss".
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    //如果是今年
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, StringUtil.textString(item.getContent()));

                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets getContentId(), not the message id, as its string
                        // extra.
                        IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, MsgContractPaymentDetailActivity.class);
                        // Marking the item read locally and refreshing hides its unread marker on
                        // the next bind without reloading.
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                    }
                });
                TextView tv_read_state = helper.getView(R.id.tv_read_state);
                // The unread marker is visible only while status is "0".
                if ("0".equals(item.getStatus())) {
                    tv_read_state.setVisibility(View.VISIBLE);
                } else {
                    tv_read_state.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    /**
     * 获取合同收款列表
     *
     * @param data
     */
    @Override
    public void listData(List<ApprovalDetailData> data) {
        // Loading is ended first, so the indicator stops even when data is null or empty.
        viewHelper.loadingComplete();
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            // An empty page leaves the previous cursor in place.
            lastDate = data.get(data.size() - 1).getRiqi();
        }
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the rows and later pages append, e.g. page 3 with 5 items adds 5 rows at
        // the end.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

}
