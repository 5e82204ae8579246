/*
 * Shows per-staff attendance for one month, starting from the month of the ClockInData passed in,
 * and lets the user pick another month. The month text in tvDate drives everything: it is sent to
 * StatisticsPresenter.statisticsYYMM on first display, sent again after each pick, and forwarded
 * when a row opens StaffStatisticsActivity. Rows reach the list through listStaffStaiics; the
 * other StatisticsView callbacks do nothing here.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.clockin.StaffStatisticsActivity;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.List;

public class StatisticsMouthFragment extends BaseFragment<StatisticsPresenter> implements StatisticsView {

    /**
     * Bundle key under which newInstance stores the ClockInData and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "list";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    QuickAdapter mAdapter;
    ClockInData detail;

    /**
     * Putting the data in the arguments bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static StatisticsMouthFragment newInstance(ClockInData bean) {
        StatisticsMouthFragment fragment = new StatisticsMouthFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads this object's current time to choose the starting month, so it must be
        // set first.
        detail = (ClockInData) getArguments().getSerializable(ARGUMENT_LIST);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_statistics_mouth;
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(activity, this);
    }

    @Override
    public void initView() {
        // Formats the time as year and month only, and the presenter receives exactly this
        // displayed text.
        tvDate.setText(DateUtil.longToDate(detail.getCurrentTime(), "yyyy-MM"));
        // The request reads the month back from tvDate, so the first load and later picks send the
        // same string format.
        mPresenter.statisticsYYMM(tvDate.getText().toString());
        initRecyclerView();
    }

    private void initRecyclerView() {

        mAdapter = new QuickAdapter<StatisticsStaffDetailData, QuickHolder>(R.layout.recycler_item_staff_statistics) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StatisticsStaffDetailData bean, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(bean.getName()))
                        .setText(R.id.tv_positon, StringUtil.textString(bean.getPosition()))
                        .setText(R.id.tv_right, "出勤" + bean.getShiqin() + "天");
            }

            @Override
            protected void onItemClick(StatisticsStaffDetailData data, int postion) {
                // tvDate is read at click time, so the detail screen gets the month currently
                // shown along with the tapped row's data.
                IntentUtil.getInstance().putSerializable(data).putString(tvDate.getText().toString()).goActivity(activity, StaffStatisticsActivity.class);
            }
        };
        // Adds a spacing decoration between rows, with 1 dp converted to pixels for the screen
        // density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(activity, 1)));
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        // The picker gets tvDate and the same yyyy-MM pattern, and the callback re-reads tvDate,
        // so the request uses whatever month is shown there.
        PickerViewUtil.showPickerTimeAsPop(activity, tvDate, "yyyy-MM", new PickerViewUtil.OnDataChangedListener() {
            @Override
            public void notifyDataChanged() {
                mPresenter.statisticsYYMM(tvDate.getText().toString());
            }
        });
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {

    }

    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> list) {
        // Rows are replaced rather than appended, so switching months never mixes results from two
        // months.
        mAdapter.replaceData(list);
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> list) {

    }

    @Override
    public void staffTrail(List<StaffTrailData> list) {

    }
}
