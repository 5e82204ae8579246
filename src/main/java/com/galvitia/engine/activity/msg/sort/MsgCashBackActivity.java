/*
 * Shows a paged, pull-to-refresh, searchable list of cash-back (备用金归还) approval messages. initView
 * reads an optional MsgDetailData from the intent for the title, builds the adapter and
 * RecyclerViewHelper, and wires the search box; initData then asks for the first page. Every
 * request goes through mPresenter.listSortCashBack with the shared fields promoter, page and
 * lastDate. Each page comes back through the MsgSortView callback listData, which records the next
 * cursor and either replaces or appends rows. Tapping a card opens CashRevertApprovalActivity and
 * marks that item as read locally.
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
import com.galvitia.engine.activity.msg.approval.CashRevertApprovalActivity;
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
 * 备用金归还
 */
public class MsgCashBackActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    /**
     * 适配器
     */
    QuickAdapter mAdapter;
    /**
     * Search text sent as the first argument of every list request; it stays empty until a search
     * supplies one and is kept across refresh and load more.
     */
    String promoter = "";
    /**
     * Paging cursor sent with each request: reset to empty whenever page returns to 1, and
     * otherwise set by listData to getRiqi() of the last item received.
     */
    String lastDate = "";
    /**
     * Page number starting at 1; listData replaces the adapter's data on page 1 and appends on any
     * higher page.
     */
    int page = 1;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;


    /**
     * Message passed in by the caller; only its title is used, and without it the default title
     * stays.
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
        //初始化列表
        initRecyclerView();
        // A new search restarts paging at page 1 with an empty cursor and shows the spinner before
        // requesting, so the results replace the list rather than being appended.
        viewSearch.setHint("请输入申请人或申请内容").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String promoterStr) {
                page = 1;
                lastDate = "";
                promoter = promoterStr;
                viewHelper.setRefreshing(true);
                mPresenter.listSortCashBack(promoter, page, lastDate);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        // First load; promoter is still empty here, so no search text is sent.
        mPresenter.listSortCashBack(promoter, page, lastDate);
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
                // Pull-to-refresh resets page and cursor the same way search does but keeps the
                // current promoter, so a refresh stays within the last search.
                page = 1;
                lastDate = "";
                mPresenter.listSortCashBack(promoter, page, lastDate);

            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load more advances the page and reuses the cursor from the previous response,
                // e.g. if page 1 ended with an item whose getRiqi() is X, the call becomes
                // (promoter, 2, X).
                page++;
                mPresenter.listSortCashBack(promoter, page, lastDate);
            }
        };
        // The helper joins swipe refresh, the load-more wrapper and the listener above; listData
        // ends loading through it and the click handler refreshes rows through it.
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

                // Comment items hide the divider, content block and state icon; other items show
                // the divider and content block and leave the state icon to the result checks
                // below.
                boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                }

                ImageView ivState = helper.getView(R.id.iv_state);
                // For a result other than "0", "1", "2" and "3" select the agree, disagree and
                // cancel images, and any other value hides the icon.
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

                //设置图片
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // Every row uses the same fixed type key for its icon; -1 means no image was
                // found, and the icon is then left unchanged.
                int imageId = new MsgPresenter().getMsgTypeImage("beiyongjinguihuan");
                if (imageId != -1) {
                    ivIcon.setImageResource(imageId);
                }

                // Result "0" gets the highlighted card: white content text on bg_msg_dsp, a blue
                // prompt to tap the card, and no state icon.
                if ("0".equals(item.getResult())) {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    //设置“点击查看详情”
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    //修改状态icon
                    ivState.setVisibility(View.GONE);
                    //修改背景
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    // Holders are recycled, so the state icon is set again here for every
                    // non-pending item. Comment items and unknown results keep it hidden.
                    boolean knownResult = "1".equals(item.getResult()) || "2".equals(item.getResult()) || "3".equals(item.getResult());
                    ivState.setVisibility(isComment || !knownResult ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }

                // The date header and the time line show only when the matching flag, read through
                // textString, equals "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                // Header text is "今天" for today, month and day for other dates this year, and the
                // full date for earlier years, all parsed from the "yyyy-MM-dd HH:mm:ss" creation
                // time.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    //如果是今年
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "归还金额：" + StringUtil.strToDoubleStr(item.getReturnAmount()) + "元")
                        .setText(R.id.tv_2, "申请事由：" + StringUtil.textString(item.getReason()));

                TextView tv_read_state = helper.getView(R.id.tv_read_state);
                // The unread marker shows only while status is "0"; the click handler sets status
                // to "1" and refreshes, so the marker disappears when the row is bound again.
                if ("0".equals(item.getStatus())) {
                    tv_read_state.setVisibility(View.VISIBLE);
                } else {
                    tv_read_state.setVisibility(View.GONE);
                }

                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comment items open the approval screen with a false boolean extra and
                        // other items with true; the item id follows as a string extra.
                        boolean allowChoice = !isComment;
                        IntentUtil.getInstance().putBoolean(allowChoice).putString(item.getId()).goActivity(activity, CashRevertApprovalActivity.class);
                        // Only the local item changes, so the read marker clears at once without
                        // reloading the list.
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

    /**
     * 备用金归还列表
     *
     * @param data
     */
    @Override
    public void listData(List<ApprovalDetailData> data) {
        // Loading is ended first, so the spinner or load-more state stops even for a null or empty
        // response.
        viewHelper.loadingComplete();
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            // An empty response keeps the previous cursor, so a later load more repeats it.
            lastDate = data.get(data.size() - 1).getRiqi();
        }
        // controlView receives the item count together with the current page, the no-data view and
        // the listener.
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 (first load, refresh or search) replaces the rows; later pages append, e.g. page
        // 2 with 10 items adds them after the existing rows.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

}
