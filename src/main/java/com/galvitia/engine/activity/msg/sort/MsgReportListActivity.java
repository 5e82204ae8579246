/*
 * Shows a paged list of work report messages and opens a report's full detail when tapped. Refresh
 * and scroll-to-end call the presenter's listReport with the shared promoter, page and lastDate
 * fields. The answer arrives in listData, which stores the last item's date as the paging cursor
 * and fills the adapter. The search view is hidden but still wired, and its callback resets page
 * and cursor before a new request just as refresh does.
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
import com.galvitia.engine.activity.manage.report.ReportDetailAllActivity;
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
 * @DESC 消息
 */
public class MsgReportListActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {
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
     * Paging cursor: the riqi of the last item in the latest nonempty response; cleared on refresh
     * and search.
     */
    String lastDate = "";

    /**
     * 1 means a fresh load, whose rows listData replaces instead of appending.
     */
    int page = 1;

    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        // Shares its layout with the re-clock list screen, which holds the search view, swipe
        // layout, recycler and no-data view bound above.
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }

        initRecyclerView();

        // Search is hidden here; the listener attached below stays in place.
        viewSearch.setVisibility(View.GONE);
        viewSearch.setHint("请输入申请人或申请内容")
                .onSearchListener(edtStr -> {
                    page = 1;
                    lastDate = "";
                    promoter = edtStr;
                    viewHelper.setRefreshing(true);
                    mPresenter.listReport(promoter, page, lastDate);

                });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        // The first page is requested with an empty promoter and an empty cursor.
        mPresenter.listReport(promoter, page, lastDate);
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
                page = 1;
                lastDate = "";
                mPresenter.listReport(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more advances only the page; lastDate still holds the cursor from the
                // previous response.
                page++;

                mPresenter.listReport(promoter, page, lastDate);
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
                mPresenter.isComment(item.getContent());
                // Report rows never show the title or the approval state icon, and always show the
                // split line and content block.
                helper.setVisibility(false, R.id.title, R.id.iv_state);
                helper.setVisibility(true, R.id.view_split1, R.id.rl_content);

                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // The icon is fixed for report messages; -1 leaves the layout's default image.
                int msgTypeImage = new MsgPresenter().getMsgTypeImage("report");
                if (msgTypeImage != -1) {
                    ivIcon.setImageResource(msgTypeImage);
                }
                // Date header only when isFirst is 0; time label only when isMin is 0.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);

                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);

                // createdTime is parsed as yyyy-MM-dd HH:mm:ss; today shows the word for today,
                // other days this year month and day, earlier years the full date.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }

                helper.setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_1, "工作内容")
                        .setText(R.id.tv_2, StringUtil.textString(item.getCurrent2()));


                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // Unread status, not an approval result, decides the styling here: status 0 gets
                // the badge, highlighted text and card background, anything else is muted. Each
                // branch sets every styled field so a recycled row keeps nothing from its previous
                // style.
                if ("0".equals(item.getStatus())) {
                    tvReadState.setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");

                    helper.setBackgroundResource(R.id.tv_content, R.drawable.bg_msg_dsp);
                } else {
                    tvReadState.setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");

                    helper.setBackgroundResource(R.id.tv_content, R.color.tra00);
                }

                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the item id is passed to the detail screen.
                        IntentUtil.getInstance()
                                .putString(item.getId())
                                .goActivity(activity, ReportDetailAllActivity.class);
                        // Marks the row read locally and rebinds, so its styling turns muted at
                        // once.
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
        // A null list from the presenter counts as an empty page.
        if (data == null) data = new ArrayList<>();
        if (data.size() > 0) {
            // The last item's riqi becomes the next load-more cursor; an empty page keeps the
            // previous one.
            lastDate = data.get(data.size() - 1).getRiqi();
        }

        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 goes to replaceData, later pages to addData.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }
}
