/*
 * Shows a pull-to-refresh list of petty-cash records so the user can pick one to return, then
 * posts the picked record on the EventBus and closes. The presenter's listCashRevert fills the
 * list through getCashRevertList, which also pre-selects the row whose expense id matches the
 * "cashId" extra. The adapter's bind and click callbacks and the confirm button share indexChecked
 * and itemChecked, and indexChecked of -1 means no row is picked. A refresh clears both fields and
 * the passed-in id before reloading.
 */
package com.galvitia.engine.activity.platform.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.CashApplyData;
import com.galvitia.engine.model.data.CashRevertData;
import com.galvitia.engine.model.data.ExpensesReturn;
import com.galvitia.engine.presenter.CashPresenter;
import com.galvitia.engine.view.CashView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 备用金列表
 */
public class ComCashListActivity extends BaseTopBarActivity<CashPresenter> implements CashView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Expense id of the record already chosen on the calling screen. An empty string means none,
     * and getCashRevertList searches for a match only when it is non-empty.
     */
    private String oriCashId = "";  //传过来的，已经选择的备用金项目
    private QuickAdapter mAdapter;
    private ScrollListener listener;
    private RecyclerViewHelper viewHelper;
    /**
     * Adapter position of the selected row, or -1 when nothing is selected. The confirm button
     * will not proceed while it is -1.
     */
    private int indexChecked = -1;
    /**
     * Record posted to the EventBus on confirm. It is always set together with indexChecked.
     */
    private CashRevertData itemChecked;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_com_cash_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("选择备用金");
        btnBottom.setText("确认选择");
        //传过来的，已经选择的备用金项目
        oriCashId = IntentUtil.getInstance().getString("cashId", this);
        initRecyclerView();
    }

    @Override
    protected void initData(Intent savedInstanceState) {
        super.initData(savedInstanceState);
        // The result arrives in getCashRevertList.
        mPresenter.listCashRevert();
    }

    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops both the selection and the preselected id, so the reloaded
                // list starts with no row checked.
                oriCashId = "";  //传过来的，已经选择的备用金项目
                indexChecked = -1;
                itemChecked = null;
                mPresenter.listCashRevert();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CashRevertData, QuickHolder>(R.layout.recycler_item_cash_revert) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CashRevertData item, int position) {
                ImageView ivState = helper.getView(R.id.iv_state);
                // The checked icon is chosen by position alone, so the selection stays on a
                // position rather than following a record when the data is replaced.
                if (position == indexChecked) {
                    ivState.setImageResource(R.mipmap.icon_contact_choose);
                } else {
                    ivState.setImageResource(R.mipmap.icon_contact_defalt);
                }
                helper.setText(R.id.tv_name, item.getProjectName())
                        .setText(R.id.tv_time, item.getCreatedTime())
                        .setText(R.id.tv_money_approve, "批准金额：" + item.getAmount())
                        .setText(R.id.tv_money_remain, "剩余金额：" + item.getBalance())
                        .setText(R.id.tv_matter, "申请事由：" + item.getDetailed());
            }

            @Override
            protected void onItemClick(CashRevertData item, int position) {
                // Stores the position and item, then redraws the whole list so the previously
                // checked row loses its icon. As a result only one row is checked at a time.
                indexChecked = position;
                itemChecked = item;
                viewHelper.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void cashDetail(CashApplyData detail) {

    }

    @Override
    public void cashRevertDetail(ExpensesReturn detail) {

    }

    @Override
    public void getCashRevertList(List<CashRevertData> list) {
        viewHelper.loadingComplete();
        // A null result is treated as an empty list so the size checks and the adapter still get a
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Linear search for the previously chosen expense id, where the first match wins. For
        // example, cashId "E2" with ids [E1, E2, E3] gives indexChecked 1. With no match the
        // selection is left unchanged, which after a refresh is -1.
        if (!"".equals(oriCashId)) {
            for (int i = 0; i < list.size(); i++) {
                if (oriCashId.equals(list.get(i).getExpenseId())) {
                    indexChecked = i;
                    itemChecked = list.get(i);
                    break;
                }
            }
        }
        controlView(list.size(), 1, swipeRefresh, viewNoData, listener);
        mAdapter.replaceData(list);
    }

    @OnClick({R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // -1 means no row is selected: at start, after a refresh, or when the passed id
                // matched nothing.
                if (indexChecked == -1) {
                    toastError("请先选择要归还的备用金项目");
                } else {
                    // The selected record is delivered as an event, and
                    // ComCashRevertActivity.onCheckCash receives it on the main thread.
                    EventBus.getDefault().post(itemChecked);
                    finish();
                }
                break;
        }
    }
}
