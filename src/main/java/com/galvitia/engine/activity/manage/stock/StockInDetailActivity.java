/*
 * Shows one inbound stock record from the intent, lists its product lines as StockInDetailView
 * rows, and offers a confirm-stock-in button. A status string from the intent decides the mode:
 * "已入库" hides the button and marks the rows as already stocked in, and any other value leaves the
 * button to the permission check. initData asks the presenter for the record's lines by id, and
 * listProduct stores them and adds one row per line. The confirm button passes that same stored
 * list to sureInStore.
 */
package com.galvitia.engine.activity.manage.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class StockInDetailActivity extends BaseTopBarActivity<BillDetailPresenter> implements BillDetailView {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_1_name)
    TextView tv1Name;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_2_name)
    TextView tv2Name;
    @BindView(R.id.tv_3_name)
    TextView tv3Name;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    StoreInOutDetailData detail;

    List<StockInDetailView> storeViewList = new ArrayList<>();

    /**
     * Stays null until listProduct delivers the lines, which is why the click handler checks for
     * null and empty before confirming.
     */
    List<BillDetailData> list;
    String type = "";

    @Override
    protected void initView(Bundle bundle) {
        setTitle("入库详情");
        btnBottom.setText("确认入库");

        type = IntentUtil.getInstance().getString(this);

        detail = (StoreInOutDetailData) IntentUtil.getInstance().getSerializableExtra(this);

        // A finished record needs no confirmation, so the button is hidden outright; otherwise its
        // visibility depends on the "project:inoutstock:check" permission.
        if ("已入库".equals(type)) {
            llBottomButton.setVisibility(View.GONE);
        } else {
            //判断权限显示审批
            PermissionHelper.getInstance().isPermission("project:inoutstock:check", llBottomButton);
        }

        // category holds the number of product kinds in the record, and the text shows it as a
        // Chinese numeral.
        tv3Name.setText(String.format("共%s款产品", StringUtil.int2chineseNum(detail.getCategory())));
        tv2Name.setText(StringUtil.textString(detail.getCreatedTime()));
        tv1.setText("调入仓库");
        tv1Name.setText(StringUtil.textString(detail.getDepotName()));
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.billDetail(detail.getId());
    }

    private void initRecyclerView() {
        for (int i = 0; i < list.size(); i++) {
            // This local shadows the detail field for the rest of the loop.
            BillDetailData detail = list.get(i);

            StockInDetailView storeView = new StockInDetailView(this);
            // The flag is true only while the record is not yet stocked in, so the same row view
            // serves both the pending and the finished modes.
            storeView.setData(detail, !"已入库".equals(type));
            storeViewList.add(storeView);
            // Rows are appended without clearing llContent, so each delivery of lines adds rows
            // after any already shown.
            llContent.addView(storeView);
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
        list = data;
        initRecyclerView();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_in_detail;
    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked(View view) {
        if (list == null || list.size() == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bottom:
                mPresenter.sureInStore(list);
                break;
        }
    }
}
