/*
 * Shows one user's reports grouped by month in a paged list with pull-to-refresh, and each row can
 * expand to show its weekly entries. initView reads a ReportData passed through the intent and
 * takes the user id from it; only when that entity is present does it build the adapter and the
 * refresh/load-more helper. Requests go to the presenter through listWeeklysMonth with the current
 * page and user id. listReportMonth receives a page of month rows, replacing the list on page 1
 * and appending otherwise. The page field is shared by the scroll listener, initData and that
 * callback.
 */
package com.galvitia.engine.activity.manage.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.report.ReportData;
import com.galvitia.engine.model.data.report.ReportDetailData;
import com.galvitia.engine.model.data.report.ReportMonthData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.presenter.ReportPresenter;
import com.galvitia.engine.view.ReportView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.report.ReportWeeklyView;

import java.util.List;

/**
 * 日志列表
 */
public class ReportListByUseridActivity extends BaseTopBarActivity<ReportPresenter> implements ReportView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Current page, starting at 1. Refresh resets it to 1 and load-more increments it before
     * requesting, and listReportMonth reads it to choose between replacing and appending.
     */
    int page = 1;

    /**
     * Filled from the intent's ReportData and sent unchanged with every request; it stays empty if
     * no entity was passed.
     */
    String userId = "";
    ReportData entity;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_report_list_by_userid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The entity arrives as a serializable intent extra. Without it, no title is set and the
        // list is never set up.
        entity = (ReportData) IntentUtil.getInstance().getSerializableExtra(this);
        if (entity != null && userId != null) {
            userId = entity.getUserId();
            setTitle("日志列表");
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh goes back to page 1. Load-more calls the superclass first and then asks for the
        // next page, so after pages 1 and 2 the next call requests page 3.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listWeeklysMonth(page, userId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listWeeklysMonth(page, userId);
            }
        };
        // setRefreshing(true) shows the refresh indicator straight away, covering the first
        // request made from initData; listReportMonth calls loadingComplete when a page arrives.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // First load uses page 1 and whatever user id initView read.
        mPresenter.listWeeklysMonth(page, userId);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ReportMonthData, QuickHolder>(R.layout.recycler_item_report_month) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ReportMonthData item, int postion) {
                helper.setText(R.id.tv_project, String.format("%s  %s", StringUtil.textString(item.getUserName()), StringUtil.textString(item.getStart())));
                LinearLayout llTitle = helper.getView(R.id.ll_title);
                LinearLayout llContent = helper.getView(R.id.ll_content);
                View viewSplit = helper.getView(R.id.view_split);
                ImageView ivNext = helper.getView(R.id.iv_icon);
                // Holders are recycled, so each bind first resets the row to collapsed: icon
                // unrotated, divider and content hidden. Without this, a reused row could appear
                // expanded for a different month.
                ivNext.setRotation(0);
                viewSplit.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                // The toggle reads llContent's current visibility. If visible, it collapses the
                // row and resets the icon; otherwise it shows the divider and content and turns
                // the icon 90 degrees.
                llTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (llContent.getVisibility() == View.VISIBLE) {
                            ivNext.setRotation(0);
                            viewSplit.setVisibility(View.GONE);
                            llContent.setVisibility(View.GONE);
                        } else {
                            ivNext.setRotation(90);
                            viewSplit.setVisibility(View.VISIBLE);
                            llContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
                List<WeeklyData> list = item.getWeekList();
                // Old children are removed first so a recycled row does not keep the previous
                // month's weekly views. A null or empty week list leaves the content empty.
                llContent.removeAllViews();
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each weekly item gets the month's user name and id before it goes to its
                        // ReportWeeklyView, so the week list objects are changed in place.
                        list.get(i).setUserName(item.getUserName());
                        list.get(i).setUserId(item.getUserId());
                        ReportWeeklyView reportWeeklyView = new ReportWeeklyView(activity);
                        reportWeeklyView.setData(list.get(i));
                        llContent.addView(reportWeeklyView);
                    }
                }


            }

            @Override
            protected void onItemClick(ReportMonthData entity, int postion) {

            }
        };
    }

    @Override
    public void listReport(List<ReportDetailData> list) {
    }

    @Override
    public void listReport1(List<ReportData> list) {

    }

    @Override
    public void listReportMonth(List<ReportMonthData> list) {
        // Called for each page response. A null list only runs loadingComplete and leaves the
        // adapter untouched.
        viewHelper.loadingComplete();
        if (list != null) {
            controlView(list.size(), page, swipeRefresh, viewNoData, listener);
            // Page 1 means a fresh load or refresh, so the old rows are replaced. Later pages are
            // appended; for example, page 2 adds its months below page 1's.
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }
}
