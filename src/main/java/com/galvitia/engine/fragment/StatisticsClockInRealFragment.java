/*
 * Shows, for one attendance rule and one day, the staff rows with tags for their attendance
 * states, plus a present/total count. The day lives only in tvDate: initView sets it to today, the
 * date popup replaces it, and each request reads the rule id from detail and the date back from
 * that text. Results arrive in listStaffStaiics, which recounts attendance and replaces the whole
 * list, since there is no paging or refresh here.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.presenter.company.StatisticsClockInPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.Date;
import java.util.List;

public class StatisticsClockInRealFragment extends BaseFragment<StatisticsClockInPresenter> implements StatisticsView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    List<StatisticsStaffDetailData> list;
    ClockInData detail;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private static final String ARGUMENT_LIST = "list";

    QuickAdapter mAdapter;


    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> list) {
        this.list = list;
        // Example: with 10 rows, 2 of them with no state and 1 whose state contains the missing
        // clock-in word, 3 are subtracted and the text shows 7/10. A row is counted once even if
        // its state contains several words, and an empty list shows 0/0.
        int all = list.size();
        int number = 0;
        // Staff without a state or with a missing clock-in are not counted as present
        for (StatisticsStaffDetailData data : list) {
            if (TextUtils.isEmpty(data.getState()) || data.getState().contains("缺卡")) {
                number++;
            }
        }
        tvNumber.setText((all - number) + "/" + all);
        // Replaces the list completely, because each request covers one whole day.
        mAdapter.replaceData(list);
    }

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
        // Relies on newInstance having put the ClockInData into the arguments under ARGUMENT_LIST.
        detail = (ClockInData) getArguments().getSerializable(ARGUMENT_LIST);

    }

    public static StatisticsClockInRealFragment newInstance(ClockInData bean) {
        StatisticsClockInRealFragment fragment = new StatisticsClockInRealFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_statistics_real;
    }

    @Override
    protected StatisticsClockInPresenter createPresenter() {
        return new StatisticsClockInPresenter(activity, this);
    }

    @Override
    public void initView() {
        // Starts on today's date. The first request and the popup both read this text, and the
        // popup parses it as yyyy-MM-dd.
        String date = DateUtil.formatPattern10(new Date());
        tvDate.setText(date);
        // The adapter is built before the request so that listStaffStaiics has it when the answer
        // comes.
        initRecyclerView();
        mPresenter.userstracksRealNew(detail.getRule().getId(), tvDate.getText().toString());

    }


    private void initRecyclerView() {
        mAdapter = new QuickAdapter<StatisticsStaffDetailData, QuickHolder>(R.layout.recycler_item_staff_statistics_real) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StatisticsStaffDetailData item, int postion) {
                helper.setText(R.id.tv_name, String.format("%s", StringUtil.textString(item.getUserName())))
                        .setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getUserName())))
                        .setText(R.id.tv_positon, String.format("职位：%s", StringUtil.textString(item.getPosition())))
                        .setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getUserName())));
                // A null state becomes empty, so the contains checks below hide every tag instead
                // of failing.
                String state = item.getState() == null ? "" : item.getState();
                // Tags are independent, so a state holding both the late and the leave-early words
                // shows both badges, and a state with none of these words shows none. Matching is
                // by substring, so the state wording alone decides which tags appear.
                helper.setVisibility(state.contains("外勤"), R.id.tv_out);
                helper.setVisibility(state.contains("迟到"), R.id.tv_late);
                helper.setVisibility(state.contains("早退"), R.id.tv_early);
                helper.setVisibility(state.contains("缺卡"), R.id.tv_queka);
                helper.setVisibility(state.contains("旷工"), R.id.tv_kuanggong);
                helper.setVisibility(state.contains("正常"), R.id.tv_zhengchang);
                helper.setVisibility(state.contains("请假"), R.id.tv_qingjia);
                helper.setVisibility(state.contains("休息"), R.id.tv_xiuxi);
                helper.setVisibility(state.contains("外出"), R.id.tv_waichu);
                helper.setVisibility(state.contains("出差"), R.id.tv_chuchai);
            }

            // Rows are display-only; tapping one does nothing.
            @Override
            protected void onItemClick(StatisticsStaffDetailData item, int postion) {
            }
        };
        // No swipe refresh or load-more listener is set, so the list changes only through date
        // requests.
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setRecyclerViewAdapter(mAdapter);

    }


    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        // The popup opens on the day currently shown, parsing tvDate with the yyyy-MM-dd pattern.
        new CalendarPopupWindow(activity).builder()
                .setTime(tvDate.getText().toString(), "yyyy-MM-dd")
                .setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // Rebuilds the yyyy-MM-dd text from the picked year and a date given as
                        // MM月dd日, converted to MM-dd. The request then reads this same text, so
                        // the label and the query stay in step.
                        tvDate.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                        mPresenter.userstracksRealNew(detail.getRule().getId(), tvDate.getText().toString());
                    }
                }).show();
    }

}
