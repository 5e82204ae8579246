/*
 * Shows a paged list of use records for one car and opens a detail screen for a tapped record.
 * `initView` builds the list and then reads the car name and a `CarDetailData` from the intent;
 * `carId` is taken from that data. `initData` starts the first load through the shared `listener`,
 * so the list must already be built. Each page from the presenter arrives in `listRecordCommon`,
 * which either replaces or extends `records` and then refreshes the adapter.
 */
package com.galvitia.engine.activity.platform.car;

import android.content.Intent;
import android.os.Bundle;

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
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.presenter.CarPresenter;
import com.galvitia.engine.view.CarView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆使用记录
 */
public class CarUserRecordActivity extends BaseTopBarActivity<CarPresenter> implements CarView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * Holds the paging logic (`onRefresh`/`onLoadMore`); it is also passed to `controlView` after
     * each result.
     */
    private ScrollListener listener;
    /**
     * Accumulates every page received so far and is cleared only when page 1 arrives.
     */
    private final List<CommonData> records = new ArrayList<>();
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * One-based page number shared by the listener and `listRecordCommon`.
     */
    int page;
    String carName;
    /**
     * Stays empty when no `CarDetailData` extra is present, and the empty id is then sent to the
     * presenter.
     */
    String carId = "";
    CarDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("使用记录");
        initRecyclerView();
        // The car name is not used for the request; it is only passed on to the detail screen on
        // item click.
        carName = IntentUtil.getInstance().getString(this);
        detail = (CarDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            carId = detail.getId();
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        listener.onRefresh();
    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this, this);
    }

    private void initRecyclerView() {
        // Adds one dp of spacing between rows, converted to pixels for this device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        // Both callbacks set `page` before requesting, so `listRecordCommon` can tell from `page`
        // whether to replace or append.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listVehicleRecord(carId, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is incremented before the request. After a refresh (page 1), the first
                // load-more asks for page 2.
                page++;
                mPresenter.listVehicleRecord(carId, page);
            }

        };
        // Wires the swipe-refresh gesture and load-more scrolling to `listener`;
        // `setRefreshing(true)` shows the spinner before the first result arrives.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_car_record) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                // Each row shows the submitter, the start time, and labelled reason, origin and
                // destination taken from the record's content.
                helper.setText(R.id.tv_user_name, StringUtil.textString(item.getCreatedByName()) + "提交的用车申请")
                        .setText(R.id.tv_use_time, StringUtil.textString(item.getContent().getStart()))
                        .setText(R.id.tv_reason, "用车事由：\t" + StringUtil.textString(item.getContent().getReason()))
                        .setText(R.id.tv_from, "出发地：\t" + StringUtil.textString(item.getContent().getOrigin()))
                        .setText(R.id.tv_to, "目的地：\t" + StringUtil.textString(item.getContent().getDestination()));
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // The car name and the whole record are sent together to `CarUserDetailActivity`.
                IntentUtil.getInstance().putString(carName)
                        .putSerializable(item)
                        .goActivity(CarUserRecordActivity.this, CarUserDetailActivity.class);
            }
        };
    }

    @Override
    public void listRecordCommon(List<CommonData> recordList) {
        // The loading indicator is stopped first, whatever the result.
        viewHelper.loadingComplete();
        // A null result counts as an empty page, so `controlView` receives size 0.
        if (recordList == null)
            recordList = new ArrayList<>();
        controlView(recordList.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the list, and later pages append. For example, a refresh returning 10
        // gives 10 rows, and page 2 returning 5 then gives 15.
        if (page <= 1)
            records.clear();
        records.addAll(recordList);
        // A copy of `records` is handed to the adapter, so the adapter never holds the
        // accumulating list itself.
        mAdapter.replaceData(new ArrayList<>(records));
    }
    @Override
    public void listRecord(List<CarUseRecordDetailData> recordList) {

    }
    @Override
    public void listCar(List<CarDetailData> carList) {

    }


    @Override
    public void getCarError(String stringData) {
    }

}
