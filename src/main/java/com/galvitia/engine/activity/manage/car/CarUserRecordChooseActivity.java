/*
 * Lists the user's vehicle use records and lets one be picked. The presenter's myVehicleRecord
 * request runs when the screen opens and on every pull to refresh, and its answer arrives in
 * listRecord, which stops the spinner, fills the adapter and shows either the list or the no-data
 * view. Tapping a record posts it on the default EventBus and closes the screen. The other CarView
 * callbacks are left empty.
 */
package com.galvitia.engine.activity.manage.car;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.presenter.CarPresenter;
import com.galvitia.engine.view.CarView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import com.galvitia.engine.model.common.CommonData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarUserRecordChooseActivity extends BaseTopBarActivity<CarPresenter> implements CarView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView; listRecord and hideLoading call loadingComplete on it to stop
     * the refresh spinner.
     */
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;


    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("使用记录");
        viewNoData.setText("没有车辆使用记录");
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.myVehicleRecord();
    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this, this);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1,
                WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        // setRefreshing(true) starts the spinner before any data arrives, so both the success path
        // and the error path end in loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        mPresenter.myVehicleRecord();
                    }
                });
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<CarUseRecordDetailData, QuickHolder>(
                R.layout.recycler_item_car_record) {


            @Override
            protected void bindViewHolder(QuickHolder holder,
                                          CarUseRecordDetailData data, int pos) {

                // The state label stays hidden in this picker; every other line is its Chinese
                // label, a tab, then the record's value.
                holder.setVisibility(false,R.id.tv_state);
                holder.setText(R.id.tv_user_name, "使用人：\t" + StringUtil.textString(data.getUserName()))
                .setText(R.id.tv_use_time, "使用时间：\t" + StringUtil.textString(data.getStart()))
                        .setText(R.id.tv_reason, "用车事由：\t"+ StringUtil.textString(data.getReason()))
                .setText(R.id.tv_from, "出发地：\t" +StringUtil.textString(data.getOrigin()))
                        .setText(R.id.tv_to, "目的地：\t"+StringUtil.textString(data.getDestination()));
            }

            @Override
            protected void onItemClick(CarUseRecordDetailData data, int pos) {
                // The record itself is the event, delivered to subscribers of
                // CarUseRecordDetailData on the default bus; the picker then closes without a
                // result intent.
                EventBus.getDefault().post(data);
                finish();
            }
        };
    }

    @Override
    public void listCar(List<CarDetailData> data) {

    }

    @Override
    public void listRecord(List<CarUseRecordDetailData> data) {
        viewHelper.loadingComplete();
        // A null answer is treated as an empty list, so size() is safe and the no-data view
        // appears.
        if (data == null) {
            data = new ArrayList<>();
        }
        checkList(data.size());
        mAdapter.replaceData(data);
    }
    /**
     * Size 0 hides the swipe layout, and with it the list and pull to refresh, and shows the
     * no-data view; any other size does the reverse.
     */
    private void checkList(int size) {
        if (size == 0) {
            swipeRefresh.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void listRecordCommon(List<CommonData> data) {

    }

    @Override
    public void getCarError(String error) {

    }

    /**
     * A failed record request ends in httpError, which shows the message and calls hideLoading;
     * the refresh indicator stops here too.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guards the case where hideLoading runs before initRecyclerView has built the helper.
        if (viewHelper != null) {
            viewHelper.loadingComplete();
        }
    }
}
