/*
 * Lists depots in a swipe-refresh RecyclerView and filters them by the text typed in the search
 * box. Refreshes and load-more requests both go through the ScrollListener built in
 * initRecyclerView, which sets page and calls mPresenter.listStore with the current search text.
 * The presenter answers through listStore(StockData). That callback reads the shared page field to
 * decide whether the results replace the list or are appended, so page has to describe the request
 * whose answer arrives.
 */
package com.galvitia.engine.activity.platform.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockData;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.presenter.company.StorePresenter;
import com.galvitia.engine.view.StoreView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库管理（工作台 "store.StoreActivity"）：the depots of the company, company and project depots
 * alike, searchable by name and paged 20 at a time.
 */
public class StoreActivity extends BaseTopBarActivity<StorePresenter> implements StoreView {

    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * 1-based; reset to 1 by every refresh and raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Starts empty, so the first load is unfiltered; updated on each keystroke.
     */
    private String content = "";
    private QuickAdapter<StockDetailData, QuickHolder> mAdapter;
    private ScrollListener listener;
    private RecyclerViewHelper viewHelper;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_store_list;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("仓库管理");
        actvSearch.setHint("请输入仓库名称进行搜索");
        // Must run before the watcher and the first refresh below, because it creates listener,
        // which both of them use.
        initRecyclerView();
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the text, including clearing it, restarts from page 1 with the
                // new filter, so each keystroke sends a request.
                content = s.toString();
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listener.onRefresh();
    }

    private void initRecyclerView() {
        mAdapter = new QuickAdapter<StockDetailData, QuickHolder>(R.layout.recycler_item_store) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StockDetailData item, int position) {
                // Type "1" is shown as a company depot; any other value, null included, is shown
                // as a project depot.
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_type, "1".equals(item.getType()) ? "公司仓库" : "项目仓库")
                        .setText(R.id.tv_project, String.format("所属项目：%s", StringUtil.textString(item.getProjectName())))
                        .setText(R.id.tv_address, String.format("仓库地址：%s", StringUtil.textString(item.getAddress())));
                // The project line's visibility flag is true exactly when the type is not "1",
                // matching the label set above.
                helper.setVisibility(!"1".equals(item.getType()), R.id.tv_project);
            }

            @Override
            protected void onItemClick(StockDetailData item, int position) {
            }
        };
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over at page 1, which later makes listStore replace the
                // list rather than append to it.
                page = 1;
                mPresenter.listStore(content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request, so the answer for page 2 arrives with page
                // already 2 and is appended.
                page++;
                mPresenter.listStore(content, page);
            }
        };
        // setRefreshing(true) starts with the spinner showing; listStore ends it through
        // loadingComplete when an answer arrives.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    public void listStore(StockData data) {
        viewHelper.loadingComplete();
        // A null record list is treated as empty, so an empty answer still goes through
        // controlView and, on page 1, clears the adapter.
        List<StockDetailData> list = data.getRecords() == null ? new ArrayList<StockDetailData>() : data.getRecords();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // A search answer on page 1 replaces whatever an earlier filter showed; page 3 is added
        // after pages 1 and 2.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
