/*
 * Shows the stock items of one project store. It has a right-side drawer for switching stores, a
 * search box that filters by text, and multi-select of items for transfer. initData requests the
 * stores, and listStore makes the first one both the current and the highlighted store, requests
 * page 1 of its stock and fills the drawer list. listStock receives each stock page and replaces
 * or appends rows by page number. Selected items are kept in choosedMap across pages and searches
 * and cleared when a new store is confirmed. A bottom bar shows the selection count and starts the
 * transfer screen with the items and the store id.
 */
package com.galvitia.engine.activity.manage.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DensityUtil;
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
import com.galvitia.engine.widget.fooatbutton.UiUtils;
import com.google.android.material.navigation.NavigationView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProjectStoreActivity extends BaseNoTopBarActivity<StockPresenter> implements StockView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    QuickAdapter mAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    RecyclerViewHelper viewHelper;

    /**
     * Shared by search, refresh, load-more and store confirmation. Each of these resets it to 1
     * except load-more, which increments it.
     */
    int page = 1;
    private ScrollListener listener;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    private RecyclerView rvMenu;
    private TextView tvMenuCancle;
    private TextView tvMenuConfirm;

    QuickAdapter menuAdapter;
    RecyclerViewHelper menuViewHelper;

    /**
     * Stays null until listStore receives a non-empty list. Every stock request and both transfer
     * paths read its id.
     */
    StoreData currentStore;

    /**
     * Combined with isPermissionAllocation in bindViewHolder to decide whether rows show the
     * select icon.
     */
    boolean isAll = true;

    /**
     * Keyed by item id, so selecting the same id twice keeps one entry and getChoosedList returns
     * items in selection order. It is not cleared by paging or searching, only by a store
     * confirmation.
     */
    LinkedHashMap<String, StockDetailData> choosedMap = new LinkedHashMap<>();
    @BindView(R.id.tv_choosed)
    TextView tvChoosed;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * This is the store highlighted in the drawer. It only becomes currentStore on confirm, and cancel
     * resets it to currentStore.
     */
    StoreData chosenStore;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    /**
     * Current search text, or "" when the box is empty. It is sent with every stock request, so
     * refresh and load-more keep the filter.
     */
    String content = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    boolean isPermissionAllocation;

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.listStore(MyApplication.getApplication().getProjectId());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        initRecyclerView();
        addTextChangedListener();
        // The drawer stays locked closed until listStore finds at least one store.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rlBottom.setVisibility(View.GONE);
        viewNoData.setText("暂时还没有数据");
        choosedMap.clear();
        // With the map just cleared, the label shows a count of 0.
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
        // The permission is read once here. Rows consult the cached flag on every bind.
        isPermissionAllocation = PermissionHelper.getInstance().isPermission("project:stock:allocation");
        initMenu();
    }

    private void initTop() {
        initStatusBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);

    }

    private void transparentStatusBar() {
        // 透明状态栏
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // An empty box maps to "", which requests the unfiltered list.
                if (cs.length() <= 0) {
                    content = "";
                } else {
                    content = cs.toString();
                }
                // Every keystroke restarts at page 1, so the response replaces the list instead of
                // appending to it.
                page = 1;
                // 仓库列表尚未加载或为空时不查询
                if (currentStore == null) {
                    return;
                }
                mPresenter.listStockDetail(currentStore.getId(), content, page);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Both refresh and load-more require currentStore to have been set by listStore.
                if (currentStore == null) {
                    viewHelper.loadingComplete();
                    // With no store, the refresh indicator is stopped and the empty state is shown
                    // by passing a count of 0.
                    controlView(0, page, swipeRefresh, viewNoData, listener);
                    return;
                }
                mPresenter.listStockDetail(currentStore.getId(), content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (currentStore == null) {
                    viewHelper.loadingComplete();
                    controlView(0, page, swipeRefresh, viewNoData, listener);
                    return;
                }
                // The page advances only when a request is actually sent.
                page++;
                mPresenter.listStockDetail(currentStore.getId(), content, page);
            }

        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).setRecyclerViewStyle(this, recyclerView).openLoadAnimation().setRefreshing(true).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    private void initMenu() {
        View headerView = navView.getHeaderView(0);
        rvMenu = headerView.findViewById(R.id.recycler_view_menu);
        tvMenuCancle = headerView.findViewById(R.id.tv_menu_cancle);
        tvMenuConfirm = headerView.findViewById(R.id.tv_menu_confirm);
        // Fixes the drawer list's height to the screen height minus 123 dp. For example, if 123 dp
        // is 369 px on a 1920 px tall screen, the list is 1551 px.
        resetRecyleViewHeight(rvMenu, 0);
        tvMenuCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the uncommitted highlight and redraws the rows, so the checkboxes
                // match the current store again.
                chosenStore = currentStore;
                menuAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });
        tvMenuConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the highlighted store and reloads its stock from page 1, keeping
                // the current search text.
                page = 1;
                currentStore = chosenStore;
                mPresenter.listStockDetail(chosenStore.getId(), content, page);
                tvDistance.setText(chosenStore.getName());

                // Selections are cleared because transfer sends them together with currentStore's
                // id, and items from the previous store would be paired with the wrong store.
                // getSelectData then hides the bottom bar.
                choosedMap.clear();
                getSelectData();

                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });
        menuAdapter = getMenuAdapter();
        menuViewHelper = RecyclerViewHelper.builder().setRecyclerViewStyle(this, rvMenu).setRecyclerViewAdapter(menuAdapter);
    }

    private QuickAdapter getMenuAdapter() {
        return (QuickAdapter<StoreData, QuickHolder>) new QuickAdapter<StoreData, QuickHolder>(R.layout.recycler_item_store_project) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StoreData item, int postion) {
                helper.setText(R.id.tv_project_name, StringUtil.textString(item.getName()));
                // The checkbox reflects chosenStore, the highlight, not currentStore, so it
                // changes before confirm.
                CheckBox checkBox = helper.getView(R.id.cb_select);
                // chosenStore must be non-null by the time rows bind. listStore assigns it
                // before calling setList.
                if (chosenStore.getId().equals(item.getId())) {//选中
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            protected void onItemClick(StoreData item, int postion) {
                // Tapping a row only moves the highlight; no stock is requested until confirm.
                chosenStore = item;
                notifyDataSetChanged();
            }
        };
    }

    public QuickAdapter getAdapter() {
        return (QuickAdapter<StockDetailData, QuickHolder>) new QuickAdapter<StockDetailData, QuickHolder>(R.layout.recycler_item_project_stock) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StockDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_no, "型号：" + StringUtil.textString(item.getModel()))
                        .setText(R.id.tv_store, "库存：" + StringUtil.textString(item.getStock()) + " " + StringUtil.textString(item.getUnit()));
                TextView tvBrand = helper.getView(R.id.tv_brand);
                // An empty or null brand shows a "--" placeholder instead of a blank value.
                if (TextUtils.isEmpty(item.getBrand())) {
                    tvBrand.setText("品牌：--");
                } else {
                    tvBrand.setText("品牌：" + StringUtil.textString(item.getBrand()));
                }
                // Visibility is first set from the permission, then overridden below when isAll is
                // false.
                helper.setVisibility(isPermissionAllocation, R.id.iv_select);
                ImageView checkBox = helper.getView(R.id.iv_select);
                if (isAll && isPermissionAllocation) {
                    checkBox.setVisibility(View.VISIBLE);
                    // The icon is derived from choosedMap membership, so a selection survives row
                    // recycling, paging and new search results.
                    if (getChecked(item)) {
                        checkBox.setImageResource(R.mipmap.icon_select_square);
                    } else {
                        checkBox.setImageResource(R.mipmap.icon_unselect_square);
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                // Listeners are reattached on every bind because holders are recycled, and each
                // listener must capture the item now shown.
                initViewClick(helper, item, checkBox);
            }

            @Override
            protected void onItemClick(StockDetailData item, int postion) {
            }
        };
    }


    @Override
    protected StockPresenter createPresenter() {
        return new StockPresenter(this, this);
    }

    @Override
    public void listStock(List<StockDetailData> list) {
        viewHelper.loadingComplete();
        // A null and an empty response are both treated as empty, so controlView gets 0, and on
        // page 1 the adapter is emptied.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void listStoreInOut(List<StoreInOutDetailData> inOutDetailData) {
    }

    @Override
    public void listStore(List<StoreData> list) {
        // With no stores there is nothing to query. currentStore stays null, which also stops the
        // search watcher from sending requests.
        if (list == null || list.size() == 0) {
            // Shows the empty state. currentStore is left null, so refresh and load-more
            // short-circuit.
            controlView(0, page, swipeRefresh, viewNoData, listener);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The store label opens the drawer only once there are stores to choose from.
        tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        // The first store in the response becomes the default, both committed and highlighted.
        currentStore = list.get(0);
        chosenStore = list.get(0);
        mPresenter.listStockDetail(currentStore.getId(), content, page);
        tvDistance.setText(currentStore.getName());

        // This runs after chosenStore is set, so every menu row can compare against a
        // highlighted id.
        menuAdapter.setList(list);
    }

    private boolean getChecked(StockDetailData item) {
        // An empty map answers false without a lookup.
        if (choosedMap.size() == 0) {
            return false;
        }
        return choosedMap.get(item.getId()) != null;
    }

    private void initViewClick(QuickHolder helper, StockDetailData item, ImageView checkBox) {

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles membership by id, redraws the rows so the icon updates, and refreshes
                // the bottom bar.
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

                // A single item is wrapped in a list so the transfer screen receives the same list
                // shape as a multi-item transfer.
                List<StockDetailData> vos = new ArrayList<>();
                vos.add(item);
                IntentUtil.getInstance().putSerializable((Serializable) vos).putString(currentStore.getId())
                        .goActivity(activity, StockTransferActivity.class);

            }
        });
    }

    private void getSelectData() {
        // The bar shows only when at least one item is selected. With 2 items, the label reads
        // "已选择 2 款产品".
        if (choosedMap.size() > 0) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
    }

    /**
     * 动态设置recyclerView 的高度
     */
    public void resetRecyleViewHeight(RecyclerView rv, int size) {
        try {
            int heightPoint = UiUtils.getHeight(activity) - DensityUtil.dp2px(activity, 123);
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            layoutParams.height = heightPoint;
            rv.setLayoutParams(layoutParams);
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_transfer)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer:
                List<StockDetailData> choosed = getChoosedList();
                // An empty selection shows an error toast and does not open the transfer screen.
                if (choosed == null || choosed.size() == 0) {
                    toastError("请选择产品");
                    return;
                }
                // Passes the committed store's id and the selected items in the order they were
                // selected.
                IntentUtil.getInstance().putString(currentStore.getId()).putSerializable((Serializable) choosed)
                        .goActivity(this, StockTransferActivity.class);
                break;
        }
    }

    private List<StockDetailData> getChoosedList() {
        List<StockDetailData> list = new ArrayList<>();
        if (choosedMap.size() == 0) {
            return list;
        }
        // Iterating the LinkedHashMap's keys keeps selection order, and each id contributes the
        // item stored for it.
        for (String id : choosedMap.keySet()) {
            list.add(choosedMap.get(id));
        }
        return list;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_store;
    }
}
