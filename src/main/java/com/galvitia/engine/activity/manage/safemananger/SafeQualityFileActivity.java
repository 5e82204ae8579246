/*
 * Shows a paged list of safety files for the project id held by the application object. The
 * presenter fetches a page and calls back listSafeFile, which replaces the adapter data for page 1
 * and appends it for later pages. The scroll listener drives both paths: pull-to-refresh resets
 * the page to 1 and load-more increments it. The floating button opens the add screen with the
 * project id, and tapping a row opens the detail screen for that file. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.engine.view.SafeManangerView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the view callbacks, only listSafeFile changes the screen; the others are bound to this
 * presenter's shared view interface.
 */
public class SafeQualityFileActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    QuickAdapter mAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    RecyclerViewHelper viewHelper;

    /**
     * This is the last requested page number, starting at 1. Refresh, load-more and the list
     * callback share it, and the callback uses it to choose between replacing and appending.
     */
    int page = 1;
    private ScrollListener listener;
    /**
     * Read once in initView and reused for every page request and for the add screen.
     */
    String projectId;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration must be paired with the unregister in onDestroy. EventBus also requires a
        // registered class to declare at least one @Subscribe method, which onStaffEvent provides.
        EventBus.getDefault().register(this);
        projectId = MyApplication.getApplication().getProjectId();
        setTitle("安全质量文件");
        initRecyclerView();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString("projectId", projectId).goActivity(activity, SafeFileAddActivity.class);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Resetting to 1 makes the first response replace the adapter contents instead of
        // appending.
        page = 1;
        mPresenter.listSafeFile(projectId, page);
    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listSafeFile(projectId, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is incremented before the request. If the response is null,
                // listSafeFile steps it back, so a failed page 3 returns to 2 and the next
                // load-more asks for 3 again.
                page++;
                mPresenter.listSafeFile(projectId, page);
            }
        };
        // The builder wires the swipe layout and the load-more wrapper to the listener.
        // setRefreshing(true) shows the indicator until the first loadingComplete call.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(true).setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return (QuickAdapter<SafeFileData, QuickHolder>) new QuickAdapter<SafeFileData, QuickHolder>(R.layout.recycler_item_safe_file) {

            @Override
            protected void bindViewHolder(QuickHolder helper, SafeFileData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_time, StringUtil.textString(item.getCreatedTime()));
            }

            @Override
            protected void onItemClick(SafeFileData item, int postion) {
                // Only the file id is passed, as an unkeyed string extra.
                IntentUtil.getInstance().putString(item.getId()).goActivity(activity, SafeFileDetailActivity.class);
            }
        };
    }

    @Override
    public void listSafeFile(List<SafeFileData> list) {
        // The loading indicator is stopped even for a null list. A null list leaves the adapter
        // as it was and moves a load-more page number back so the same page is requested again.
        viewHelper.loadingComplete();
        if (list == null) {
            if (page > 1) {
                page--;
            }
            return;
        }
        // Called with this page's item count and the current page before the adapter changes.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the data so a refresh drops stale rows; any later page is appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void listSafeProblem(List<SafeProblemData> list) {

    }

    @Override
    public void problemDetail(SafeProblemData data) {

    }

    @Override
    public void safeFileDetail(SafeFileData data) {

    }


    @Override
    public void refresh() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void recordDetail(SafeProblemData data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(String data) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe_quality_file;
    }

}
