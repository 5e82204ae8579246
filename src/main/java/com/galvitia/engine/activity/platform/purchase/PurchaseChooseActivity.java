/*
 * Shows one project's purchase requests as a paged list with pull-to-refresh and load-more, and
 * hands the chosen request back to whoever is listening. The field page is shared by initView, the
 * scroll listener and listPurchase. Each request sets page first, and listPurchase reads it when
 * the presenter delivers the result, so it knows whether to replace the list or append to it.
 * Tapping an item sets its total from the presenter, posts the item on the default EventBus and
 * closes the screen.
 */
package com.galvitia.engine.activity.platform.purchase;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseChooseActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;


    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;

    int page = 1;
    private ScrollListener listener;


    /**
     * Read once in initView and reused by every later refresh and load-more request.
     */
    String projectId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购订单");
        initRecyclerView();
        projectId = IntentUtil.getInstance().getString(this);
        page = 1;
        // The first page is requested straight away, and its rows arrive through listPurchase.
        mPresenter.listPaymentPurchase(projectId,page);
    }

    @Override
    public void refresh(String tag) {

    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes listPurchase replace the rows instead of appending to
                // the old list.
                page = 1;
                mPresenter.listPaymentPurchase(projectId,page);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so listPurchase sees a value above 1 and
                // appends the result.
                page++;
                mPresenter.listPaymentPurchase(projectId,page);
            }
        };

        // The helper links the swipe layout, the load-more wrapper around the adapter and the
        // scroll listener, and it starts in the refreshing state until listPurchase calls
        // loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<PurchaseDetailData, QuickHolder>(R.layout.recycler_item_purchase_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, PurchaseDetailData item, int postion) {
                helper.setText(R.id.tv_name, item.getApplicant() + "-提交的申请");
                helper.setText(R.id.tv_clock_in, StringUtil.textString(item.getCreatedTime()));
                helper.setText(R.id.tv_reason, "采购事由：" + StringUtil.textString(item.getMatter()));
                helper.setText(R.id.tv_type, "采购类型：" + StringUtil.textString(item.getType()));
                helper.setText(R.id.tv_wish_time, "期望交付：" + StringUtil.textString(item.getDeliveryTime()));
                String type = StringUtil.textString(item.getType());
                // The expected-delivery line is shown only for a type that begins with 公司, and it
                // is hidden for every other type.
                helper.setVisibility(type.startsWith("公司"),R.id.tv_wish_time);
                TextView tvControl = helper.getView(R.id.tv_control);
                tvControl.setText("选择>>");
            }

            @Override
            protected void onItemClick(PurchaseDetailData item, int postion) {
                // The total is computed by the presenter and stored on the item before posting, so
                // the subscriber gets the amount together with the request.
                item.setTotalAmount(mPresenter.getBillMoney(item));
                EventBus.getDefault().post(item);
                finish();
            }
        };
    }

    @Override
    public void listPurchase(List<PurchaseDetailData> newData) {
        // The loading state is cleared before anything else, whether or not any rows came back.
        viewHelper.loadingComplete();
        // A null result counts as an empty page, so controlView and the adapter always get a list.
        if (null == newData) {
            newData = new ArrayList<>();
        }
        controlView(newData.size(), page, swipeRefresh, viewNoData, listener);

        // For example, a refresh after three loaded pages sets page to 1, so the whole list is
        // replaced, while a load-more from page 1 sets page to 2 and the new rows are appended.
        if (page == 1) {
            mAdapter.replaceData(newData);
        } else {
            mAdapter.addData(newData);
        }
    }


    @Override
    public void listProduct(List<ProductData> result) {

    }

    @Override
    public void goodsDetail(GoodsDetailData result) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData result) {

    }

}
