/*
 * Shows the check-and-confirm screen for incoming stock and sends the confirmed items back through
 * the presenter. The record id comes from the launching intent; it marks the related message as
 * read and is passed to allocationDetail. Presenter callbacks then fill the screen: productDetail
 * sets the header, attachments, bottom-button visibility and the state string, and listProduct
 * builds one StockInDetailView per item. The state must arrive before listProduct runs, because
 * the rows read it when they are built; if it has not arrived, every row is set up as editable.
 * Pressing the bottom button gathers each row's data and passes it to sureInStore.
 */
package com.galvitia.engine.activity.manage.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.BillDetailPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.view.BillDetailView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.store.StockInDetailView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class StockSureInActivity extends BaseNoTopBarActivity<BillDetailPresenter> implements BillDetailView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_stock_surein)
    RelativeLayout rlStockSurein;
    @BindView(R.id.iv_hedui_01)
    ImageView ivHedui01;
    @BindView(R.id.tv_hedui_01_name)
    TextView tvHedui_01_name;
    @BindView(R.id.tv_hedui_01)
    TextView tvHedui01;
    @BindView(R.id.ll_stock_hedui_center)
    LinearLayout llStockHeduiCenter;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_1_name)
    TextView tv1Name;
    @BindView(R.id.tv_2_name)
    TextView tv2Name;
    @BindView(R.id.tv_3_name)
    TextView tv3Name;
    @BindView(R.id.tv_4_name)
    TextView tv4Name;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.iv_hedui_02)
    ImageView ivHedui02;
    @BindView(R.id.iv_hedui_03)
    ImageView ivHedui03;
    @BindView(R.id.iv_hedui_04)
    ImageView ivHedui04;
    @BindView(R.id.iv_hedui_05)
    ImageView ivHedui05;
    @BindView(R.id.ll_fujian)
    LinearLayout llFujian;

    /**
     * Item data from listProduct; it stays null until that callback, which is why onViewClicked
     * checks it.
     */
    List<BillDetailData> list;
    /**
     * Rows in the order they were added to llContent; getItemList reads back from this list, not
     * from the layout.
     */
    List<StockInDetailView> storeViewList = new ArrayList<>();
    private String id;
    /**
     * State string set in productDetail and compared with "已入库" to decide whether rows are
     * editable and whether the button shows.
     */
    private String type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        // With pan mode the window shifts, rather than resizes, when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        btnBottom.setText("确认入库");
        tvTitle.setText("核对入库");

        // This id is used both to mark the message read and to load the detail, so initData
        // depends on it being set here.
        id =  IntentUtil.getInstance().getString(this);
        // Only the read-marking is skipped for an empty id; allocationDetail is still called with
        // it.
        if (!TextUtils.isEmpty(id)) {
            MsgPresenter msgPresenter = new MsgPresenter();
            msgPresenter.readMsgByContentId("diaobo",id);
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.allocationDetail(id);
    }

    private void initRecyclerView() {
        for (int i = 0; i < list.size(); i++) {
            BillDetailData purchase = list.get(i);
            StockInDetailView purchaseView = new StockInDetailView(this);
            // Rows are editable unless the state equals "已入库"; a null type counts as editable. The
            // index i is passed so each row knows its position.
            purchaseView.setData(purchase, !"已入库".equals(type), i);
            storeViewList.add(purchaseView);
            llContent.addView(purchaseView);
        }
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this, this);
    }

    @Override
    public void listProduct(List<BillDetailData> list) {
        this.list = list;
        initRecyclerView();
    }

    @Override
    public void productDetail(StoreInOutDetailData data) {
        this.type=data.getState();
        List<ProductData> itemList = data.getItemList();
        // The depot name is read from the first item, so the item list must hold at least one
        // entry.
        tvHedui_01_name.setText(itemList.get(0).getDepotName());
        if ("已入库".equals(this.type)){
            llBottomButton.setVisibility(View.GONE);
        }else {
            llBottomButton.setVisibility(View.VISIBLE);
        }
        // For example, a list of 3 items shows "共3款产品".
        tv3Name.setText(String.format("共%s款产品",data.getItemList().size()));
        tv2Name.setText(StringUtil.textString(data.getDeliveryTime()));
        tv1.setText("入库人员");
        tv1Name.setText(StringUtil.textString(data.getCheckUserName()));
        tv4Name.setText(StringUtil.textString(data.getMatter()));
        // Clearing first keeps a repeated productDetail call from showing each attachment twice.
        llFujian.removeAllViews();
        List<FileEntity> files = data.getFiles();
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                FileShowView fileShowView = new FileShowView(activity);
                // Each view receives the whole file list plus its own index, not just a single
                // file.
                fileShowView.setData(files, i, 1);
                fileShowView.setViewListener(activity);
                llFujian.addView(fileShowView);
            }
        }
    }

    private void initTop() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked(View view) {
        // Nothing is sent until the item rows exist, so a press before listProduct arrives has no
        // effect.
        if (list == null || list.size() == 0) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_bottom:
                mPresenter.sureInStore(getItemList());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new list from each row's current data, skipping rows that return null; with three
     * rows and one null, sureInStore gets two entries.
     */
    private List<BillDetailData> getItemList() {
        List<BillDetailData> list = new ArrayList<>();
        for (StockInDetailView storeView : storeViewList) {
            if (storeView.getPurchase() != null) {
                list.add(storeView.getPurchase());
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_sure_in;
    }
}
