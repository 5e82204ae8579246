/*
 * Shows a stock-in bill for checking and lets the user confirm it. initView reads a status string
 * and a StoreInOutDetailData from the launching intent and fills the header. initData asks
 * BillDetailPresenter for the bill's lines by the detail's id. listProduct receives those lines
 * and builds one StockInDetailView per line. The bottom button sends every view's non-null
 * purchase to sureInStore.
 */
package com.galvitia.engine.activity.platform.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.KeyBoardListener;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.presenter.BillDetailPresenter;
import com.galvitia.engine.view.BillDetailView;
import com.galvitia.engine.widget.store.StockInDetailView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认入库
 */
public class CompanyStockSureInActivity extends BaseNoTopBarActivity<BillDetailPresenter> implements BillDetailView {
    /**
     * Status string from the intent; only the value "已入库" changes behaviour here, in initView and
     * initRecyclerView.
     */
    String type = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_stock_surein)
    RelativeLayout rlStockSurein;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_hedui_01_name)
    TextView tvHedui_01_name;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_1_name)
    TextView tv1Name;
    @BindView(R.id.tv_2_name)
    TextView tv2Name;
    @BindView(R.id.tv_3_name)
    TextView tv3Name;

    /**
     * Stays null until listProduct runs, so onViewClicked checks it before submitting.
     */
    List<BillDetailData> list;
    StoreInOutDetailData detail;
    /**
     * Holds the line views in the same order as list; getItemList reads from it, not from list.
     */
    List<StockInDetailView> storeViewList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnBottom.setText("确认入库");
        initTop();
        KeyBoardListener.assistActivity(activity, true);
        tvTitle.setText("核对入库");
        type = IntentUtil.getInstance().getString(this);

        // initData reads detail.getId(), so detail must be set here first or that call throws.
        detail = (StoreInOutDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        tvHedui_01_name.setText(detail.getDepotName());

        // An already stocked-in bill hides the whole bottom bar; otherwise the bar is handed to
        // PermissionHelper with the check permission key.
        if ("已入库".equals(type)){
            llBottomButton.setVisibility(View.GONE);
        }else {
            //确认入库
            PermissionHelper.getInstance().isPermission("workbench:inoutstock:check",llBottomButton);
        }

        // The category count is turned into Chinese numerals and framed as "共…款产品".
        tv3Name.setText(String.format("共%s款产品",StringUtil.int2chineseNum(detail.getCategory())));
        tv2Name.setText(StringUtil.textString(detail.getDeliveryTime()));
        tv1.setText("入库人员");
        tv1Name.setText(StringUtil.textString(detail.getOperateName()));
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.billDetail(detail.getId());
    }

    private void initRecyclerView() {
        for (int i = 0; i < list.size(); i++) {
            BillDetailData mStoreData = list.get(i);
            StockInDetailView view = new StockInDetailView(this);
            // The second argument is true unless the bill status is "已入库".
            view.setData(mStoreData,!"已入库".equals(type));
            storeViewList.add(view);
            llContent.addView(view);
        }
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this, this);
    }

    @Override
    public void productDetail(StoreInOutDetailData detail) {
    }

    @Override
    public void listProduct(List<BillDetailData> detailDataList) {
        list = detailDataList;
        // initRecyclerView appends to llContent and storeViewList without clearing them first.
        initRecyclerView();
    }

    private void initTop() {
        ImmersionBar.with(this).statusBarView(topView).transparentStatusBar().navigationBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_company_stock_sure_in;
    }


    @OnClick(R.id.btn_bottom)
    public void onViewClicked(View view) {
        // With no lines loaded yet, or an empty bill, the tap does nothing.
        if (list == null || list.size() == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bottom:
                mPresenter.sureInStore(getItemList());
                break;
        }
    }

    /**
     * Views whose getPurchase() is null are skipped, so three views with one null purchase submit
     * two items.
     */
    private List<BillDetailData> getItemList() {
        List<BillDetailData> itemList = new ArrayList<>();
        for (StockInDetailView view : storeViewList) {
            if (view.getPurchase()!=null){
                itemList.add(view.getPurchase());
            }
        }
        return itemList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
