/*
 * Shows one stock-in bill and lets the user confirm it. initView reads a status string and the
 * serialized StoreInOutDetailData header from the launching intent through IntentUtil, then fills
 * the header rows. initData asks BillDetailPresenter for the bill's lines by the header id. The
 * presenter answers through listProduct, which keeps the lines and adds one StockInDetailView per
 * line. The confirm button passes that same list back to the presenter's sureInStore, so detail
 * must be set before initData runs.
 */
package com.galvitia.engine.activity.platform.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.presenter.BillDetailPresenter;
import com.galvitia.engine.view.BillDetailView;
import com.galvitia.engine.widget.store.StockInDetailView;

import java.util.ArrayList;
import java.util.List;

public class CompanyStockInDetailActivity extends BaseTopBarActivity<BillDetailPresenter> implements BillDetailView {

    @BindView(R.id.tv_1_name)
    TextView tv1Name;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2_name)
    TextView tv2Name;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3_name)
    TextView tv3Name;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    /**
     * Header record taken from the intent; its id is the key for the bill-line request.
     */
    StoreInOutDetailData detail;
    /**
     * Stays null until listProduct runs, which is why onViewClicked checks for null as well as
     * empty.
     */
    List<BillDetailData> list;
    /**
     * Status string from the intent; the value "已入库" hides the bottom bar and passes false to
     * every line view's setData.
     */
    String type = "";
    List<StockInDetailView> storeViewList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("入库详情");
        type = IntentUtil.getInstance().getString(this);

        detail = (StoreInOutDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        // For that status the bottom bar is simply hidden; in any other state the bar is handed to
        // PermissionHelper with the inout-stock check key.
        if ("已入库".equals(type)) {
            rlBottom.setVisibility(View.GONE);
        } else {
            PermissionHelper.getInstance().isPermission("workbench:inoutstock:check", rlBottom);
        }
        // The category count is turned into a Chinese numeral by StringUtil.int2chineseNum before
        // it is put into the product-count pattern.
        tv3Name.setText(String.format("共%s款产品", StringUtil.int2chineseNum(detail.getCategory())));
        tv2Name.setText(StringUtil.textString(detail.getCreatedTime()));
        tv1.setText("调入仓库");
        tv1Name.setText(StringUtil.textString(detail.getDepotName()));
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The lines come back asynchronously through listProduct, not as a return value.
        mPresenter.billDetail(detail.getId());
    }

    private void initRecyclerView() {
        // Each line becomes its own view, appended to llContent in list order and also kept in
        // storeViewList.
        for (int i = 0; i < list.size(); i++) {
            BillDetailData data = list.get(i);
            StockInDetailView detailView = new StockInDetailView(this);
            detailView.setData(data, !"已入库".equals(type));
            storeViewList.add(detailView);
            llContent.addView(detailView);
        }
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this, this);
    }

    @Override
    public void productDetail(StoreInOutDetailData data) {

    }

    @Override
    public void listProduct(List<BillDetailData> data) {
        this.list = data;
        initRecyclerView();

    }


    @OnClick({R.id.btn_add, R.id.btn_sort})
    public void onViewClicked(View view) {
        // Ignores taps until the lines have loaded and at least one exists.
        if (list == null || list.size() == 0) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_add:
                // The whole loaded list is sent for confirmation, not a chosen subset.
                mPresenter.sureInStore(list);
                break;
            case R.id.btn_sort:
                break;
        }
    }


}
