/*
 * Shows a paged list of purchase pass-back messages with pull-to-refresh and load-more, without a
 * search box. Opening, refreshing and load-more each call MsgSortPresenter.listSortCaigouHuichuan
 * with the promoter, page and lastDate fields. Results come back through listData, which stores
 * the next cursor and then replaces or appends items. Each card shows the item content and its
 * date. Tapping a card opens PurchasePassBackActivity and marks the item read locally.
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
import com.galvitia.engine.activity.manage.purchase.PurchasePassBackActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class MsgCaigouHuichuanActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    QuickAdapter mAdapter;
    MsgDetailData detail;

    RecyclerViewHelper viewHelper;

    private ScrollListener listener;

    /**
     * promoter is never reassigned here, so every request sends the empty string. lastDate is the
     * riqi cursor from the last response, and page is one-based.
     */
    String promoter = "";
    String lastDate = "";
    int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is taken from the MsgDetailData in the launching intent when one is present.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Starts from page 1 with no cursor, so the first response replaces the adapter contents.
        page = 1;
        lastDate = "";
        mPresenter.listSortCaigouHuichuan(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        // Refresh restarts at page 1 with the cursor cleared; load-more increments page first, so
        // listData appends the result.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortCaigouHuichuan(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listSortCaigouHuichuan(promoter, page, lastDate);

            }
        };

        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // These cards never use the divider, content bubble, result icon, title or second
                // line; only the detail block is shown, and tv_1 carries the item content.
                helper.setVisibility(false,
                        R.id.view_split1, R.id.tv_content, R.id.iv_state, R.id.title, R.id.tv_2);
                helper.setVisibility(true,
                        R.id.rl_content);

                ImageView imageView = helper.getView(R.id.iv_icon);
                // The icon is looked up by a fixed type key and left unchanged when the lookup
                // returns -1.
                int resId = new MsgPresenter().getMsgTypeImage("daihuichuan");
                if (resId != -1) {
                    imageView.setImageResource(resId);
                }

                // The date header shows only when isFirst is "0", and the time only when isMin is
                // "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                //今年或者今天
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    if (DateUtil.isToday(StringUtil.textString(item.getCreatedTime()))) {
                        helper.setText(R.id.tv_data, "今天");
                    } else {
                        helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()),
                                "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                    }
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()),
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                .setText(R.id.tv_1, StringUtil.textString(item.getContent()));

                TextView tvState = helper.getView(R.id.tv_read_state);
                // The unread label shows only while status is "0".
                if ("0".equals(item.getStatus())) {
                    tvState.setVisibility(View.VISIBLE);
                } else {
                    tvState.setVisibility(View.GONE);
                }

                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the pass-back screen with the item's contentId, then sets status
                        // "1" and redraws so the unread label hides without a reload.
                        IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, PurchasePassBackActivity.class);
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
        // Ends the loading state before anything else, and treats a null response as an empty
        // page.
        viewHelper.loadingComplete();
        if (data == null) {
            data = new ArrayList<>();
        }
        // The last item's riqi becomes the cursor for the next page; an empty page leaves the
        // previous one.
        if (data.size() > 0) {
            lastDate = data.get(data.size() - 1).getRiqi();
        }
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);

        // Page 1 replaces the list; later pages are appended after the existing items.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }
}
