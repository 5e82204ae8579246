/*
 * Shows an outbound stock record from the intent, with a header and a read-only list of its
 * product lines. initView fills the header from the record and builds the adapter, and initData
 * asks the presenter for the lines by the record's id. listProduct then replaces the adapter's
 * contents with the result. The header's first field shows either the receiver or the target
 * warehouse, depending on the record's state and type.
 */
package com.galvitia.engine.activity.manage.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.presenter.BillDetailPresenter;
import com.galvitia.engine.view.BillDetailView;

import java.util.List;

public class StockOutDetailActivity extends BaseTopBarActivity<BillDetailPresenter> implements BillDetailView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_1_name)
    TextView tv1Name;
    @BindView(R.id.tv_2_name)
    TextView tv2Name;
    @BindView(R.id.tv_3_name)
    TextView tv3Name;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    StoreInOutDetailData detail;


    @Override
    protected void initView(Bundle bundle) {
        setTitle("出库详情");
        detail = (StoreInOutDetailData) IntentUtil.getInstance().getSerializableExtra(this);

        tv3Name.setText(String.format("共%s款产品", StringUtil.int2chineseNum(detail.getCategory())));
        tv2Name.setText(StringUtil.textString(detail.getCreatedTime()));

        // The receiver is shown when the state contains "待", such as "待领用", or when type is "物料领用"
        // or any part of it, since the check asks whether "物料领用" contains type; every other record
        // shows the target warehouse instead.
        if ((!TextUtils.isEmpty(detail.getState()) && detail.getState().contains("待"))
                || "物料领用".contains(detail.getType())) {
            tv1.setText("领用人");
            tv1Name.setText(StringUtil.textString(detail.getReceiver()));
        } else {
            tv1.setText("调入仓库");
            tv1Name.setText(StringUtil.textString(detail.getDepotName()));
        }

        // The adapter has to exist before initData's request returns, because listProduct writes
        // straight into it.
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.billDetail(detail.getId());
    }

    private void initRecyclerView() {

        mAdapter = getAdapter();

        // No swipe refresh or load-more is set up, since the whole list arrives in a single
        // listProduct call.
        viewHelper = RecyclerViewHelper.builder()
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<BillDetailData, QuickHolder>(R.layout.recycler_item_bill_detail) {

            @Override
            protected void onItemClick(BillDetailData item, int postion) {
            }

            @Override
            protected void bindViewHolder(QuickHolder helper, BillDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_no, StringUtil.replaceEmptyLine(item.getModel()))
                        .setText(R.id.tv_brand, StringUtil.replaceEmptyLine(item.getBrand()))
                        .setText(R.id.tv_supplier, StringUtil.textString(item.getSupplier()))
                        .setText(R.id.tv_in_count, StringUtil.strToDoubleStr(item.getOperNumber()) + "  " + StringUtil.textString(item.getUnit()))
                        .setText(R.id.tv_count_hint, "出库数量:");
            }
        };
    }

    @Override
    public void listProduct(List<BillDetailData> data) {
        // Replacing rather than appending means a second delivery shows only the newest lines.
        mAdapter.replaceData(data);
    }

    @Override
    public void productDetail(StoreInOutDetailData data) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_out_detail;
    }


}
