/*
 * Shows a paged, pull-to-refresh list of ListByUseridBean entries fetched through
 * OrderPresenter.sendListbyuserid with the first argument "2". Each row binds commodity name,
 * actual amount, time, image and title from the nested commodity. initView sends the first request
 * and then initRecyclerView builds the adapter and listener. From then on, refresh resets the
 * shared page counter and load-more increments it. Responses arrive through recordDetail2, which
 * uses that counter to replace or append rows. A non-sticky EventBus String tag for successful
 * invoicing triggers a refresh.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.BillingSettledAdapter;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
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

public class OrderSettledFragment extends BaseFragment<OrderPresenter> implements OrderView {
    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Page of the latest request, starting at 1. recordDetail2 reads it when the response arrives
     * to choose between replacing and appending.
     */
    int page = 1;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    BillingSettledAdapter mOrderSettledAdapter;
    private ScrollListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribes before super.onCreate; the subscription is non-sticky, so only tags posted
        // while registered are received.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public static OrderSettledFragment newInstance() {
        OrderSettledFragment pageFragment = new OrderSettledFragment();
        Bundle arguments = new Bundle();
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void initView() {
        // Sent while page is still 1, so the response replaces the adapter contents in
        // recordDetail2.
        mPresenter.sendListbyuserid("2", page);
        initRecyclerView();
    }

    /***
     * 初始化recycleview
     *
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes recordDetail2 replace the list rather
                // than append.
                page = 1;
                mPresenter.sendListbyuserid("2", page);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so recordDetail2 sees the new page and appends;
                // for example, the second load-more asks for page 3.
                page++;
                mPresenter.sendListbyuserid("2", page);
            }
        };
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ListByUseridBean, QuickHolder>(R.layout.order_settled_item) {


            @Override
            protected void bindViewHolder(QuickHolder helper, ListByUseridBean item, int postion) {
                // All commodity fields come from getCommodity(). The amount is actuallyAmount with
                // only a ¥ prefix, so 120 shows as ¥120. createdTime goes through textString
                // before its T is replaced by a space.
                helper.setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getCommodity().getCommodityName())))
                        .setText(R.id.tv_money, String.format("¥%s", StringUtil.textString(item.getActuallyAmount())))
                        .setText(R.id.tv_time, String.format("%s", StringUtil.textString(item.getCreatedTime()).replace("T", " ")));
                ImageView view = helper.getView(R.id.iv_identifying);
                // Glide shows mk_default when the url is null (fallback) and when the load fails
                // (error).
                RequestOptions requestOptions = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                String url = item.getCommodity().getUrl();
                Glide.with(activity).load(url).apply(requestOptions).into(view);
                helper.setText(R.id.tv_title, StringUtil.textString(item.getCommodity().getTitle()));
            }

            @Override
            protected void onItemClick(ListByUseridBean item, int postion) {
            }

        };
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.order_fragment_layout;
    }

    @Override
    public void recordDetail(List<OrderDataBean.Records> data) {

    }

    @Override
    public void recordDetail2(List<ListByUseridBean> data) {
        // A null response becomes an empty list, so controlView receives a size of 0 for this
        // page.
        if (data == null)
            data = new ArrayList<>();
        viewHelper.loadingComplete();
        if (data != null) {
            controlView(data.size(), page, swipeRefresh, viewNoData, listener);
            // Page 1 replaces the list and later pages append. A refresh after two load-mores
            // resets page to 1, so all three loaded pages are replaced.
            if (page == 1)
                mAdapter.replaceData(data);
            else
                mAdapter.addData(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String tag) {
        // Only this tag reloads the list, through the listener, so page returns to 1 first.
        if (tag.equals("订单开票成功")) {
            listener.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so EventBus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
