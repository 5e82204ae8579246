/*
 * Shows, without editing, the purchase items of one purchase document along with their actual
 * purchase unit prices. The document is read from the intent under "depotHead". It fills the
 * in-list and off-list totals in the collapsing header and supplies the id sent to
 * PaymentPresenter. The presenter answers through listPaymentPurchase, which stops the refresh
 * state, picks between the list and the empty view, and replaces the adapter data. Pull-to-refresh
 * repeats the same request. Tapping an item's detail area opens a bottom dialog with per-unit and
 * quantity-multiplied totals.
 */
package com.galvitia.engine.activity.platform.payment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.presenter.company.PaymentPresenter;
import com.galvitia.engine.view.PaymentView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.galvitia.engine.widget.appbar.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.List;

public class PaymentPurchasePriceListActivity extends BaseNoTopBarActivity<PaymentPresenter> implements PaymentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tv_inListAmount)
    TextView tvInListAmount;
    @BindView(R.id.tv_offListAmount)
    TextView tvOffListAmount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    /**
     * Built in initRecyclerView and used by listPaymentPurchase to end the loading state, so it
     * must exist before any presenter response arrives.
     */
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    QuickAdapter mAdapter;

    /**
     * Purchase document from the intent; its id is reused for the first load and for every
     * pull-to-refresh.
     */
    PurchaseDetailData depotHead;

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_purchase_price_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra is keyed "depotHead"; the header totals below are set only when it is present.
        depotHead = (PurchaseDetailData) IntentUtil.getInstance().getSerializableExtra("depotHead", activity);
        if (depotHead != null) {
            tvInListAmount.setText(StringUtil.textString(depotHead.getInListAmount()));
            tvOffListAmount.setText(StringUtil.textString(depotHead.getOffListAmount()));

        }
        // The top bar and the list are built before the request is sent, so that mAdapter,
        // viewHelper and listener are ready when listPaymentPurchase is called back.
        initTop();
        initRecyclerView();
        // The item list is requested only when the document carries a non-empty id.
        if (!StringUtil.isEmpty(depotHead.getId())) {
            mPresenter.listPaymentPurchase(depotHead.getId());
        }
    }

    private void initTop() {
        // 透明状态栏
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();

        // getIdentifier returns 0 when the platform has no dimension with this name, and in that
        // case the toolbar margin is left unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            if (statusBarHeight > 0) { //获取到状态栏高度
                // The status bar is transparent, so content draws beneath it; the toolbar is
                // pushed down by the bar's height to keep its title and back button visible.
                CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                toolbar.setLayoutParams(toolbarLayoutParams);
            }
        }
        // The back arrow goes through onBackResult rather than closing the screen directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);

        final Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.mipmap.img_banner);
        Palette.Builder builder = Palette.from(bmp);// 从图片获取Build
        builder.generate(new Palette.PaletteAsyncListener() {// 获取Palette
            @Override
            public void onGenerated(Palette palette) {
            }
        });



        //监听AppBarlayout变化,当展开或折叠时改变 CollapsingToolbarLayout中的数据
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded state, with the banner showing, uses a white title and
                // white back icon. Both the collapsed state and every intermediate offset switch
                // to black. The title text stays the same in all three branches.
                if (state == State.EXPANDED) {
                    //展开状态
                    tvTitle.setText("查看采购单价");
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tvTitle.setText("查看采购单价");
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);

                } else {
                    tvTitle.setText("查看采购单价");
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);

                    //中间状态

                }
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // A refresh issues the same request as initView, with depotHead's id, and its result
        // arrives in listPaymentPurchase.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listPaymentPurchase(depotHead.getId());
            }
        };

        // The helper wires the swipe layout, the list style, the adapter and the refresh listener
        // together. It starts with refreshing off, so no spinner shows before the first response.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter() {

        // Each row shows the item name, its quantity and its actual unit price formatted in yuan,
        // plus two status views that depend on the item's product.
        return new QuickAdapter<PurchaseEntity, QuickHolder>(R.layout.recycler_item_payment_purchase_price) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final PurchaseEntity item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_count, "采购数量：" + StringUtil.textString(item.getOperNumber()))
                        .setText(R.id.tv_price, "实际采购单价：" + StringUtil.strToDoubleStrYuan(item.getPrice()));

                TextView tvBeyond = helper.getView(R.id.tv_beyond);
                TextView tvTag = helper.getView(R.id.tv_tag);

                // The tag view and the over-price marker are never visible together. The tag shows
                // only when there is no product or its device number does not parse above zero.
                // Otherwise the marker decides what is shown.
                if (item.getProduct() != null && StringUtil.strToDouble(item.getProduct().getDeviceNumber()) > 0) {
                    //有物料号
                    tvTag.setVisibility(View.GONE);
                    // The marker shows when the actual price is strictly above the product's
                    // purchase price. For example, a price of 12.5 against a purchase price of 10
                    // shows it, while 10 against 10 hides it.
                    if (item.getProduct() != null && StringUtil.strToDouble(item.getPrice()) > StringUtil.strToDouble(item.getProduct().getPurchase())) {
                        tvBeyond.setVisibility(View.VISIBLE);
                    } else {
                        tvBeyond.setVisibility(View.GONE);
                    }

                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvBeyond.setVisibility(View.GONE);
                }
                // The listener is set again on every bind, so a recycled row always opens the
                // dialog for the item it currently shows.
                helper.getView(R.id.ll_look_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initDialog(item);
                    }
                });
            }

            @Override
            protected void onItemClick(PurchaseEntity itemData, int postion) {

            }
        };
    }

    /**
     * Holds the dialog that was opened last, so that its close icon can dismiss it; each detail
     * tap creates a new dialog and replaces this reference.
     */
    private CommonBOTTOMDialog diolog2;

    /**
     * 详情对话框
     */
    private void initDialog(PurchaseEntity item) {
        //详情对话框
        if (item != null) {
            // The layout is inflated without a parent because it becomes the content of the bottom
            // dialog, not part of the activity's views.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_payment_purchase_product_details, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvModel = view.findViewById(R.id.tv_model);
            TextView tvBrand = view.findViewById(R.id.tv_brand);
            TextView tvOperNumber = view.findViewById(R.id.tv_operNumber);
            TextView tvProductPurchase = view.findViewById(R.id.tv_product_purchase);
            TextView tvProductPurchaseCount = view.findViewById(R.id.tv_product_purchase_count);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvPriceCount = view.findViewById(R.id.tv_price_count);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            tvName.setText(StringUtil.textString(item.getName()));
            tvModel.setText(StringUtil.textString(item.getModel()));
            tvBrand.setText(StringUtil.textString(item.getBrand()));
            tvOperNumber.setText(StringUtil.textString(item.getOperNumber()));
            // The product-based price and total are filled only when the item has a product;
            // otherwise those two views keep whatever the layout gives them.
            if (item.getProduct() != null) {
                tvProductPurchase.setText(StringUtil.strToDoubleStr(item.getProduct().getPurchase()));
                // The product total is the product purchase price multiplied by the quantity,
                // fixed to two decimals. For example, if the strings parse to 10.5 and 3, the
                // result is shown as 31.50.
                BigDecimal dec = new BigDecimal(StringUtil.strToDoubleStr(item.getProduct().getPurchase())).multiply(new BigDecimal(StringUtil.strToDoubleStr(item.getOperNumber()))).setScale(2);
                tvProductPurchaseCount.setText(dec.toString());
            }
            tvPrice.setText(StringUtil.textString(item.getPrice()));
            // The actual total is the item price multiplied by the same quantity, so it can be
            // compared with the product total above it.
            BigDecimal dec = new BigDecimal(StringUtil.strToDoubleStr(item.getPrice())).multiply(new BigDecimal(StringUtil.strToDoubleStr(item.getOperNumber()))).setScale(2);
            tvPriceCount.setText(dec.toString());
            // The lambda reads diolog2 when it is clicked, so it dismisses the dialog assigned on
            // the next line.
            ivClose.setOnClickListener(v -> diolog2.dismiss());
            diolog2 = new CommonBOTTOMDialog(activity, view, true);
            diolog2.show();
        }

    }

    @Override
    public void listDictionayPayMethod(List<DictionaryData> dictionaryData) {
    }

    @Override
    public void listDictionayType(List<DictionaryData> dictionaryData) {
    }

    @Override
    public void listPaymentPurchase(List<PurchaseEntity> purchaseEntityList) {
        // The loading state is ended first. controlView then uses the item count to choose between
        // the list and the no-data view, and finally the adapter's data is replaced with the new
        // list.
        viewHelper.loadingComplete();
        controlView(purchaseEntityList.size(), swipeRefresh, viewNoData, listener);
        mAdapter.replaceData(purchaseEntityList);
    }

    @Override
    public void paymentDetail(PaymentApplyData dictionaryData) {
        //不实用此
    }

    @Override
    public void paymentBackDetail(List<PaymentBackData> dictionaryData) {
        //不实用此
    }
}
