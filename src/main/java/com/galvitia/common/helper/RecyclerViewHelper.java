/*
 * Fluent builder that ties a SwipeRefreshLayout, a RecyclerView and a QuickAdapter together,
 * optionally wrapping the adapter in a LoadMoreWrapper for headers and a paging footer. Each
 * method stores what it is given and returns this, and the other methods test those fields for
 * null and quietly do nothing when a piece is missing. Order matters: a layout style method must
 * set the RecyclerView before setLoadMoreWrapper or setRecyclerViewAdapter can attach anything.
 * Likewise, setLoadMoreListener needs both the RecyclerView and the wrapper already in place. A
 * ScrollListener receives the refresh and paging events.
 */
package com.galvitia.common.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvitia.common.adapter.LoadMoreWrapper;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.widget.SpaceItemDecoration;

public class RecyclerViewHelper {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LoadMoreWrapper loadMoreWrapper;
    private QuickAdapter mAdapter;

    /**
     * There is no build step; each chained call takes effect as it runs.
     */
    public static RecyclerViewHelper builder() {
        return new RecyclerViewHelper();
    }

    public RecyclerViewHelper setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        swipeRefresh.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);//刷新动画颜色变换
        swipeRefresh.setDistanceToTriggerSync(100);//触发刷新事件距离差值
        return this;
    }

    public RecyclerViewHelper setRecyclerViewStyle(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A one-column grid lays out like a vertical list; setHasFixedSize tells RecyclerView that
        // adapter changes do not alter its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setHasFixedSize(true);
        return this;
    }

    public RecyclerViewHelper setRecyclerViewHorizontalStyle(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) );
        recyclerView.setHasFixedSize(true);
        return this;
    }

    public RecyclerViewHelper setRecyclerViewStyle(Context context, RecyclerView recyclerView ,int spanCount) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setHasFixedSize(true);
        return this;
    }

    public RecyclerViewHelper setRecyclerViewStyleLine(Context context, RecyclerView recyclerView, int heightInDp) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        // Each call adds another decoration, so calling it twice on the same view stacks the
        // spacing; heightInDp goes through WindowUtil.dip2px before use.
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, WindowUtil.dip2px(context, heightInDp)));
        recyclerView.setHasFixedSize(true);
        return this;
    }

    /**
     * First sets the bare adapter, which records it in mAdapter for the animation and paging
     * checks, then replaces it on the view with a wrapper around it. Without a RecyclerView no
     * wrapper is made, and the header and footer calls become no-ops.
     */
    public RecyclerViewHelper setLoadMoreWrapper(QuickAdapter adapter) {
        setRecyclerViewAdapter(adapter);
        if (recyclerView != null) {
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            recyclerView.setAdapter(loadMoreWrapper);
        }
        return this;
    }

    public RecyclerViewHelper setHeader(View view) {
        if (loadMoreWrapper != null)
            loadMoreWrapper.addHeaderView(view);
        return this;
    }

    public RecyclerViewHelper removeHeader() {
        if (recyclerView == null)
            return this;

        if (loadMoreWrapper != null)
            loadMoreWrapper.removeHeaderView();

        return this;
    }

    public RecyclerViewHelper notifyDataSetChanged() {
        if (loadMoreWrapper != null)
            loadMoreWrapper.notifyDataSetChanged();
        return this;
    }

    /**
     * Calling this after setLoadMoreWrapper swaps the wrapper off the view for the bare adapter,
     * while loadMoreWrapper is still kept and updated by the other methods.
     */
    public RecyclerViewHelper setRecyclerViewAdapter(QuickAdapter adapter) {
        mAdapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(mAdapter);
        }
        return this;
    }

    public RecyclerViewHelper setRefreshing(boolean isRefresh) {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(isRefresh);
        return this;
    }

    public RecyclerViewHelper setLoadMoreState(int state) {
        if (loadMoreWrapper != null)
            loadMoreWrapper.setLoadState(state);
        return this;
    }

    /**
     * Marks the footer complete and stops the refresh spinner, so one call ends either a
     * pull-to-refresh or a page load.
     */
    public RecyclerViewHelper loadingComplete() {
        if (loadMoreWrapper != null)
            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
        setRefreshing(false);
        return this;
    }

    /**
     * 当第一次出现时加载动画，以后每次进入页面保持静止效果
     */
    public RecyclerViewHelper openLoadAnimation() {
        if (mAdapter != null)
            mAdapter.setAnimationFirstOnly(true);
        return this;
    }

    /**
     * Each half is skipped on its own when its piece is absent: refresh needs setSwipeRefresh
     * first, and paging needs setLoadMoreWrapper.
     */
    public RecyclerViewHelper setScrollUpDownListener(ScrollListener scrollListener) {
        setOnRefreshListener(scrollListener);
        setLoadMoreListener(scrollListener);
        return this;
    }

    public RecyclerViewHelper setOnRefreshListener(final ScrollListener scrollListener) {
        if (swipeRefresh != null && scrollListener != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    scrollListener.onRefresh();
                }
            });
        }
        return this;
    }

    public RecyclerViewHelper setLoadMoreListener(final ScrollListener scrollListener) {
        if (recyclerView != null && loadMoreWrapper != null && scrollListener != null) {
            // addOnScrollListener adds rather than replaces, so each call registers one more
            // listener.
            recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // LOADING is shown first, then may be overwritten by LOADING_END just below.
                    RecyclerViewHelper.this.setLoadMoreState(LoadMoreWrapper.LOADING);
                    // Pages are taken to hold 20 items. With 45 items, 45 % 20 = 5, so the footer
                    // ends and no load is made; with 40 items the remainder is 0, so onLoadMore
                    // runs. An empty list, or a last page of exactly 20 items, still triggers one
                    // more load.
                    if (mAdapter != null && mAdapter.getData().size() % 20 > 0)//持续加载,最后一页不满20条数据
                        RecyclerViewHelper.this.setLoadMoreState(LoadMoreWrapper.LOADING_END);//设置结束状态防止触发加载
                    else//还有更多数据时触发分页
                        scrollListener.onLoadMore();
                }
            });
        }
        return this;
    }
}
