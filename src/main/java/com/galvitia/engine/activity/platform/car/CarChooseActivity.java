/*
 * Paged pull-to-refresh list of company cars from which the user picks one car. The picked
 * CarDetailData is posted on the default EventBus and the activity finishes. A boolean read from
 * the intent sets the mode. Normally only idle cars are requested and only idle cars can be
 * picked. In give-back mode the list is unfiltered and idle cars are refused. The page field is
 * shared: the scroll listener sets it before each request, and listCar reads it to decide whether
 * to replace or append the rows.
 */
package com.galvitia.engine.activity.platform.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆选择
 */
public class CarChooseActivity extends BaseTopBarActivity<CarPresenter> implements CarView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * 1-based page number. Refresh resets it to 1 and load-more increments it, before the request
     * goes out.
     */
    int page = 1;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    /**
     * Selects the mode for both the request filter and the click rules; the field is read at each
     * call, not copied.
     */
    boolean isGiveBack = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆选择");
        viewNoData.setText("没有车辆信息");
        isGiveBack = IntentUtil.getInstance().getBoolean(this);
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // First load, filtered to the idle status (unfiltered in give-back mode) with an empty
        // second argument. Refresh and load-more send the same filter.
        mPresenter.listCarCompany(isGiveBack ? "" : "闲置中", "", page);
    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this, this);
    }

    private void initRecyclerView() {
        // One dip of spacing between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1,
                WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listCarCompany(isGiveBack ? "" : "闲置中", "", page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The increment comes before the request, so listCar sees the new value and
                // appends. After the first load, one load-more asks for page 2.
                page++;
                mPresenter.listCarCompany(isGiveBack ? "" : "闲置中", "", page);
            }
        };
        // setRefreshing(true) shows the spinner from the start; it stays until the first listCar
        // call runs loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CarDetailData, QuickHolder>(R.layout.recycler_item_car) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CarDetailData item, int postion) {
                String name = getName(item);
                helper.setText(R.id.tv_state, StringUtil.textString(item.getStatus()))
                        .setText(R.id.tv_name, name)
                        .setText(R.id.tv_detail, "")
                        .setText(R.id.tv_car_number, StringUtil.textString(item.getCarNumber()));
            }

            @Override
            protected void onItemClick(CarDetailData item, int postion) {
                // Mode rules are mirrored. Give-back accepts only cars that are not idle, while
                // normal selection accepts only idle cars. Refused taps show a toast and keep the
                // screen open.
                if (isGiveBack) {
                    if ("闲置中".equals(item.getStatus())) {
                        toastError("当前车辆闲置中");
                    } else {
                        // 传递车辆对象
                        EventBus.getDefault().post(item);
                        // Finishes right after posting, so a subscriber for CarDetailData on the
                        // default bus must already be registered to get the car.
                        finish();
                    }

                } else {
                    if ("闲置中".equals(item.getStatus())) {
                        // 传递车辆对象
                        EventBus.getDefault().post(item);
                        finish();
                    } else {
                        toastError("当前车辆使用中");
                    }
                }
            }
        };
    }

    /**
     * Joins brand and model with a hyphen when both are present, otherwise uses whichever one is
     * non-empty. For example, brand "A" and model "B" give "A-B", and an empty brand with model
     * "B" gives "B". With both empty, the model is passed through StringUtil.textString.
     */
    private String getName(CarDetailData item) {
        String name = "";
        if (!TextUtils.isEmpty(item.getBrand()) && !TextUtils.isEmpty(item.getModel())) {
            name = item.getBrand() + "-" + item.getModel();
        } else {
            if (!TextUtils.isEmpty(item.getBrand())) {
                name = item.getBrand();
            } else {
                name = StringUtil.textString(item.getModel());
            }
        }
        return name;
    }

    @Override
    public void listCar(List<CarDetailData> carList) {
        // Called first so the refresh or load-more spinner always stops, even when no cars come
        // back.
        viewHelper.loadingComplete();
        // A null result is treated as an empty list. On page 1 this still clears the old rows
        // through replaceData, and a size of 0 goes to controlView.
        if (carList == null) {
            carList = new ArrayList<>();
        }
        controlView(carList.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 covers both the first load and refresh, so both replace the data; higher pages
        // append to it.
        if (page == 1) {
            mAdapter.replaceData(carList);
        } else {
            mAdapter.addData(carList);
        }
    }

    @Override
    public void listRecord(List<CarUseRecordDetailData> recordList) {

    }

    @Override
    public void listRecordCommon(List<CommonData> recordList) {

    }

    @Override
    public void getCarError(String stringData) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

}
