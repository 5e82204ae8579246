/*
 * Shows the paged stock items of one store, with pull-to-refresh, load-more and a batch mode that
 * reveals checkboxes and a bottom bar for moving several items at once. The store comes from the
 * intent in initView, and initData, the scroll callbacks and both transfer paths all read its id,
 * so it must be set first. Each page request goes through the presenter with the store id, search
 * name and page number, and listStock receives the result, replacing or appending by page.
 * Selection lives on each StockDetailData item, and getSelectData gathers it into selectList,
 * which the bottom transfer button passes to StockTransferActivity.
 */
package com.galvitia.engine.activity.manage.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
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
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.presenter.StockPresenter;
import com.galvitia.engine.view.StockView;
import com.galvitia.engine.widget.NoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockDetailActivity extends BaseTopBarActivity<StockPresenter> implements StockView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_choosed)
    TextView tvChoosed;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Page numbers start at 1: onRefresh resets the page to 1 and onLoadMore raises it before
     * asking for more, so listStock can tell a fresh first page from a later one by this value
     * alone.
     */
    int page = 1;
    /**
     * Search text sent with every page request; it starts empty, so the first request is
     * unfiltered.
     */
    String name = "";
    StoreData detail;
    /**
     * Batch-mode flag read by bindViewHolder to show or hide each row's checkbox, so every change
     * to it must be followed by a rebind of the list.
     */
    boolean isAll;
    /**
     * Replaced with a new list by getSelectData on each checkbox change and on each first-page
     * load; the bottom transfer button sends whatever it holds at click time.
     */
    List<StockDetailData> selectList = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {
        setTitle("项目库存");
        viewNoData.setText("暂时还没有库存数据");
        detail = (StoreData) IntentUtil.getInstance().getSerializableExtra(this);
        setTopRightButton("批量操作", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the flag switches both the bottom bar and the button label, for example
                // "批量操作" to batch mode with the label "取消", and a second tap back again.
                isAll = !isAll;
                if (isAll) {
                    rlBottom.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                } else {
                    rlBottom.setVisibility(View.GONE);
                    tvRight.setText("批量操作");
                }
                // Checkbox visibility is set only while binding, so the rows already on screen
                // keep their old state unless they are rebound here.
                viewHelper.notifyDataSetChanged();
            }
        });
        // Stays hidden until listStock receives at least one item, so batch mode cannot be entered
        // on an empty list.
        tvRight.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        mPresenter.listStockDetail(detail.getId(), name, page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listStockDetail(detail.getId(), name, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listStockDetail(detail.getId(), name, page);
            }
        };

        // One helper connects the swipe layout, the load-more wrapper around the adapter and the
        // listener, so a pull calls onRefresh and reaching the end calls onLoadMore.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .setRecyclerViewStyle(this, recyclerView)
                .openLoadAnimation()
                .setRefreshing(true)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    protected StockPresenter createPresenter() {
        return new StockPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StockDetailData, QuickHolder>(R.layout.recycler_item_stock) {

            @Override
            protected void onItemClick(StockDetailData item, int postion) {
            }

            @Override
            protected void bindViewHolder(QuickHolder helper, StockDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_no, StringUtil.textString(item.getModel()))
                        .setText(R.id.tv_brand, StringUtil.textString(item.getBrand()))
                        .setText(R.id.tv_supplier, StringUtil.textString(item.getSupplier()))
                        .setText(R.id.tv_store, StringUtil.strToDoubleStr(item.getStock()));

                CheckBox checkBox = helper.getView(R.id.checkbox);

                if (isAll) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // A recycled holder still carries the listener for the item it showed before, so
                // setChecked would otherwise write this row's state onto that earlier item;
                // clearing it first avoids that.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isSelect());
                initViewClick(helper, item, checkBox);
            }
        };
    }

    private void initViewClick(QuickHolder helper, StockDetailData item, CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                item.setSelect(isSelect);
                getSelectData();
            }
        });

        // A single row is sent as a one-item list with the store id, so StockTransferActivity gets
        // the same shape of data as from a batch transfer.
        helper.getView(R.id.tv_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StockDetailData> list = new ArrayList<>();
                list.add(item);
                IntentUtil.getInstance().putSerializable((Serializable) list)
                        .putString(detail.getId())
                        .goActivity(StockDetailActivity.this, StockTransferActivity.class);
            }
        });
    }

    /**
     * 获取选项数据
     */
    private void getSelectData() {
        // Scans every loaded item across all pages, so checks made on earlier pages still count;
        // with 3 of 25 loaded items checked the label reads "已选择 3 款产品".
        List<StockDetailData> lists = mAdapter.getData();
        selectList = new ArrayList<>();
        for (StockDetailData item : lists) {
            if (item.isSelect()) {
                selectList.add(item);
            }
        }
        tvChoosed.setText(String.format("已选择 %s 款产品", selectList.size()));
    }

    @Override
    public void listStock(List<StockDetailData> data) {
        viewHelper.loadingComplete();
        // A first page replaces the whole list, so selectList and its count are rebuilt from the
        // new items and drop items that are no longer shown.
        if (page == 1) {
            mAdapter.replaceData(data);
            getSelectData();
        } else {
            mAdapter.addData(data);
        }
        controlView(mAdapter.getData().size(), swipeRefresh, viewNoData, listener);

        // The batch button only appears when there is something to select, and it hides again
        // after a refresh comes back empty.
        if (mAdapter.getData().size() == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void listStoreInOut(List<StoreInOutDetailData> data) {

    }

    @Override
    public void listStore(List<StoreData> data) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock;
    }

    @OnClick({R.id.tv_choosed, R.id.tv_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer:
                // Sends the store id and the items selected at this moment.
                IntentUtil.getInstance().putString(detail.getId())
                        .putSerializable((Serializable) selectList)
                        .goActivity(this, StockTransferActivity.class);
                break;
        }
    }
}
