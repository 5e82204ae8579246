/*
 * Shows each staff member's clock-in times on one day for the clock-in rule held in the
 * ClockInData argument. initView puts today's date in tvDate and calls
 * StatisticsClockInPresenter.chargerClockInReal with the rule id and that date text. Results come
 * back through listStaffStaiics, which fills the header count and the adapter. Picking a date in
 * the calendar popup, or an EventBus update of type 24, repeats the request with whatever date
 * tvDate holds, so tvDate is the one source of the requested day.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.clockin.ChargeClockInActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.company.StatisticsClockInPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargerClockInRealFragment extends BaseFragment<StatisticsClockInPresenter> implements StatisticsView {

	private static final String ARGUMENT_LIST = "list";
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	ClockInData detail;
	QuickAdapter mAdapter;
	List<StatisticsStaffDetailData> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments bundle that newInstance sets; detail is read here, before initView
		// and every request use its rule.
		detail = (ClockInData) getArguments().getSerializable(ARGUMENT_LIST);
		EventBus.getDefault().register(this);
	}

	public static ChargerClockInRealFragment newInstance(ClockInData listBean) {
		ChargerClockInRealFragment fragment = new ChargerClockInRealFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGUMENT_LIST, listBean);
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
		String date = DateUtil.formatPattern10(new Date());
		tvDate.setText(date);
		initRecyclerView();
		mPresenter.chargerClockInReal(detail.getRule().getId(), tvDate.getText().toString());
	}

	private void initRecyclerView() {
		mAdapter = new QuickAdapter<StatisticsStaffDetailData, QuickHolder>(R.layout.recycler_item_charge_clock_real) {
			@Override
			protected void onItemClick(StatisticsStaffDetailData item, int position) {
				// Passes the tapped position as a string plus the whole list last set by
				// listStaffStaiics, which is the list the adapter shows, so the position indexes
				// it.
				IntentUtil.getInstance()
						.putString(position + "")
						.putSerializable((Serializable) list)
						.goActivity(activity, ChargeClockInActivity.class);
			}

			@Override
			protected void bindViewHolder(QuickHolder helper, StatisticsStaffDetailData item, int postion) {
				helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
						.setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getName())))
						.setText(R.id.tv_positon, StringUtil.textString(item.getPosition()));

				// With a clock count of 2, only two slots are used: start1 in slot 1 and end2 in
				// slot 2, with slots 3 and 4 hidden.
				if (detail.getClockCount() == 2) {
					helper.setVisibility(false, R.id.tv_3, R.id.tv_4, R.id.ll_3, R.id.ll_4);
					setTextViewInfo(
							item.getStart1(),
							(TextView) helper.getView(R.id.tv_1),
							(TextView) helper.getView(R.id.tv_1_time),
							(LinearLayout) helper.getView(R.id.ll_1)
					);
					setTextViewInfo(
							item.getEnd2(),
							(TextView) helper.getView(R.id.tv_2),
							(TextView) helper.getView(R.id.tv_2_time),
							(LinearLayout) helper.getView(R.id.ll_2)
					);
				} else {
					// Any other count uses four slots: start1, end1, start2 and end2.
					// setTextViewInfo sets each slot's label and time row, so a recycled row from
					// the two-slot case shows slots 3 and 4 again.
					helper.setVisibility(true, R.id.tv_3, R.id.tv_4);

					setTextViewInfo(
							item.getStart1(),
							(TextView) helper.getView(R.id.tv_1),
							(TextView) helper.getView(R.id.tv_1_time),
							(LinearLayout) helper.getView(R.id.ll_1)
					);
					setTextViewInfo(
							item.getEnd1(),
							(TextView) helper.getView(R.id.tv_2),
							(TextView) helper.getView(R.id.tv_2_time),
							(LinearLayout) helper.getView(R.id.ll_2)
					);
					setTextViewInfo(
							item.getStart2(),
							(TextView) helper.getView(R.id.tv_3),
							(TextView) helper.getView(R.id.tv_3_time),
							(LinearLayout) helper.getView(R.id.ll_3)
					);
					setTextViewInfo(
							item.getEnd2(),
							(TextView) helper.getView(R.id.tv_4),
							(TextView) helper.getView(R.id.tv_4_time),
							(LinearLayout) helper.getView(R.id.ll_4)
					);
				}


			}
		};
		RecyclerViewHelper.builder()
				.openLoadAnimation()
				.setRefreshing(true)
				.setRecyclerViewStyle(activity, recyclerView)
				.setRecyclerViewAdapter(mAdapter);
	}

	private void setTextViewInfo(String s1, TextView textClock, TextView tvTime, LinearLayout ll) {
		// A null or empty time shows the textClock view in place of the time row and clears the
		// old time, so a recycled row does not keep it.
		if (TextUtils.isEmpty(s1)) {
			textClock.setVisibility(View.VISIBLE);
			ll.setVisibility(View.GONE);
			tvTime.setText("");
		} else {
			// Turns a value with a T separator into yyyy-MM-dd HH:mm:ss before parsing, then shows
			// only hours and minutes, e.g. 08:30.
			String s = s1.replace("T", " ");
			textClock.setVisibility(View.GONE);
			ll.setVisibility(View.VISIBLE);
			tvTime.setText(DateUtil.formatDate(s, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		}
	}


	/**
	 * The remaining StatisticsView callbacks are left empty; this screen uses only
	 * listStaffStaiics.
	 */
	@Override
	public void staffTrail(List<StaffTrailData> list) {

	}

	@Override
	public void staffStaiics(StatisticsStaffDetailData statisticsStaffDetailData) {

	}

	@Override
	public void listStaffStaiics(List<StatisticsStaffDetailData> list) {
		this.list = list;
		int count = list.size();
		if (list.size() > 0) {
			// The numerator is the first entry's getShidao value and the denominator is the list
			// size: 3 entries whose first has getShidao 2 give 2/3, and an empty list gives 0/0.
			tvNumber.setText(list.get(0).getShidao() + "/" + count);
		} else {
			tvNumber.setText("0" + "/" + count);
		}
		mAdapter.replaceData(list);
	}

	@Override
	public void staffMouthStaiics(List<ClockInData> list) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdate(EventBusEntityNew event) {
		// Only type 24 reloads, and it keeps the date already shown.
		if (event.getType() == 24) {
			mPresenter.chargerClockInReal(detail.getRule().getId(), tvDate.getText().toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.tv_date)
	public void onViewClicked() {

		// The popup is preset from tvDate's text read as yyyy-MM-dd, so that text must keep this
		// form.
		new CalendarPopupWindow(activity)
				.builder()
				.setTime(tvDate.getText().toString(), "yyyy-MM-dd")
				.setListener(new CalendarPopupWindow.OnMeritsListener() {
					@Override
					public void getTime(String s, String date, String time) {
						// Rebuilds the yyyy-MM-dd text from s and the picked day, converted from
						// MM月dd日 to MM-dd, so s has to supply the year part for both the request
						// and the next setTime.
						tvDate.setText(s + "-"+DateUtil.formatDate(date,"MM月dd日","MM-dd"));
						mPresenter.chargerClockInReal(detail.getRule().getId(), tvDate.getText().toString());

					}
				})
				.show();
	}
}
