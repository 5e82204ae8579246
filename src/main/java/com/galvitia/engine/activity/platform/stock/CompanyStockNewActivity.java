/*
 * Lists stock products either for the company (depotType 1) or across all depots (depotType 0),
 * lets the user pick products and opens CompanyStockTransferActivity with them. Search typing,
 * pull-to-refresh and the two toggle buttons all end in productsAppDepot(whereStr, depotType), so
 * the current filter and mode persist across every reload. Results come back through listComStock,
 * which fills the recycler adapter, or through listAllStock, which groups rows by depot with the
 * presenter's getDepotStock and tiles them in a scroll view. The selection lives in choosedMap and
 * is shared by row binding, checkbox clicks, the bottom bar and the transfer button. getSelectData
 * keeps the bar, the toggle strip and the top-right cancel button in step with the map's size.
 */
package com.galvitia.engine.activity.platform.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.DepotStockEntity;
import com.galvitia.engine.presenter.company.StockComListPresenter;
import com.galvitia.engine.view.StockComView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.galvitia.engine.widget.project.ComStockAllView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 公司库存页面
 */
public class CompanyStockNewActivity extends BaseTopBarActivity<StockComListPresenter> implements StockComView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    @BindView(R.id.ll_all_depot)
    LinearLayout llAllDepot;
    @BindView(R.id.sv_all_depot)
    ScrollView svAllDepot;
    @BindView(R.id.iv_gskc)
    ImageView ivGskc;
    @BindView(R.id.tv_gskc)
    TextView tvGskc;
    @BindView(R.id.ll_gskc)
    LinearLayout llGskc;
    @BindView(R.id.iv_qbkc)
    ImageView ivQbkc;
    @BindView(R.id.tv_qbkc)
    TextView tvQbkc;
    @BindView(R.id.ll_qbkc)
    LinearLayout llQbkc;
    @BindView(R.id.ll_change_stock)
    LinearLayout llChangeStock;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_choosed)
    TextView tvChoosed;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_comstock_bottom)
    RelativeLayout rlComstockBottom;
    @BindView(R.id.tv_choice)
    TextView tvChoice;

    /**
     * 1 means company stock and 0 means all stock; it is sent with every query and read by
     * initViewData to choose which panel is shown.
     */
    int depotType = 1;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    /**
     * Current search text, set to "" when the box is empty; refresh and toggle reuse it, so
     * switching modes keeps the filter.
     */
    String whereStr = "";
    /**
     * Read once in initView; decides whether each row shows a selection checkbox at all.
     */
    boolean isPermissionAllocation;

    /**
     * Selected products keyed by product id; the LinkedHashMap keeps tap order for getChoosedList,
     * and the same id can be stored only once.
     */
    Map<String, StockDetailData> choosedMap = new LinkedHashMap<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_company_stock_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("公司库存");
        // Read before the adapter exists, so every row bound later sees the same answer.
        isPermissionAllocation = PermissionHelper.getInstance().isPermission("workbench:stock:allocation");
        initRecyclerView();
        addTextChangedListener();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The selection is cleared and the bar is reset before the first query, so a reused
        // activity starts with nothing chosen.
        choosedMap.clear();
        getSelectData();
        initViewData();
    }

    /**
     * 搜索监听
     */
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty box clears the filter rather than keeping the old text.
                if (s.length() <= 0) {
                    whereStr = "";
                } else {
                    whereStr = s.toString();
                }

                // Every text change shows the spinner and sends a new query at once; there is no
                // delay between keystrokes.
                viewHelper.setRefreshing(true);
                mPresenter.productsAppDepot(whereStr, depotType);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        // Builds the single-column list; pulling down calls onRefresh, which repeats the query
        // with the current filter and mode.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRecyclerViewStyleLine(this, recyclerView, 1)
                .setRecyclerViewAdapter(mAdapter)
                .setRefreshing(true)//加载刷新
                .setScrollUpDownListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        mPresenter.productsAppDepot(whereStr, depotType);
                    }
                });
    }

    /**
     * 装载适配器
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<StockDetailData, QuickHolder>(R.layout.recycler_item_project_stock) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StockDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.replaceEmptyLine(item.getName()))
                        .setText(R.id.tv_stock_dept_name, "仓库名称：" + StringUtil.replaceEmptyLine(item.getDepotName()))
                        .setText(R.id.tv_no, "型号：" + StringUtil.replaceEmptyLine(item.getModel()))
                        .setText(R.id.tv_brand, "品牌：" + StringUtil.replaceEmptyLine(item.getBrand()))
                        .setText(R.id.tv_store, "库存：" + StringUtil.textString(item.getStock()) + " " + StringUtil.textString(item.getUnit()));
                // The depot name row is always visible on this screen.
                helper.setVisibility(true, R.id.tv_stock_dept_name);

                ImageView checkBox = helper.getView(R.id.iv_select);
                // Without allocation permission the checkbox is hidden, so rows cannot add
                // anything to choosedMap.
                if (isPermissionAllocation) {
                    checkBox.setVisibility(View.VISIBLE);
                    if (getChecked(item)) {//选中
                        checkBox.setImageResource(R.mipmap.icon_select_square);
                    } else {//未选中
                        checkBox.setImageResource(R.mipmap.icon_unselect_square);
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind, so each click handler captures the item
                // currently shown in that row.
                initViewClick(helper, item, checkBox);
            }

            @Override
            protected void onItemClick(StockDetailData obj, int postion) {

            }
        };
    }

    /**
     * 判断是否选中
     */
    private boolean getChecked(StockDetailData item) {
        // Returns early on an empty map; otherwise it looks up the id, for example after tapping
        // item "A", get("A") is non-null and the row draws as selected.
        if (choosedMap.size() == 0) {
            return false;
        }

        if (choosedMap.get(item.getId()) != null) {
            return true;
        } else {
            return false;
        }
    }

    private void initViewClick(QuickHolder helper, StockDetailData item, ImageView checkBox) {

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping flips membership: a selected item is removed, any other item is added by
                // id.
                if (getChecked(item)) {
                    choosedMap.remove(item.getId());
                } else {
                    choosedMap.put(item.getId(), item);
                }
                // Redraws all rows so every icon matches the map, then updates the count and
                // bottom bar.
                mAdapter.notifyDataSetChanged();
                getSelectData();
            }
        });

        helper.getView(R.id.tv_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The per-row transfer button sends only this item and its own depot id, ignoring
                // choosedMap.
                List<StockDetailData> list = new ArrayList<>();
                list.add(item);
                IntentUtil.getInstance().putSerializable((Serializable) list)
                        .putString(item.getDepotId())
                        .goActivity(CompanyStockNewActivity.this, CompanyStockTransferActivity.class);
            }
        });
    }

    /**
     * 选中产品应该显示的参数
     */
    private void getSelectData() {
        // Shows the selection count, for example "已选择 2 款产品" after two picks; at zero the bar and
        // the cancel button are hidden and the mode toggle is shown.
        tvChoosed.setText(String.format("已选择 %s 款产品", choosedMap.size()));
        if (choosedMap.size() == 0) {
            rlBottom.setVisibility(View.GONE);
            llChangeStock.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
        } else if (choosedMap.size() != 0) {
            llChangeStock.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);

            // Installed again on each non-empty change; it clears the selection and restores the
            // zero-selection layout itself without calling back into this method.
            setTopRightButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //全部取消重置所有的选择框
                    choosedMap.clear();
                    tvRight.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    llChangeStock.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 获取已选中的列表数据
     */
    private List<StockDetailData> getChoosedList() {
        // Gives an empty list when nothing is chosen; otherwise the items come out in the order
        // they were first picked.
        List<StockDetailData> list = new ArrayList<>();
        if (choosedMap.size() != 0) {
            Set<String> sets = choosedMap.keySet();
            for (String key : sets) {
                list.add(choosedMap.get(key));
            }
        }
        return list;
    }

    @Override
    protected StockComListPresenter createPresenter() {
        return new StockComListPresenter(this, this);
    }

    /**
     * 填入全部分仓库存数据,平铺显示
     */
    @Override
    public void listAllStock(List<StockDetailData> list) {
        // Stops the loading spinner before rendering, whatever the result is.
        viewHelper.loadingComplete();
        Map<String, DepotStockEntity> entityMap = mPresenter.getDepotStock(list);

        // Old tiles are removed first so repeated results do not stack.
        llAllDepot.removeAllViews();

        // A null map shows the no-data view; a non-null empty map hides it and adds no tiles.
        if (entityMap == null) {
            viewNoData.setVisibility(View.VISIBLE);
            return;
        }

        viewNoData.setVisibility(View.GONE);

        for (String key : entityMap.keySet()) {
            DepotStockEntity entity = entityMap.get(key);
            ComStockAllView stockAllView = new ComStockAllView(activity);
            stockAllView.setData(entity);
            llAllDepot.addView(stockAllView);
        }
    }

    /**
     * 填入公司库存数据
     */
    @Override
    public void listComStock(List<StockDetailData> list) {
        viewHelper.loadingComplete();
        // An empty result swaps the list for the no-data view; the adapter still receives the list
        // so stale rows are replaced.
        if (list == null || list.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        mAdapter.replaceData(list);
    }


    @OnClick({R.id.ll_gskc, R.id.ll_qbkc, R.id.tv_transfer})
    public void onClick(View view) {
        // Built for every click but used only by the transfer branch.
        List<StockDetailData> choosedList = getChoosedList();
        switch (view.getId()) {
            case R.id.ll_gskc://公司库存
                depotType = 1;
                setTitle("公司库存");
                initViewData();
                break;
            case R.id.ll_qbkc://全部库存
                depotType = 0;
                setTitle("全部库存");
                initViewData();
                break;
            case R.id.tv_transfer://调拨
                // Needs at least one pick; the depot id sent is the first picked item's, for
                // example picks from depot X and then Y send X's id with both items.
                if (choosedList.size() == 0) {
                    toastError("请选择产品");
                    return;
                }
                IntentUtil.getInstance().putString(choosedList.get(0).getDepotId())
                        .putSerializable((Serializable) choosedList)
                        .goActivity(this, CompanyStockTransferActivity.class);
                break;
        }
    }

    private void initViewData() {
        // Mode 0 shows the depot-tile scroll view and hides the swipe list; mode 1 does the
        // opposite, and the text colours and icons swap to mark the active toggle.
        if (depotType == 0) {//选中全部
            swipeRefresh.setVisibility(View.GONE);
            svAllDepot.setVisibility(View.VISIBLE);

            tvGskc.setTextColor(getResources().getColor(R.color.black19));
            ivGskc.setBackground(getResources().getDrawable(R.mipmap.icon_gskc));
            tvQbkc.setTextColor(getResources().getColor(R.color.white));
            ivQbkc.setBackground(getResources().getDrawable(R.mipmap.icon_qbkc));
            llChangeStock.setBackground(getResources().getDrawable(R.mipmap.btn_stock_qiehuan02));

        } else {//选中公司
            tvGskc.setTextColor(getResources().getColor(R.color.white));
            ivGskc.setBackground(getResources().getDrawable(R.mipmap.icon_gskc02));
            tvQbkc.setTextColor(getResources().getColor(R.color.black19));
            ivQbkc.setBackground(getResources().getDrawable(R.mipmap.icon_qbkc02));

            llChangeStock.setBackground(getResources().getDrawable(R.mipmap.btn_stock_qiehuan01));
            swipeRefresh.setVisibility(View.VISIBLE);
            svAllDepot.setVisibility(View.GONE);
        }

        // The query is sent after the panel switch in both modes, so the visible panel is ready
        // when results arrive.
        mPresenter.productsAppDepot(whereStr, depotType);
    }
}
