/*
 * Shows a paged, pull-to-refresh list of order records fetched through
 * OrderPresenter.recordToBePaid with the first argument "2", and opens OrderDetailsActivity when a
 * row is tapped. initData requests the first page. After that, the ScrollListener built in
 * initRecyclerView drives every request: refresh resets the shared page counter to 1 and load-more
 * increments it. Results come back through recordDetail, which reads the same counter to decide
 * whether to replace or append adapter data. The list also reloads on every resume after the
 * first, and on the EventBus String tags for payment success or order cancellation.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.order.OrderDetailsActivity;
import com.galvitia.engine.model.bean.DataBean;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderDataBean;
import com.galvitia.engine.presenter.OrderPresenter;
import com.galvitia.engine.view.OrderView;
import com.galvitia.engine.widget.NoDataView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderView {
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the page of the latest request, starting at 1. The listener changes it before each
     * call, and recordDetail reads it when the response arrives, so the request and its response
     * must see the same value.
     */
    int page = 1;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    Boolean isFirst= true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means a sticky String already posted is delivered
        // right away, before initRecyclerView has created the listener.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public static OrderFragment newInstance() {
        OrderFragment pageFragment = new OrderFragment();
        Bundle arguments = new Bundle();
        pageFragment.setArguments(arguments);
        return pageFragment;
    }


    @Override
    public void initView() {
        initRecyclerView();
    }



    @Override
    protected void initData() {
        // page is still 1 here, so recordDetail will replace the adapter contents with this
        // response.
        mPresenter.recordToBePaid("2", page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload the list whenever the fragment comes back into view, but not on the first show
        if (!isFirst) {
            // Goes through the listener rather than the presenter, so page is reset to 1 before
            // the request and the response replaces the list instead of being appended.
            listener.onRefresh();
        }
        isFirst = false;
    }

    /***
     * 初始化recycleview
     *
     */
    private void initRecyclerView() {
        // The adapter has to exist before the helper is built, because it is handed to
        // setLoadMoreWrapper below.
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.recordToBePaid("2", page);
            }

            @Override
            public void onLoadMore() {
                // The increment comes before the request, so after the first load-more page is 2
                // and recordDetail appends the response.
                page++;
                mPresenter.recordToBePaid("2", page);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<OrderDataBean.Records, QuickHolder>(R.layout.order_rvlist_item) {


            @Override
            protected void bindViewHolder(QuickHolder helper, OrderDataBean.Records item, int postion) {
                // The amount is shown as ¥<amount>/年; for example, an amount of 300 becomes
                // ¥300/年. The T in createdTime is replaced by a space before textString is
                // applied.
                helper.setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getCommodityName())))
                        .setText(R.id.tv_money, String.format("¥%s/年", StringUtil.textString(item.getAmount())))
                        .setText(R.id.tv_time, String.format("%s", StringUtil.textString(item.getCreatedTime().replace("T", " "))));

                ImageView view = helper.getView(R.id.iv_identifying);
                // Glide shows mk_default both when the url is null (fallback) and when the load
                // fails (error).
                RequestOptions requestOptions = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                String url = item.getUrl();
                Glide.with(activity).load(url).apply(requestOptions).into(view);
                helper.setText(R.id.tv_title, StringUtil.textString(item.getTitle()));
                // Only a pay type equal to "对公账户" gets the account-viewing label; every other
                // value gets the pay-now label.
                if ((StringUtil.textString(item.getPayType())).equals("对公账户")){
                    helper.setText(R.id.but_confirm,"查看对公账户");

                }else {
                    helper.setText(R.id.but_confirm, "立即支付");
                }
            }

            @Override
            protected void onItemClick(OrderDataBean.Records item, int postion) {
                DataBean dataBean = new DataBean();
                // The details screen receives the record's commodityUserId as the order form id.
                dataBean.setOrderformid(item.getCommodityUserId());

                // type is compared case-insensitively: "VIP" or "vip" gives tag "4", and anything
                // else gives "2". The tag is passed as the "tag" extra.
                String flag = item.getType().toLowerCase().equals("vip") ? "4" : "2";


                IntentUtil.getInstance().putString("tag", flag).putSerializable("data", dataBean).goActivity(activity, OrderDetailsActivity.class);
            }

        };
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter((BaseActivity) getActivity(), this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.order_fragment_layout;
    }

    @Override
    public void recordDetail(List<OrderDataBean.Records> data) {
        // A null response is treated as an empty page, so controlView still receives a size of 0.
        if (data == null)
            data = new ArrayList<>();
        viewHelper.loadingComplete();
        if (data != null) {
            controlView(data.size(), page, swipeRefresh, viewNoData, listener);
            // Page 1 replaces the list and higher pages append. For example, a refresh after two
            // load-mores sets page back to 1, and its response replaces all three loaded pages.
            if (page == 1){
                mAdapter.replaceData(data);
            }else
                mAdapter.addData(data);
        }
    }



    @Override
    public void recordDetail2(List<ListByUseridBean> data) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String tag) {
        // Before initRecyclerView there is no listener; initData loads page 1 anyway.
        if (listener == null) return;
        // Only these two tags reload the list; any other String event is ignored.
        if (tag.equals("订单支付成功")
                || tag.equals("商品订单取消成功")) {
            listener.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so EventBus keeps no reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
