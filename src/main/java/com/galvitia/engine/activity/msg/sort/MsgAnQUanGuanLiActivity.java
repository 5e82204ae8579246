/*
 * Shows a paged, pull-to-refresh list of safety-management messages and opens a problem record
 * screen when a row is tapped. The title comes from a serialized MsgDetailData extra. Each request
 * goes through MsgSortPresenter.listSortAnQuanGuanLi with the promoter, a 1-based page and a date
 * cursor. Results come back through listData, which replaces the rows on page 1 and appends them
 * otherwise, then saves the last row's riqi as the cursor for the next page. A refresh runs every
 * time the screen resumes.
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
import com.galvitia.engine.activity.manage.safemananger.ProblemDealRecoardActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全管理 对应 guanli
 */
public class MsgAnQUanGuanLiActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Sent unchanged with every request; nothing in this class assigns it, so it stays empty.
     */
    String promoter = "";//申请人
    /**
     * Paging cursor: the riqi of the last row received, sent with the next page request and
     * cleared on refresh.
     */
    String lastDate = "";
    /**
     * 1-based page number; listData treats 1 as "replace the list" and any other value as
     * "append".
     */
    int page = 1;
    MsgDetailData detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When there is no extra, detail is null and the default title is kept.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        page = 1;
        lastDate = "";
        mPresenter.listSortAnQuanGuanLi(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh resets to page 1 with an empty cursor; load-more increments page and reuses the
        // saved cursor, e.g. after page 1 ends with riqi X, the next request is page 2 with X.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortAnQuanGuanLi(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listSortAnQuanGuanLi(promoter, page, lastDate);
            }
        };
        // Links the swipe layout and the load-more wrapper around mAdapter to listener, starting
        // with no refresh spinner.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches page 1 on every return to the foreground, such as coming back from the record
        // screen, so read states stay current.
        listener.onRefresh();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_join) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final ApprovalDetailData item, int postion) {

                ImageView iv_icon = helper.getView(R.id.iv_icon);//设置头像
                // Every row uses the same icon, looked up by a fixed type key; -1 means no image
                // was found, and the layout's default stays.
                int resId = new MsgPresenter().getMsgTypeImage("anquanwenti");
                if (resId != -1) {
                    iv_icon.setImageResource(resId);
                }
                // A row shows the date header only when isFirst is "0", and the time only when
                // isMin is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                // Label rules: today shows "今天", other dates this year show month and day, and
                // earlier years add the year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                TextView tv_read_state = helper.getView(R.id.tv_read_state);
                // Status "0" shows the unread marker; any other value, including null, hides it.
                if ("0".equals(item.getStatus())) {
                    tv_read_state.setVisibility(View.VISIBLE);
                } else {
                    tv_read_state.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_content, StringUtil.textString(item.getContent()));

                // Clicks are handled on ll_item here, because onItemClick is left empty.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.getInstance()
                                .putBoolean(true)
                                .putString(item.getId())
                                .goActivity(activity, ProblemDealRecoardActivity.class);
                    }
                });
            }

            @Override
            protected void onItemClick(final ApprovalDetailData item, int postion) {
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> resylt) {
        viewHelper.loadingComplete();
        // A null result is handled as an empty page, so the size checks below never see null.
        if (resylt == null) {
            resylt = new ArrayList<>();
        }
        if (resylt.size() > 0) {
            // The cursor only moves forward on a non-empty page; an empty page keeps the previous
            // cursor.
            lastDate = resylt.get(resylt.size() - 1).getRiqi();
        }
        controlView(resylt.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces stale rows after a refresh; later pages extend the list.
        if (page == 1) {
            mAdapter.replaceData(resylt);
        } else {
            mAdapter.addData(resylt);
        }
    }
}
