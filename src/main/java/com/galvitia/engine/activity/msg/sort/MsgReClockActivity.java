/*
 * Shows a paged, searchable list of re-clock approval messages and opens a chosen one on the
 * approval screen. The search box, pull-to-refresh and scroll-to-end listener each call the
 * presenter's listSortRecardrecords with the shared promoter, page and lastDate fields. The
 * presenter answers through listData, which keeps the last item's date for the next page and fills
 * the adapter. Search and refresh reset page to 1 and lastDate to empty before asking, while
 * load-more only advances page.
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
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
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
 * @DESC 补卡
 */
public class MsgReClockActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    String promoter = "";  //搜索内容
    /**
     * Paging cursor: the riqi of the last item in the latest nonempty response, sent with the next
     * load-more request; empty means start from the top.
     */
    String lastDate = "";
    /**
     * Page counter; 1 marks a fresh load, which listData uses to choose between replacing and
     * appending rows.
     */
    int page = 1;

    /**
     * Message handed in by the opening screen; only its title is used, and a missing extra leaves
     * the default title.
     */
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

        // The adapter and viewHelper must exist before the search listener can fire, since its
        // callback calls viewHelper.
        initRecyclerView();

        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(edtStr -> {
                    // A new search starts over: page and cursor are reset so listData replaces the
                    // list instead of appending to it.
                    page = 1;
                    lastDate = "";
                    promoter = edtStr;
                    viewHelper.setRefreshing(true);
                    mPresenter.listSortRecardrecords(promoter, page, lastDate);

                });
    }

    @Override
    protected void initData(Intent intent) {
        // The first load uses the empty promoter, so it is unfiltered.
        super.initData(intent);
        page = 1;
        lastDate = "";
        mPresenter.listSortRecardrecords(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    /**
     * Creates the adapter, then the scroll listener, then hands both with the swipe layout to
     * RecyclerViewHelper, which drives refresh and load-more through the listener.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortRecardrecords(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is advanced before the request, while lastDate still holds the cursor
                // set by the previous listData call.
                page++;

                mPresenter.listSortRecardrecords(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // Comment-type messages hide the split line, the detail block and the state icon.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);

                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }

                ImageView ivState = helper.getView(R.id.iv_state);
                // Result codes map to icons: 1 agree, 2 disagree, 3 cancel; any other non-zero
                // code hides the icon. Code 0 is styled below.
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
                // The icon is fixed for this list's message type; -1 means no image, leaving the
                // layout's default.
                int msgTypeImage = new MsgPresenter().getMsgTypeImage("buka");
                if (msgTypeImage != -1) {
                    ivIcon.setImageResource(msgTypeImage);
                }


                // Result 0 gets an actionable card with highlighted text, a prompt to tap and no
                // state icon; every other result gets muted styling.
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
                    boolean knownResult = "1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult());
                    // Visibility is set again because rows are recycled and an earlier row may
                    // have hidden the icon. Example: result 2 on a non-comment row shows the
                    // disagree icon; result 5, or any comment row, hides it.
                    ivState.setVisibility(isComment || !knownResult ? View.GONE : View.VISIBLE);

                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }
                // The date header shows only when isFirst is 0, and the minute label only when
                // isMin is 0.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);

                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                // createdTime is parsed as yyyy-MM-dd HH:mm:ss: today shows the word for today,
                // other days this year show month and day, earlier years add the year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "补卡时间：" + StringUtil.textString(item.getClockTime()))
                        .setText(R.id.tv_2, "补卡事由：" + StringUtil.textString(item.getReason()));


                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // Status 0 marks an unread message and shows the unread badge.
                if ("0".equals(item.getStatus())) {
                    tvReadState.setVisibility(View.VISIBLE);
                } else {
                    tvReadState.setVisibility(View.GONE);
                }

                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the approval screen with a flag that is true for non-comment
                        // messages, followed by the item id.
                        IntentUtil.getInstance()
                                .putBoolean(!isComment)
                                .putString(item.getId())
                                .goActivity(activity, ReClockInApprovalActivity.class);

                        // Marks the item read locally and rebinds, so the badge disappears without
                        // reloading.
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> data) {
        viewHelper.loadingComplete();
        if (data == null) data = new ArrayList<>();

        if (data.size() > 0) {
            // The last item's riqi becomes the cursor for the next load-more; an empty page keeps
            // the old cursor.
            lastDate = data.get(data.size() - 1).getRiqi();
        }
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 goes to setList, later pages to addData.
        if (page == 1) {
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }
    }
}
