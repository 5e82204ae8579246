/*
 * Lists submitted reports in a paged list with pull-to-refresh and load-more, plus a search box
 * that filters by user name. Requests go to the presenter's listWeeklys1 with the current page and
 * the userName filter; they are sent from initData, the scroll listener and each text change.
 * listReport1 takes the returned page, replacing the rows on page 1 and appending later pages.
 * Tapping a row passes its ReportData through the intent to ReportListByUseridActivity, which
 * reads the user id from it. The page and userName fields are shared between the text watcher, the
 * listener and the callback.
 */
package com.galvitia.engine.activity.manage.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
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
import com.galvitia.engine.presenter.ReportPresenter;
import com.galvitia.engine.view.ReportView;
import com.galvitia.engine.widget.NoDataView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 日志管理
 */
public class ReportManangeActivity extends BaseNoTopBarActivity<ReportPresenter> implements ReportView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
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
     * Current page, starting at 1. Search changes and refresh reset it to 1, and load-more
     * increments it; listReport1 reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Current search text, empty when the box is empty. It stays in effect for refresh and
     * load-more until the text changes again.
     */
    String userName = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_report_manange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        addTextChangedListener();
        initRecyclerView();
    }

    private void initTop() {
        // topView is handed to ImmersionBar as the status bar placeholder, with a transparent
        // status bar, dark status bar text and a white navigation bar.
        ImmersionBar.with(this).statusBarView(topView)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("日志列表");
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the box, restarts from page 1 with the new
                // text. Typing two letters therefore sends two requests, and an empty box sends an
                // empty name.
                if (s.length() <= 0) {
                    userName = "";
                } else {
                    userName = s.toString();
                }
                page = 1;
                mPresenter.listWeeklys1(page, userName);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh reloads page 1 with the current filter. Load-more calls the superclass first,
        // then requests the next page with the same filter.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listWeeklys1(page, userName);

            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listWeeklys1(page, userName);
            }
        };
        // setRefreshing(true) shows the indicator before the first request from initData;
        // listReport1 calls loadingComplete when a page arrives.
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
        mPresenter.listWeeklys1(page, userName);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ReportData, QuickHolder>(R.layout.recycler_item_report) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ReportData entity, int postion) {
                // The project line carries a fixed label prefix. The time line shows the content
                // through %s, so a null content appears as the text "null".
                helper.setText(R.id.tv_name, String.format("所属项目：%s", StringUtil.textString(entity.getProjectName())))
                        .setText(R.id.tv_time, String.format("%s", entity.getContent()))
                        .setText(R.id.tv_project, StringUtil.textString(entity.getUserName()) + "提交的日志");
                // tv_project is shown only when the project name is non-empty, even though it
                // displays the user name.
                helper.setVisibility(!TextUtils.isEmpty(entity.getProjectName()), R.id.tv_project);
            }

            @Override
            protected void onItemClick(ReportData entity, int postion) {
                // The whole ReportData is passed as a serializable extra, and
                // ReportListByUseridActivity takes its user id to load that user's months.
                IntentUtil.getInstance().putSerializable(entity).goActivity(ReportManangeActivity.this, ReportListByUseridActivity.class);
            }
        };
    }

    @Override
    public void listReport(List<ReportDetailData> list) {
    }

    @Override
    public void listReport1(List<ReportData> list) {
        // Called for each page response. A null list only runs loadingComplete and leaves the
        // adapter untouched.
        viewHelper.loadingComplete();
        if (list != null) {
            controlView(list.size(), page, swipeRefresh, viewNoData, listener);
            // Page 1 comes from a new search, a refresh or the first load, so its rows replace the
            // old ones. Later pages are appended below.
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void listReportMonth(List<ReportMonthData> list) {

    }
}
