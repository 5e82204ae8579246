/*
 * Shows the current user's own attendance summary for the month held in detail's chooseDate,
 * filled by StatisticsClockInPresenter. The month is fetched again on every onResume and whenever
 * an EventBus month event arrives. The answer lands in staffStaiics, which fills the header and
 * one MyStatisticsView per category and keeps the record in data. The calendar link reuses that
 * stored record, so it only opens after a result has arrived.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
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
import com.galvitia.engine.widget.MyStatisticsView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsClockInMyFragment extends BaseFragment<StatisticsClockInPresenter> implements StatisticsView {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_open_calendar)
    TextView tvOpenCalendar;
    @BindView(R.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R.id.iv_icon)
    TextView ivIcon;
    @BindView(R.id.view_work_day)
    MyStatisticsView viewWorkDay;
    @BindView(R.id.view_late_count)
    MyStatisticsView viewLateCount;
    @BindView(R.id.view_leave_early)
    MyStatisticsView viewLeaveEarly;
    @BindView(R.id.view_un_clock)
    MyStatisticsView viewUnClock;
    @BindView(R.id.view_out_work)
    MyStatisticsView viewOutWork;
    @BindView(R.id.view_add_work)
    MyStatisticsView viewAddWork;
    @BindView(R.id.view_leave)
    MyStatisticsView viewLeave;
    @BindView(R.id.view_neglect_work)
    MyStatisticsView viewNeglectWork;
    @BindView(R.id.view_waichu_work)
    MyStatisticsView viewWaichuWork;
    @BindView(R.id.view_chuchai_work)
    MyStatisticsView viewChuchaiWork;
    /**
     * Carries the rule and the chosen month from the arguments; onMonthEvent updates chooseDate,
     * which the calendar link and later resumes then use.
     */
    ClockInData detail;
    /**
     * Last summary received; null until staffStaiics runs, and checked before the calendar is
     * opened.
     */
    StatisticsStaffDetailData data;
    private static final String ARGUMENT_LIST = "list";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detail = (ClockInData) getArguments().getSerializable(ARGUMENT_LIST);
        EventBus.getDefault().register(this);
    }

    public static StatisticsClockInMyFragment newInstance(ClockInData bean) {
        StatisticsClockInMyFragment fragment = new StatisticsClockInMyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_statistics_my;
    }

    @Override
    protected StatisticsClockInPresenter createPresenter() {
        return new StatisticsClockInPresenter(activity, this);
    }

    /**
     * No request is made here; loading is left to onResume.
     */
    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches every time this screen resumes, so the figures are reloaded after coming back
        // from the calendar screen.
        mPresenter.myStatisticsYYMM(detail.getChooseDate());
    }

    /**
     * This screen uses only the single-staff callback staffStaiics; the list, month-list and trail
     * callbacks do nothing.
     */
    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> list) {

    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData staffStaiics) {
        // Kept for the calendar link, which needs its user id.
        data = staffStaiics;
        tvName.setText(StringUtil.textString(staffStaiics.getName()));
        ivIcon.setText(String.format("%s", DataHelper.getShortName(StringUtil.textString(staffStaiics.getName()))));
        // The header shows the attendance-group label followed by the rule name; the total below
        // is the getYingqin value with a day unit.
        tvGroup.setText("考勤组：" + StringUtil.textString(staffStaiics.getRulesName()));
        tvWorkCount.setText(staffStaiics.getYingqin() + "天");
        // Each category view gets a title, a value with its unit and the matching detail list.
        // Attendance is in days; late, leaving early, field work and missing clock-in are counts;
        // overtime, leave and going out are in hours; absence and business trips are in days.
        // Overtime, leave, absence, going out and trip values go through doubleToStr, and the rest
        // go through textString.
        viewWorkDay.setChuQinData("出勤天数", StringUtil.textString(staffStaiics.getShiqin()) + "天", staffStaiics.getChuqinList());
        viewLateCount.setChiDaoZaoTuiData("迟到", "上班迟到", StringUtil.textString(staffStaiics.getLaterCount()) + "次", staffStaiics.getChidaoList());
        viewLeaveEarly.setChiDaoZaoTuiData("早退", "下班早退", StringUtil.textString(staffStaiics.getEarlyCount()) + "次", staffStaiics.getZaotuiList());
        viewOutWork.setWaiQinData("外勤", StringUtil.textString(staffStaiics.getWaiqin()) + "次", staffStaiics.getWaiqinList());
        viewAddWork.setJiaBanQingJiaData("加班", StringUtil.doubleToStr(staffStaiics.getJiaban()) + "小时", staffStaiics.getOvertimeList());
        viewLeave.setJiaBanQingJiaData("请假", StringUtil.doubleToStr(staffStaiics.getQingjia()) + "小时", staffStaiics.getLeaveList());
        // The missing clock-in view also gets the attendance rule from detail along with its list.
        viewUnClock.setQueKaData("缺卡", StringUtil.textString(staffStaiics.getQueka()) + "次", detail.getRule(), staffStaiics.getQuekaList());
        viewNeglectWork.setKuangGongData("旷工", StringUtil.doubleToStr(staffStaiics.getKuanggong()) + "天", staffStaiics.getKuanggongList());
        viewWaichuWork.setJiaBanQingJiaData("外出", StringUtil.doubleToStr(staffStaiics.getWaichu()) + "小时", staffStaiics.getWaichuList());
        viewChuchaiWork.setChuChaiData("出差", StringUtil.doubleToStr(staffStaiics.getChuchai()) + "天", staffStaiics.getChuchaiList());
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> listsaMouth) {

    }

    @Override
    public void staffTrail(List<StaffTrailData> list) {

    }

    @OnClick(R.id.tv_open_calendar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_calendar:
                // Without a loaded summary that has a user id, the calendar cannot be opened, so a
                // data error toast is shown instead.
                if (data == null || TextUtils.isEmpty(data.getUserId())) {
                    activity.toastDataError();
                    return;
                }
                // Opens the calendar with the month currently in detail and the stored summary.
                IntentUtil.getInstance().putString(detail.getChooseDate())
                        .putSerializable(data)
                        .goActivity(activity, CanlderActivity.class);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthEvent(EventBusTimeEntry entry) {

        // A null or empty time is ignored, which leaves the shown month unchanged.
        if (entry.getTime() == null || entry.getTime().equals("")) {
            return;
        }
        // Saved so the next onResume and the calendar link use the new month as well.
        detail.setChooseDate(entry.getTime());
        mPresenter.myStatisticsYYMM(entry.getTime());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
