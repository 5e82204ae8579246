/*
 * Shows the stock lines of one store in a paged list with pull-to-refresh, and lets users with the
 * allocation permission pick items to send to a transfer screen. initData asks the presenter for
 * the project's stores. The listStore callback takes the first store as depotId, loads its first
 * stock page and builds a dropdown for switching stores. Search, refresh, load-more and store
 * choice all call listStockDetail with the shared depotId, whereStr and page, and listStock
 * replaces the rows when page is 1 or appends them otherwise. While batch mode (isAll) is on,
 * choosedMap holds the picked items keyed by id.
 */
package com.galvitia.engine.activity.manage.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.presenter.StockPresenter;
import com.galvitia.engine.view.StockView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.dropdown.StoreAnimatedHeader;
import com.galvitia.engine.widget.dropdown.StoreContent;
import com.twiceyuan.dropdownmenu.DropdownMenu;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Acts as the StockView that StockPresenter calls back with store lists and stock pages.
 */
public class StoreActivity extends BaseNoTopBarActivity<StockPresenter> implements StockView {
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.rl_stock_bottom)
    RelativeLayout rlStockBottom;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_choosed)
    TextView tvChoosed;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Starts empty, so searches are ignored until listStore or the dropdown sets a store.
     */
    String depotId = "";
    /**
     * Stays null until the first search and is passed unchanged to every later page request, so
     * refresh, load-more and store switching keep the current filter.
     */
    String whereStr;
    /**
     * One-based page counter that is read by listStock to choose between replacing and appending
     * rows.
     */
    int page = 1;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * isAll switches rows into checkbox mode. isPermissionAllocation is read once in initView and
     * controls both the header button and each row's transfer link.
     */
    boolean isAll, isPermissionAllocation;

    /**
     * Keyed by item id, so ticking an id again after a reload replaces the entry rather than
     * duplicating it. Insertion order is kept, so getChoosedList returns items in the order they
     * were ticked.
     */
    LinkedHashMap<String, StockDetailData> choosedMap = new LinkedHashMap<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        initRecyclerView();
        viewNoData.setText("暂时还没有数据");
        tvChoice.setVisibility(View.GONE);
        // Without this permission the batch button is hidden and rows never enter checkbox mode.
        isPermissionAllocation = PermissionHelper.getInstance().isPermission("project:stock:allocation");
        if (isPermissionAllocation) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entering batch mode clears earlier picks. Leaving it keeps choosedMap but
                    // hides the bottom bar. The later notify rebinds every row so checkboxes
                    // appear or vanish.
                    isAll = !isAll;
                    if (isAll) {
                        rlBottom.setVisibility(View.VISIBLE);
                        tvRight.setText("取消");
                        choosedMap.clear();
                        getSelectData();
                    } else {
                        rlBottom.setVisibility(View.GONE);
                        tvRight.setText("批量操作");
                    }
                    viewHelper.notifyDataSetChanged();
                }
            });
        } else {
            tvRight.setVisibility(View.GONE);
        }
        viewSearch.setHint("请输入产品名称或型号")
                .onSearchListener(new SearchView.OnSearchClickListener() {
                    @Override
                    public void onSearch(String where) {
                        // With no store loaded the search is dropped and whereStr is not saved.
                        if (TextUtils.isEmpty(depotId)) {
                            return;
                        }
                        // A new filter always restarts at page 1, so listStock replaces the rows
                        // instead of appending them.
                        page = 1;
                        whereStr = where;
                        viewHelper.setRefreshing(true);
                        mPresenter.listStockDetail(depotId, whereStr, page);
                    }
                });
    }

    private void initTop() {
        initStatusBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }


    /**
     * Runs on each initData call, resetting batch mode and the counter to zero before requesting
     * stores; stock only loads once listStore answers.
     */
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        isAll = false;
        rlBottom.setVisibility(View.GONE);
        tvRight.setText("批量操作");
        choosedMap.clear();
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
        mPresenter.listStore(MyApplication.getApplication().getProjectId());
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            public void onRefresh() {
                // Refresh keeps the current store and filter and only resets the page.
                page = 1;
                mPresenter.listStockDetail(depotId, whereStr, page);
            }

            public void onLoadMore() {
                super.onLoadMore();
                // The page is raised before the request, so for example page 2 makes listStock
                // append the new rows after page 1.
                page++;
                mPresenter.listStockDetail(depotId, whereStr, page);
            }
        };
        // Wires the swipe layout and the adapter's load-more wrapper to the listener above, and
        // starts in the refreshing state while stores load.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .setRecyclerViewStyle(this, recyclerView)
                .openLoadAnimation()
                .setRefreshing(true)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    protected StockPresenter createPresenter() {
        return new StockPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StockDetailData, QuickHolder>(R.layout.recycler_item_stock) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final StockDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_no, "产品型号：" + StringUtil.textString(item.getModel()))
                        .setText(R.id.tv_store, StringUtil.strToDoubleStr(item.getStock()) + " " + StringUtil.textString(item.getUnit()));
                TextView tvBrand = helper.getView(R.id.tv_brand);
                if (TextUtils.isEmpty(item.getBrand())) {
                    tvBrand.setText("--");
                } else {
                    tvBrand.setText(StringUtil.textString(item.getBrand()));
                }
                // The per-row transfer link shows only with the allocation permission.
                helper.setVisibility(isPermissionAllocation, R.id.tv_transfer);
                ImageView imageView = helper.getView(R.id.iv_select);
                if (isAll) {
                    imageView.setVisibility(View.VISIBLE);
                    // The checked image is chosen by looking up the item id in choosedMap.
                    if (getChecked(item)) {
                        imageView.setImageResource(R.mipmap.xuan_zhong);
                    } else {
                        imageView.setImageResource(R.mipmap.xuan_zhong_un);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
                initViewClick(helper, item, imageView);
            }

            @Override
            protected void onItemClick(StockDetailData item, int postion) {
            }
        };
    }

    private void initViewClick(final QuickHolder helper, final StockDetailData item, final ImageView checkBox) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the item in or out of choosedMap, redraws the rows, then refreshes the
                // selected-count text.
                if (getChecked(item)) {
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item);
                }
                viewHelper.notifyDataSetChanged();
                getSelectData();
            }
        });
        helper.getView(R.id.tv_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the single row in a one-element list, so the transfer screen gets a list
                // and the current depotId just as it does for a batch transfer.
                List<StockDetailData> listStore = new ArrayList<>();
                listStore.add(item);
                IntentUtil.getInstance()
                        .putSerializable((Serializable) listStore)
                        .putString(depotId)
                        .goActivity(StoreActivity.this, StockTransferActivity.class);
            }
        });
    }

    /**
     * True only when choosedMap holds a non-null entry for the item's id. An empty map
     * short-circuits to false.
     */
    private boolean getChecked(StockDetailData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        StockDetailData checkMap = choosedMap.get(item.getId());
        if (checkMap != null) {
            return true;
        }
        return false;
    }

    private void getSelectData() {
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
    }

    @Override
    public void listStore(List<StoreData> storeList) {
        // With no stores, only the empty state is shown. depotId keeps its value, so search stays
        // disabled if no store was ever chosen.
        if (storeList == null || storeList.size() == 0) {
            controlView(0, page, swipeRefresh, viewNoData, listener);
            return;
        }
        // The first store becomes the default depot and is the one named in the header.
        depotId = storeList.get(0).getId();
        mPresenter.listStockDetail(storeList.get(0).getId(), whereStr, page);
        tvDistance.setText(storeList.get(0).getName());
        initDropDown(storeList);
    }

    @Override
    public void listStock(List<StockDetailData> stockList) {
        // Stops the refresh or load-more spinner first. A null result is treated as an empty page,
        // so controlView gets a size of 0.
        viewHelper.loadingComplete();
        if (stockList == null || stockList.size() == 0) {
            stockList = new ArrayList<>();
        }
        controlView(stockList.size(), page, swipeRefresh, viewNoData, listener);
        // After a search or refresh page is 1 and the list is replaced. After load-more it is 2 or
        // more and rows are added.
        if (page == 1) {
            mAdapter.replaceData(stockList);
        } else {
            mAdapter.addData(stockList);
        }
    }

    @Override
    public void listStoreInOut(List<StoreInOutDetailData> storeInOutDetailDataList) {

    }

    /**
     * A new dropdown is built on the ll_distance header from the given store list each time
     * listStore delivers stores.
     */
    private void initDropDown(List<StoreData> dataList) {
        final DropdownMenu<StoreData> menu = new DropdownMenu.Builder<StoreData>()
                .header(new StoreAnimatedHeader((ViewGroup) findViewById(R.id.ll_distance)))
                .content(new StoreContent(this, dataList))
                .build();
        menu.setOnChooseListener(new OnChooseListener<StoreData>() {
            @Override
            public void onChoose(StoreData data) {
                // Switching store resets to page 1 but keeps the search filter. choosedMap is not
                // cleared, so earlier picks survive the switch.
                page = 1;
                depotId = data.getId();
                mPresenter.listStockDetail(data.getId(), whereStr, page);
            }
        });
    }

    /**
     * This is the bottom-bar batch transfer button bound from the activity layout. Row transfer
     * links share the id but get their own listeners in initViewClick.
     */
    @OnClick({R.id.tv_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer:
                List<StockDetailData> choosedList = getChoosedList();
                // With nothing picked a toast is shown and no navigation happens.
                if (choosedList == null || choosedList.size() == 0) {
                    toastError("请选择产品");
                    return;
                }
                IntentUtil.getInstance().putString(depotId)
                        .putSerializable((Serializable) choosedList)
                        .goActivity(this, StockTransferActivity.class);
                break;
        }
    }

    /**
     * Copies choosedMap's values in insertion order into a new list. An empty map gives an empty
     * list, never null.
     */
    private List<StockDetailData> getChoosedList() {
        List<StockDetailData> choosedList = new ArrayList<>();
        if (choosedMap.size() == 0) {
            return choosedList;
        }
        Set<String> keySet = choosedMap.keySet();
        for (String id : keySet) {
            choosedList.add(choosedMap.get(id));
        }
        return choosedList;
    }
}
