/*
 * Lists the signed-in user's car-use applications with their approval state. initView sets up the
 * list and a top-right button to the usage-record screen. If the intent carries a serializable
 * list, that list is passed to listRecord; otherwise records are requested. initData and
 * pull-to-refresh request the full list again. The presenter's result arrives in listRecordCommon,
 * which replaces all rows. Each row shows a state badge and an action button whose target screen
 * depends on the numeric result code; tapping the row opens the approval detail.
 */
package com.galvitia.engine.activity.manage.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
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
 * 车辆使用
 */

public class CarUseActivity extends BaseTopBarActivity<CarPresenter> implements CarView {


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Drives the refresh spinner and the load-more wrapper around mAdapter; listRecordCommon tells
     * it when loading is finished.
     */
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆使用");
        initRecyclerView();
        setTopRightButton("用车记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goActivity(activity, CarUserBackRecordActivity.class);
            }
        });
        // An unchecked cast: the intent extra is assumed to be a list of CarUseRecordDetailData,
        // and it is only checked for null.
        List<CarUseRecordDetailData> list = (List<CarUseRecordDetailData>) IntentUtil.getInstance().getSerializableExtra(this);
        if (list != null) {
            this.listRecord(list);
        } else {
            mPresenter.listUserCarRecord();
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Sends the same request as the fallback in initView, whether or not a list arrived in the
        // intent.
        mPresenter.listUserCarRecord();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this, this);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter = getAdapter();
        // Only onRefresh is overridden, so a pull reloads the whole list; there is no page number
        // here.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listUserCarRecord();
            }
        };
        // The helper starts in the refreshing state; the loadingComplete call in listRecordCommon
        // ends it.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommonData, QuickHolder>(R.layout.recycler_item_car_use) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CommonData item, int postion) {
                helper.setText(R.id.tv_user_name, StringUtil.textString(item.getCreatedByName()) + "提交的用车申请")
                        .setText(R.id.tv_use_time, StringUtil.textString(item.getContent().getStart()))
                        .setText(R.id.tv_reason, "用车事由：\t" + StringUtil.textString(item.getContent().getReason()))
                        .setText(R.id.tv_from, "出发地：\t" + StringUtil.textString(item.getContent().getOrigin()))
                        .setText(R.id.tv_to, "目的地：\t" + StringUtil.textString(item.getContent().getDestination()));
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvNowUse = helper.getView(R.id.tv_now_use);
                // The result string is read as an integer. 0 is pending and hides the button; 1 is
                // approved with a return button; 2 is rejected and 3 is revoked, both with a
                // resubmit button. Any other value leaves both views as they were.
                int type = StringUtil.str2Int(item.getResult());
                if (type == 0) {
                    tvState.setText("待审核");
                    tvNowUse.setVisibility(View.GONE);
                    tvState.setBackgroundResource(R.drawable.bg_list_type_red);
                } else if (type == 1) {
                    tvNowUse.setVisibility(View.VISIBLE);
                    tvState.setText("已通过");
                    tvNowUse.setText("归还");
                    tvState.setBackgroundResource(R.drawable.bg_caigou_type_shchdh);
                } else if (type == 2) {
                    tvNowUse.setVisibility(View.VISIBLE);
                    tvState.setText("拒绝");
                    tvNowUse.setText("重新发起");
                    tvState.setBackgroundResource(R.drawable.bg_list_type_red);
                } else if (type == 3) {
                    tvNowUse.setVisibility(View.VISIBLE);
                    tvState.setText("撤销");
                    tvNowUse.setText("重新发起");
                    tvState.setBackgroundResource(R.drawable.bg_list_type_red);
                }
                // setOnClickListener replaces any listener the view held, so a reused row always
                // acts on the item it currently shows.
                viewClick(item, tvNowUse);
            }

            @Override
            protected void onItemClick(CommonData item, int postion) {
                // Only the record id is passed, as a string extra, to the approval detail screen.
                IntentUtil.getInstance().putString(item.getId())
                        .goActivity(activity, CarApprovalActivity.class);
            }
        };
    }

    private void viewClick(CommonData item, TextView tvUse) {
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is re-read at click time. 1 opens the return screen, 2 and 3 reopen the
                // application with history. Everything else opens the approval
                // detail.
                int type = StringUtil.str2Int(item.getResult());
                if (type == 1) {
                    // The whole record is passed, serialized, to the return screen.
                    IntentUtil.getInstance().putSerializable(item)
                            .goActivity(activity, CarGiveBackActivity.class);
                } else if (type == 2 || type == 3) {
                    // The isShowHistory flag plus the whole record let the apply screen start
                    // again from this application.
                    IntentUtil.getInstance().putBoolean("isShowHistory", true).putSerializable(item)
                            .goActivity(activity, CarApplyActivity.class);
                } else {
                    IntentUtil.getInstance().putString(item.getId())
                            .goActivity(activity, CarApprovalActivity.class);
                }
            }
        });
    }

    @Override
    public void listRecord(List<CarUseRecordDetailData> recordList) {

    }

    /**
     * The last list delivered to listRecordCommon; a null delivery is stored as an empty list.
     */
    List<CommonData> recordList;


    @Override
    public void listCar(List<CarDetailData> carList) {

    }

    @Override
    public void listRecordCommon(List<CommonData> list) {
        // Stops the loading state before the rows change, whether or not any records came back.
        viewHelper.loadingComplete();
        // A null result is treated as empty: controlView gets size 0 with the no-data view, and
        // replaceData clears the rows.
        if (list == null) {
            list = new ArrayList<>();
        }
        controlView(list.size(), swipeRefresh, viewNoData, listener);
        this.recordList = list;
        mAdapter.replaceData(list);

    }

    @Override
    public void getCarError(String msg) {

    }
}
