/*
 * Lets the user search auxiliary-material records page by page and tick records in or out of a
 * purchase list handed in through the intent, then send that list back. The search text in content
 * and the page number in page are shared by the text watcher, pull-to-refresh, load-more and
 * initData, which all pass them to mPresenter.submitAuxiliarymaterials; results come back through
 * recordDetail and failures through getCarError. Ticks live only in purchaseList, which the
 * adapter reads on every bind to draw each row's check icon. Confirming posts the list on the
 * default EventBus inside an EventBusEntityNew of type 3 and closes the screen.
 */
package com.galvitia.engine.activity.platform.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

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
import com.galvitia.engine.model.bean.AuxiliarymaterialsBean;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.TrabslatePresenter;
import com.galvitia.engine.view.TrabslatetView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseTranslateChooseActivity extends BaseTopBarActivity<TrabslatePresenter> implements TrabslatetView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    /**
     * Current search text sent with every query; it starts empty, so the first query from initData
     * sends an empty search string.
     */
    String content = "";
    /**
     * 1-based page of the last request: reset to 1 by a new search or refresh, raised by load-more
     * and lowered again by getCarError.
     */
    int page = 1;
    String userName = "";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Selected records as purchase entities, matched to list rows by materials id; it must be
     * non-null once initView has run, since getSelect and onItemClick read it without a check.
     */
    private List<PurchaseEntity> purchaseList;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before initRecyclerView builds the adapter, because binding rows calls getSelect on
        // this list.
        purchaseList = (List<PurchaseEntity>) IntentUtil.getInstance().getSerializableExtra("purchaseList", activity);
        initTop();
        addTextChangedListener();
        initRecyclerView();
    }

    private void initTop() {
        setTitle("辅材库管理");
        btnBottom.setText("确认");
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_translate_choose;
    }

    @Override
    protected TrabslatePresenter createPresenter() {
        return new TrabslatePresenter(this, this);
    }

    @Override
    public void recordDetail(List<AuxiliarymaterialsBean.Data.Records> recordsList) {
        viewHelper.loadingComplete();
        // A null result is treated as an empty page, so controlView still gets a count of 0 and
        // page 1 still clears the adapter through replaceData.
        if (recordsList == null) {
            recordsList = new ArrayList<>();
        }
        controlView(recordsList.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 answers a new search or refresh and replaces the rows; later pages come from
        // load-more and are appended.
        if (page == 1) {
            mAdapter.replaceData(recordsList);
        } else {
            mAdapter.addData(recordsList);
        }
    }

    // 添加监听
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke restarts from page 1 with the whole current text, so emptying
                // the box queries again with an empty string.
                if (charSequence.length() <= 0) {
                    content = "";
                } else {
                    content = charSequence.toString();
                }
                page = 1;
                mPresenter.submitAuxiliarymaterials(content, page);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.submitAuxiliarymaterials(content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // For example, after pages 1 and 2 are shown, the next scroll to the bottom
                // requests page 3 with the same content.
                page = page + 1;
                mPresenter.submitAuxiliarymaterials(content, page);
            }
        };
        // Must be built before any result arrives, since recordDetail and getCarError both call
        // viewHelper.loadingComplete.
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
        // First query, with the initial empty content and page 1.
        mPresenter.submitAuxiliarymaterials(content, page);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<AuxiliarymaterialsBean.Data.Records, QuickHolder>(R.layout.item_translate_choose) {

            @Override
            protected void bindViewHolder(QuickHolder helper, AuxiliarymaterialsBean.Data.Records item, int postion) {
                helper.setText(R.id.tv_name, String.format("%s", item.getName()))
                        .setText(R.id.tv_model, String.format("产品型号： %s", StringUtil.textString(item.getModel())))
                        .setText(R.id.tv_money, String.format("最高限价： %s", StringUtil.textString(item.getMaxPrice())));
                ImageView imageView = helper.getView(R.id.iv_select);
                // The icon follows purchaseList, so rows redrawn after a tick or a new page show
                // the current selection.
                if (getSelect(item)) {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
                } else {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
                }
            }

            @Override
            protected void onItemClick(AuxiliarymaterialsBean.Data.Records item, int postion) {
                // Already ticked: remove the first entity whose materials id, as text, equals the
                // row id; the loop stops right after the removal, so only one entry goes.
                if (getSelect(item)) {
                    for (PurchaseEntity purchaseEntity : purchaseList) {
                        if (item.getId().equals(StringUtil.textString(purchaseEntity.getMaterialsId()))) {
                            purchaseList.remove(purchaseEntity);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    // Not ticked: copy name, model, brand, unit, max price and id from the row
                    // into a new entity and append it.
                    PurchaseEntity purchaseEntity = new PurchaseEntity();
                    purchaseEntity.setName(item.getName());
                    purchaseEntity.setModel(item.getModel());
                    purchaseEntity.setBrand(item.getBrand());
                    purchaseEntity.setUnit(item.getUnit());
                    purchaseEntity.setMaxPrice(item.getMaxPrice());
                    purchaseEntity.setMaterialsId(item.getId());
                    purchaseList.add(purchaseEntity);
                }
                // Redraws the rows so their check icons follow the changed list.
                viewHelper.notifyDataSetChanged();
            }
        };
    }

    private boolean getSelect(AuxiliarymaterialsBean.Data.Records item) {
        // An empty list returns early; otherwise each entity's materials id is compared with the
        // row id, so a row with id "7" counts as ticked when some entity's materials id gives "7"
        // through StringUtil.textString.
        if (purchaseList.size() == 0) {
            return false;
        }
        for (PurchaseEntity purchaseEntity : purchaseList) {
            if (item.getId().equals(StringUtil.textString(purchaseEntity.getMaterialsId()))) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.btn_bottom)
    public void onClick() {
        // The posted list holds the entries passed in on arrival plus those ticked here, minus
        // those unticked.
        EventBusEntityNew eventBusEntityNew = new EventBusEntityNew(3);
        eventBusEntityNew.setPurchaseList(purchaseList);
        EventBus.getDefault().post(eventBusEntityNew);
        finish();
    }

    @Override
    public void getCarError(String stringData) {
        viewHelper.loadingComplete();
        // Undoes the increment from a failed load-more so the next one asks for the same page
        // again: page 3 fails, page goes back to 2 and the next load-more requests 3; page 1 stays
        // at 1.
        if (page > 1) {
            page = page - 1;
        }
    }
}
