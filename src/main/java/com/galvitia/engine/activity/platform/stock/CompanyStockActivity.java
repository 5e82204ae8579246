/*
 * Lists product stock and lets users with the allocation permission pick products in batch, then
 * open the transfer screen or the CompanyStockUpActivity screen. depotType 1 shows the
 * RecyclerView list, filled by listComStock. depotType 0 shows a scroll view of ComStockAllView
 * blocks, built by listAllStock. initData, search, swipe refresh and the depot toggle all call
 * mPresenter.productsAppDepot(whereStr, depotType), and the results come back through those two
 * view methods. Selection state is held in isAll and choosedMap. The row bind step, the checkbox
 * clicks and the bottom-bar buttons all read that state.
 */
package com.galvitia.engine.activity.platform.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.entity.DepotStockEntity;
import com.galvitia.engine.presenter.company.StockComListPresenter;
import com.galvitia.engine.view.StockComView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.project.ComStockAllView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyStockActivity extends BaseNoTopBarActivity<StockComListPresenter> implements StockComView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.App_iv)
    AppCompatImageView AppIv;
    @BindView(R.id.rl_comstock_bottom)
    RelativeLayout rlComstockBottom;
    @BindView(R.id.tv_choosed)
    TextView tvChoosed;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.ll_all_depot)
    LinearLayout llAllDepot;
    @BindView(R.id.sv_all_depot)
    ScrollView svAllDepot;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;


    /**
     * True while batch selection is on; bind shows row checkboxes only in this mode.
     */
    boolean isAll;
    /**
     * Set once in initView; it controls the batch button, the per-row transfer button and whether
     * the toggle listener exists at all.
     */
    boolean isPermissionAllocation;
    /**
     * Keyed by product id; a LinkedHashMap keeps insertion order, so getChoosedList returns picks
     * in click order and data.get(0) is the first product picked.
     */
    Map<String, StockDetailData> choosedMap = new LinkedHashMap<>();
    /**
     * Stays null until the first search and is then sent unchanged with every reload.
     */
    String whereStr;
    /**
     * 1 is the list view and 0 is the all-depot view; ll_distance switches between them.
     */
    int depotType = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_com_stock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        initRecyclerView();

        viewNoData.setText("暂时还没有数据");

        isPermissionAllocation = PermissionHelper.getInstance().isPermission("workbench:stock:allocation");

        // Without the permission no listener is attached, so the batch button does nothing.
        if (isPermissionAllocation) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAll = !isAll;
                    if (isAll) {
                        rlBottom.setVisibility(View.VISIBLE);
                        tvRight.setText("取消");
                        // Entering batch mode starts from an empty selection. Leaving it keeps the
                        // map but hides the checkboxes, and the next entry clears it.
                        choosedMap.clear();
                        getSelectData();
                        AppIv.setVisibility(View.GONE);
                        // While batch mode is on, the depot-type switch cannot be clicked.
                        llDistance.setClickable(false);
                    } else {
                        rlBottom.setVisibility(View.GONE);
                        tvRight.setText("批量操作");
                        AppIv.setVisibility(View.VISIBLE);
                        llDistance.setClickable(true);
                    }
                    // Rebinds every row so the checkboxes appear or disappear together.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        viewSearch.setHint("请输入产品名称或型号").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String where) {
                whereStr = where;

                // The spinner is turned on before the request; loadingComplete in either callback
                // turns it off.
                viewHelper.setRefreshing(true);
                mPresenter.productsAppDepot(whereStr, depotType);
            }
        });
        // Hidden at first; initViewData or a non-empty listComStock shows it again when the
        // permission allows.
        tvRight.setVisibility(View.GONE);
    }

    private void initTop() {
        ImmersionBar.with(this).statusBarView(topView)
                .statusBarColor(R.color.colorView)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The back arrow goes through onBackResult instead of finishing the activity directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    /**
     * Every fresh intent leaves batch mode, clears the picks, resets the count to 0 and reloads
     * with the current filter and depot type.
     */
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        isAll = false;
        rlBottom.setVisibility(View.GONE);
        tvRight.setText("批量操作");
        choosedMap.clear();
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
        initViewData();
    }

    private void initViewData() {
        // Type 0 swaps the list for the scroll view and never offers batch actions; type 1
        // restores the list and offers batch only with permission.
        if (depotType == 0) {
            tvRight.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
            svAllDepot.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(isPermissionAllocation ? View.VISIBLE : View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            svAllDepot.setVisibility(View.GONE);
        }

        mPresenter.productsAppDepot(whereStr, depotType);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // The refresh listener reloads with the current filter and depot type, so a pull keeps any
        // search in effect.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRecyclerViewStyleLine(CompanyStockActivity.this, recyclerView, 1)
                .setRecyclerViewAdapter(mAdapter)
                .setRefreshing(true)
                .setScrollUpDownListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        mPresenter.productsAppDepot(whereStr, depotType);
                    }
                });
    }

    @Override
    protected StockComListPresenter createPresenter() {
        return new StockComListPresenter(this, this);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<StockDetailData, QuickHolder>(R.layout.recycler_item_com_stock) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StockDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_no, "产品型号：" + StringUtil.textString(item.getModel()))
                        .setText(R.id.tv_brand, StringUtil.textString(item.getBrand()))
                        .setText(R.id.tv_store, StringUtil.textString(item.getStock()) + " " + StringUtil
                                .textString(item.getUnit()));
                // The brand text set in the chain above is replaced with the result of
                // StringUtil.replaceEmptyLine.
                TextView tvBrand = helper.getView(R.id.tv_brand);

                tvBrand.setText(StringUtil.replaceEmptyLine(item.getBrand()));


                // The per-row transfer button is present only with the allocation permission.
                helper.setVisibility(isPermissionAllocation, R.id.tv_transfer);

                ImageView ivSelect = helper.getView(R.id.iv_select);
                if (isAll) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (getChecked(item)) {
                        ivSelect.setImageResource(R.mipmap.icon_select_square);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_unselect_square);
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
                // Listeners are attached again on every bind so they capture the item now bound to
                // this recycled row.
                initViewClick(helper, item, ivSelect);
            }

            @Override
            protected void onItemClick(StockDetailData item, int postion) {

            }
        };

    }

    /**
     * Lookup is by id, so two rows with the same id share one selected state.
     */
    private boolean getChecked(StockDetailData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        return choosedMap.get(item.getId()) != null;
    }

    private void initViewClick(QuickHolder helper, StockDetailData item, ImageView checkBox) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChecked(item)) {
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item);
                }
                mAdapter.notifyDataSetChanged();
                getSelectData();
            }
        });

        helper.getView(R.id.tv_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StockDetailData> list = new ArrayList<>();
                list.add(item);
                IntentUtil.getInstance()
                        .putSerializable((Serializable) list)
                        .putString(item.getDepotId())
                        .goActivity(CompanyStockActivity.this, CompanyStockTransferActivity.class);
            }
        });

    }

    private void getSelectData() {
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
    }

    /**
     * Empty when nothing is picked; otherwise the stored products come out in the order they were
     * picked.
     */
    private List<StockDetailData> getChoosedList() {
        List<StockDetailData> data = new ArrayList<>();
        if (choosedMap.size() == 0) {
            return data;
        }
        for (String key : choosedMap.keySet()) {
            data.add(choosedMap.get(key));
        }
        return data;
    }

    @Override
    public void listAllStock(List<StockDetailData> data) {
        // Stops the spinner before the presenter groups the data by depot.
        viewHelper.loadingComplete();
        Map<String, DepotStockEntity> dataMap = mPresenter.getDepotStock(data);
        // Old blocks are removed first so repeated loads do not stack up.
        llAllDepot.removeAllViews();

        // A null map shows the empty view and leaves the scroll view empty.
        if (dataMap == null) {
            viewNoData.setVisibility(View.VISIBLE);
            return;
        }
        viewNoData.setVisibility(View.GONE);
        // Adds one ComStockAllView per map entry, in the map's iteration order.
        for (String key : dataMap.keySet()) {
            DepotStockEntity entity = dataMap.get(key);
            ComStockAllView allView = new ComStockAllView(activity);
            allView.setData(entity);
            llAllDepot.addView(allView);
        }
    }

    @Override
    public void listComStock(List<StockDetailData> data) {
        viewHelper.loadingComplete();
        // A null or empty result hides the list and the batch button and shows the empty view;
        // otherwise the list is shown and the button follows the permission.
        if (data == null || data.size() == 0) {
            tvRight.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            if (isPermissionAllocation) {
                tvRight.setVisibility(View.VISIBLE);
            }
        }
        mAdapter.replaceData(data);
    }

    /**
     * The selection is collected up front even though only the two action buttons use it.
     */
    @OnClick({R.id.tv_choice, R.id.tv_transfer, R.id.ll_distance})
    public void onViewClicked(View view) {
        List<StockDetailData> data = getChoosedList();
        switch (view.getId()) {
            // Switching from 1 to 0 hides the batch controls. Switching back restores the batch
            // button per permission and the bottom bar per isAll. The bar gets bottom padding of
            // the navigation-bar height when that bar is showing.
            case R.id.ll_distance:
                if (depotType == 1) {
                    depotType = 0;
                    tvDistance.setText("全部库存");
                    tvRight.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                } else {
                    depotType = 1;
                    tvDistance.setText("公司库存");
                    tvRight.setVisibility(isPermissionAllocation ? View.VISIBLE : View.GONE);
                    if (isAll) {
                        rlBottom.setVisibility(View.VISIBLE);
                    } else {
                        rlBottom.setVisibility(View.GONE);
                    }
                    if (StatusBarUtil.hasNavigationBarShow(this)) {
                        rlBottom.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
                    }
                }
                // Reloads with the new type, which also swaps the visible container.
                initViewData();
                break;
            case R.id.tv_choice:
                // At least one product must be picked; otherwise an error toast is shown and
                // nothing opens.
                if (data.size() == 0) {
                    toastError("请选择产品");
                    return;
                }
                // The store is taken from the first picked product, so all picks are sent under
                // that one depot.
                StoreData store = new StoreData();
                store.setId(data.get(0).getDepotId());
                store.setName(data.get(0).getDepotName());
                IntentUtil.getInstance()
                        .putSerializable(Config.IntentKey.STORE, store)
                        .putSerializable((Serializable) data)
                        .goActivity(CompanyStockActivity.this, CompanyStockUpActivity.class);
                break;
            case R.id.tv_transfer:
                if (data.size() == 0) {
                    toastError("请选择产品");
                    return;
                }
                // The depot id also comes from the first pick, as with the single-row transfer.
                IntentUtil.getInstance().putString(data.get(0).getDepotId())
                        .putSerializable((Serializable) data)
                        .goActivity(CompanyStockActivity.this, CompanyStockTransferActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }


}
