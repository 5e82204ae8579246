/*
 * Shows a paged list of staff attendance for one attendance rule and a chosen month, filled by
 * StatisticsClockInPresenter. The ClockInData given to newInstance travels through the argument
 * bundle into detail, whose rule id and chooseDate drive every statisticsYYMMNew request. initView
 * asks for the first page, swipe refresh and load-more re-request through the shared page counter,
 * and month events from EventBus restart at page one with a new date. Results come back through
 * listStaffStaiics, which replaces or appends rows depending on page.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.clockin.CanlderActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.eventbus.EventBusTimeEntry;
import com.galvitia.engine.presenter.company.StatisticsClockInPresenter;
import com.galvitia.engine.view.StatisticsView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsClockInMouthFragment extends BaseFragment<StatisticsClockInPresenter> implements StatisticsView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Page requested last. A value of 1 means the next result replaces the list and higher values
     * append; refresh and month changes reset it, load-more increments it.
     */
    int page = 1;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the rule and the selected month; onMonthEvent overwrites its chooseDate, so later
     * refresh, load-more and row taps use the new month.
     */
    ClockInData detail;
    private static final String ARGUMENT_LIST = "list";

    QuickAdapter mAdapter;

    RecyclerViewHelper viewHelper;

    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> list) {
        // Stops the refresh or load-more indicator before the rows change. Example: refresh sets
        // page to 1 and the result replaces the rows; two load-mores then ask for pages 2 and 3,
        // and each result is appended after the rows already shown.
        viewHelper.loadingComplete();
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Single-staff, month-list and trail results have no place in this list, so these callbacks do
     * nothing here.
     */
    @Override
    public void staffStaiics(StatisticsStaffDetailData staffStaiics) {

    }

    @Override
    public void staffMouthStaiics(List<ClockInData> list) {

    }

    @Override
    public void staffTrail(List<StaffTrailData> list) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having put the ClockInData into the arguments bundle under
        // ARGUMENT_LIST.
        detail = (ClockInData) getArguments().getSerializable(ARGUMENT_LIST);
        // Paired with the unregister in onDestroy, so onMonthEvent can be called at any time
        // between these two callbacks.
        EventBus.getDefault().register(this);
    }

    public static StatisticsClockInMouthFragment newInstance(ClockInData bean) {
        StatisticsClockInMouthFragment fragment = new StatisticsClockInMouthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_statistics_mouth;
    }

    @Override
    protected StatisticsClockInPresenter createPresenter() {
        return new StatisticsClockInPresenter(activity, this);
    }

    @Override
    public void initView() {

        // Asks for page 1 before the adapter exists; listStaffStaiics uses mAdapter and
        // viewHelper, so the answer must arrive after initRecyclerView on the next line has run.
        mPresenter.statisticsYYMMNew(detail.getRule().getId(), detail.getChooseDate(), page);
        initRecyclerView();
    }


    private void initRecyclerView() {
        mAdapter = new QuickAdapter<StatisticsStaffDetailData, QuickHolder>(R.layout.recycler_item_staff_statistics) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StatisticsStaffDetailData item, int postion) {
                // The iv_icon slot is a text view holding a short form of the name; the right-hand
                // text gives the days attended from getShiqin.
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getName())))
                        .setText(R.id.tv_positon, String.format("职位：%s", StringUtil.textString(item.getPosition())))
                        .setText(R.id.tv_right, "出勤" + item.getShiqin() + "天");
            }

            @Override
            protected void onItemClick(StatisticsStaffDetailData item, int postion) {
                // Opens the calendar screen with the tapped staff row and the month currently in
                // detail, so it follows any month change received earlier.
                IntentUtil.getInstance().putSerializable(item)
                        .putString(detail.getChooseDate())
                        .goActivity(activity, CanlderActivity.class);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        mPresenter.statisticsYYMMNew(detail.getRule().getId(), detail.getChooseDate(), page);
                    }

                    @Override
                    public void onLoadMore() {
                        super.onLoadMore();
                        // Incremented before the request so the presenter gets the next page
                        // number and listStaffStaiics sees a page above 1 and appends.
                        page++;
                        mPresenter.statisticsYYMMNew(detail.getRule().getId(), detail.getChooseDate(), page);
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthEvent(EventBusTimeEntry entry) {

        // A null or empty time is ignored, so the current month and rows stay as they are.
        if (entry.getTime() == null || entry.getTime().equals("")) {
            return;
        }
        detail.setChooseDate(entry.getTime());
        // Back to page 1 so the new month's result replaces the old month's rows instead of being
        // appended to them.
        page = 1;
        mPresenter.statisticsYYMMNew(detail.getRule().getId(), entry.getTime(), page);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
