/*
 * Shows a searchable, paged list of vehicle-use approval messages and opens the approval screen
 * when a card is tapped. initView reads the MsgDetailData extra for the title, builds the adapter
 * and RecyclerViewHelper, and wires the search box. initData, pull-to-refresh, search and
 * load-more all call MsgSortPresenter.listSortVehiclerecords with the shared promoter, page and
 * lastDate fields. The presenter answers through listData, which records the next lastDate cursor
 * and either replaces or appends the adapter data depending on page. Each bind works out the state
 * icon, colours, date header and unread badge from the item's string fields.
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
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class MsgCarActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Message passed in through IntentUtil; only its title is used, and when it is absent the
     * default title stays.
     */
    MsgDetailData detail;
    private ScrollListener listener;
    /**
     * Search text sent as the filter on every request; search changes it, while refresh and
     * load-more reuse it, so a filter stays in force until a new search replaces it.
     */
    String promoter = "";
    /**
     * Paging cursor sent along with page; it is reset to empty whenever page goes back to 1 and
     * otherwise holds the getRiqi value of the last item received.
     */
    String lastDate = "";
    int page = 1;

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        // Builds mAdapter, listener and viewHelper, which the search callback and listData both
        // use, so it has to run before any request result arrives.
        initRecyclerView();
        viewSearch.setHint("请输入申请人或申请内容").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String content) {
                promoter = content;
                // A new search restarts from the first page with an empty cursor, so listData
                // replaces the old results instead of appending to them.
                page = 1;
                lastDate = "";
                viewHelper.setRefreshing(true);
                mPresenter.listSortVehiclerecords(promoter, page, lastDate);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Resets the cursor pair before the first request, so its response is treated as page 1
        // and replaces the adapter contents.
        page = 1;
        lastDate = "";
        mPresenter.listSortVehiclerecords(promoter, page, lastDate);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastDate = "";
                mPresenter.listSortVehiclerecords(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more keeps the filter and the lastDate from the previous response; for
                // example, after page 1 the next call sends page 2 with the last item's getRiqi
                // value.
                page += 1;
                mPresenter.listSortVehiclerecords(promoter, page, lastDate);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(false).setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_new) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final ApprovalDetailData item, int postion) {
                // Comment messages hide the separator, content block and state icon, and their
                // click opens the approval screen with the boolean flag set to false.
                final boolean isComment = mPresenter.isComment(item.getContent());
                if (isComment)
                    helper.setVisibility(false, R.id.view_split1, R.id.rl_content, R.id.iv_state);
                else helper.setVisibility(true, R.id.view_split1, R.id.rl_content);
                ImageView iv_state = helper.getView(R.id.iv_state);
                // result: 0 pending, 1 agreed, 2 rejected, 3 cancelled
                if (!"0".equals(item.getResult())) {
                    if ("1".equals(item.getResult()))
                        iv_state.setImageResource(R.mipmap.agree);
                    else if ("2".equals(item.getResult()))
                        iv_state.setImageResource(R.mipmap.disagree);
                    else if ("3".equals(item.getResult()))
                        iv_state.setImageResource(R.mipmap.cancel);
                    else
                        iv_state.setVisibility(View.GONE);
                }
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                int imageRes = new MsgPresenter().getMsgTypeImage("cheliang");
                if (imageRes != -1)
                    iv_icon.setImageResource(imageRes);
                // Pending items get white text, a blue prompt and a drawable background with no
                // state icon; all other results get dark text and a transparent background, and
                // show the icon only for results 1, 2 or 3 on items that are not comments.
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
                    iv_state.setVisibility(isComment || !("1".equals(item.getResult()) || "2".equals(item.getResult())
                            || "3".equals(item.getResult())) ? View.GONE : View.VISIBLE);
                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }
                // isFirst "0" shows the date header and isMin "0" shows the time; any other value
                // hides them.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),
                        R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"),
                        R.id.tv_time);
                // createdTime is parsed as year-month-day hours:minutes:seconds; items from the
                // current year show a today label or month and day, while older ones also show the
                // year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime())))
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                else helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                mPresenter.getFromToTime(item.getStart(), item.getEnd());
                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "车辆信息：" + StringUtil.textString(item.getVehicleName()) + "  " + StringUtil.textString(item.getCarNumber()))
                        .setText(R.id.tv_2, "用车事由：" + StringUtil.textString(item.getReason()));
                TextView tv_read_state = helper.getView(R.id.tv_read_state);
                // status "0" means unread
                if ("0".equals(item.getStatus()))
                    tv_read_state.setVisibility(View.VISIBLE);
                else tv_read_state.setVisibility(View.GONE);
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isCheck = !isComment;
                        // Marking the item read and refreshing hides its unread badge on rebind,
                        // then the approval screen opens with the flag and the item id.
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                        IntentUtil.getInstance().putBoolean(isCheck).putString(item.getId()).goActivity(activity, CarApprovalActivity.class);
                    }
                });
            }

            // Left empty; taps are handled by the ll_item listener set in bindViewHolder.
            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> data) {
        // Loading is ended first so the spinner stops even when the response is empty.
        this.viewHelper.loadingComplete();
        if (data == null)
            data = new ArrayList<>();
        // An empty page keeps the previous cursor, so a further load-more sends the same lastDate
        // again.
        if (data.size() > 0) {
            lastDate = data.get(data.size() - 1).getRiqi();
        }
        // controlView receives the result size and page together with the no-data view and the
        // listener, and settles the empty and end-of-list display from them.
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the list (initial load, refresh or search); later pages append to it.
        if (page == 1) mAdapter.replaceData(data);
        else mAdapter.addData(data);
    }
}
