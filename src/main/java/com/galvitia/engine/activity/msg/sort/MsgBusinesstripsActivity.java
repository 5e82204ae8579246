/*
 * Shows a paged list of business-trip approval messages with a search box, pull-to-refresh and
 * load-more. Opening, searching, refreshing and scrolling to the end all call
 * MsgSortPresenter.listSortBusinessTrip with the shared promoter, page and lastDate fields. The
 * presenter answers through listData, which records the next cursor and either replaces or extends
 * the adapter's list. The adapter fills each card from an ApprovalDetailData item. Tapping a card
 * opens BusinesstripsApprovalActivity and marks the item read locally.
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
import com.galvitia.engine.activity.msg.approval.BusinesstripsApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class MsgBusinesstripsActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    QuickAdapter mAdapter;
    MsgDetailData detail;

    RecyclerViewHelper viewHelper;

    private ScrollListener listener;

    /**
     * Query state shared by search, refresh and load-more. promoter is the search text, page is
     * one-based, and lastDate holds the riqi of the last item received, which is sent back with
     * the next page request. Every path that sets page to 1 also clears lastDate.
     */
    String promoter = "";
    int page = 1;
    String lastDate = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title comes from the MsgDetailData passed in the launching intent; if it is absent,
        // the screen keeps its default title.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();

        // A new search keeps the typed text as promoter and restarts from page 1 with no cursor,
        // so the results replace the current list in listData.
        viewSearch.setHint("请输入申请人或申请内容").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String str) {
                page = 1;
                promoter = str;
                lastDate = "";
                // Shows the refresh spinner before the request; listData hides it again through
                // loadingComplete.
                viewHelper.setRefreshing(true);
                mPresenter.listSortBusinessTrip(promoter, page, lastDate);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The first load resets paging but keeps promoter, which is still the empty string unless
        // a search has already run.
        page = 1;
        lastDate = "";
        mPresenter.listSortBusinessTrip(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        // Pull-to-refresh reruns the current search from page 1. Load-more increments page first,
        // so listData appends the result; lastDate already holds the cursor from the previous
        // response.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortBusinessTrip(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listSortBusinessTrip(promoter, page, lastDate);
            }
        };

        // Binds the swipe layout, the list style, the load-more wrapper around mAdapter and the
        // scroll listener, and starts with the spinner hidden.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation().setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // The presenter decides from the item content whether the card is a comment. A
                // comment card hides the divider, the detail block and the result icon; other
                // cards show them again, because a recycled holder may have hidden them.
                final boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment) {
                    helper.setVisibility(false,
                            R.id.view_split1, R.id.rl_content, R.id.iv_state);
                } else {
                    helper.setVisibility(true,
                            R.id.view_split1, R.id.rl_content);
                }

                ImageView iv_state = helper.getView(R.id.iv_state);
                // Result "1", "2" or "3" selects the agree, disagree or cancel image, and any
                // other non-"0" value hides the icon. Result "0" is handled below.
                if (!"0".equals(item.getResult())) {
                    if ("1".equals(item.getResult())) {
                        iv_state.setImageResource(R.mipmap.agree);
                    } else if ("2".equals(item.getResult())) {
                        iv_state.setImageResource(R.mipmap.disagree);
                    } else if ("3".equals(item.getResult())) {
                        iv_state.setImageResource(R.mipmap.cancel);
                    } else {
                        iv_state.setVisibility(View.GONE);
                    }
                }

                ImageView imageView = helper.getView(R.id.iv_icon);
                int resId = new MsgPresenter().getMsgTypeImage("chuchai");
                if (resId != -1) {
                    imageView.setImageResource(resId);
                }

                // Result "0" gets a highlighted style with white content text and a prompt to tap
                // the card, and the result icon stays hidden. Other results get dark text and a
                // plain background.
                if ("0".equals(item.getResult())) {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    iv_state.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    // Visibility is set here on every bind because holders are reused. The icon
                    // shows only on a non-comment card whose result is "1", "2" or "3".
                    iv_state.setVisibility(isComment || !("1".equals(item.getResult()) || "2".equals(item.getResult())
                            || "3".equals(item.getResult())) ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }

                // The date header shows only when isFirst is "0", and the time only when isMin is
                // "0"; a null value counts as not "0".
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

                mPresenter.getFromToTime(item.getStart(), item.getEnd());
                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "出差地点：" + StringUtil.textString(item.getDestination()))
                        .setText(R.id.tv_2, "出差天数：" + StringUtil.doubleToStr(item.getDuration()));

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
                        // Passes true when the card is not a comment, along with the item id. The
                        // item is then marked status "1" and the list redrawn, so the unread label
                        // disappears without a reload.
                        IntentUtil.getInstance().putBoolean(!isComment).putString(item.getId())
                                .goActivity(activity, BusinesstripsApprovalActivity.class);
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
        // Ends the spinner or load-more state first, so it finishes even when the response is null
        // or empty; null is treated as an empty page.
        viewHelper.loadingComplete();
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            // The last item's riqi becomes the cursor for the next load-more. An empty page keeps
            // the previous cursor.
            lastDate = data.get(data.size() - 1).getRiqi();
        }
        // The base activity receives the page size and number together with the no-data view and
        // the listener, to update the empty state and paging.
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);

        // Page 1 replaces the whole list, covering the first load, refresh and search. Later pages
        // are appended.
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
