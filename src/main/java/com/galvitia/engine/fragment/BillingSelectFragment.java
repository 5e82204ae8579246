/*
 * Shows a paged list of the user's orders with check boxes and lets the user pick several for
 * invoicing. Pages are requested through OrderPresenter.sendListbyuserid and arrive in
 * recordDetail2. The checked orders live in map, keyed by order form id. setMoneyAndText turns map
 * into a count and a total, and the confirm button hands map to BillingInformationActivity. A
 * pull-to-refresh, or a matching EventBus string event, resets to page 1 and clears the selection.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.order.BillingInformationActivity;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderDataBean;
import com.galvitia.engine.presenter.OrderPresenter;
import com.galvitia.engine.view.OrderView;
import com.galvitia.engine.widget.NoDataView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择开票订单Fragment
 */
public class BillingSelectFragment extends BaseFragment<OrderPresenter> implements OrderView {

	private static final String ARGUMENT_LIST = "bean";


	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.view_no_data)
	NoDataView viewNoData;

	@BindView(R.id.rl_tishi)
	RelativeLayout rlTishi;
	@BindView(R.id.tv_num)
	TextView tv_num;
	@BindView(R.id.tv_money)
	TextView tv_money;

	QuickAdapter mAdapter;

	int page = 1;

	RecyclerViewHelper viewHelper;
	private ScrollListener listener;
	/**
	 * Selected orders by order form id; kept across paging and row recycling, and emptied in full
	 * only by onRefresh.
	 */
	private HashMap<String, ListByUseridBean> map = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	public static BillingSelectFragment newInstance() {
		BillingSelectFragment fragment = new BillingSelectFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initView() {
		// The first page is requested before initRecyclerView builds mAdapter and viewHelper,
		// which recordDetail2 uses, so the response has to arrive after this method returns.
		mPresenter.sendListbyuserid("1", page);
		initRecyclerView();
	}

	private void initRecyclerView() {
		mAdapter = getAdapter();
		listener = new ScrollListener() {
			@Override
			public void onRefresh() {
				page = 1;
				// The selection is dropped on refresh; setMoneyAndText then shows a count of 0 and
				// a total of 0.
				map.clear();
				setMoneyAndText();
				mPresenter.sendListbyuserid("1", page);
			}

			@Override
			public void onLoadMore() {
				page++;
				mPresenter.sendListbyuserid("1", page);
			}
		};
		viewHelper = RecyclerViewHelper.builder()
				.setSwipeRefresh(swipeRefresh)
				.openLoadAnimation()
				.setRefreshing(true)
				.setRecyclerViewStyle(activity, recyclerView)
				.setLoadMoreWrapper(mAdapter)
				.setScrollUpDownListener(listener);
	}

	public QuickAdapter getAdapter() {
		return new QuickAdapter<ListByUseridBean, QuickHolder>(R.layout.applybilling_rvlist_item) {
			@Override
			protected void onItemClick(ListByUseridBean item, int postion) {

			}

			@Override
			protected void bindViewHolder(QuickHolder helper, final ListByUseridBean item, int postion) {
				helper.setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getCommodity().getCommodityName())))
						.setText(R.id.tv_money, String.format("¥%s", StringUtil.textString(item.getActuallyAmount())))
						.setText(R.id.tv_time, String.format("%s", StringUtil.textString(item.getCreatedTime()).replace("T", " ")));

				ImageView iv_identifying = helper.getView(R.id.iv_identifying);

				RequestOptions options = new RequestOptions()
						.fallback(R.mipmap.mk_default)
						.error(R.mipmap.mk_default);

				String url = item.getCommodity().getUrl();

				Glide.with(activity).load(url).apply(options).into(iv_identifying);

				CheckBox cb_isselect = helper.getView(R.id.cb_isselect);

				// The listener is replaced before setChecked restores the state, so on a recycled
				// row the restore cannot fire the previous item's listener and add or remove that
				// item instead.
				cb_isselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						if (b) {
							map.put(item.getOrderformId(), item);
							setMoneyAndText();
						} else {
							map.remove(item.getOrderformId());
							setMoneyAndText();
						}
					}
				});

				// Restores the check from map; if this changes the box, the new listener only
				// re-puts or re-removes this same item, leaving map as it was.
				if (map != null && map.containsKey(item.getOrderformId())) {
					cb_isselect.setChecked(true);
				} else {
					cb_isselect.setChecked(false);
				}

				helper.setText(R.id.tv_title, StringUtil.textString(item.getCommodity().getTitle()));
			}
		};
	}

	@Override
	protected int getLayoutView() {
		return R.layout.billing_frament_layot;
	}

	@Override
	public void recordDetail(List<OrderDataBean.Records> records) {

	}


	@Override
	protected OrderPresenter createPresenter() {
		return new OrderPresenter(activity, this);
	}

	@Override
	public void recordDetail2(List<ListByUseridBean> dataBeans) {

		// A null result is treated as an empty page.
		if (dataBeans == null) {
			dataBeans = new ArrayList<>();
		}
		viewHelper.loadingComplete();
		if (dataBeans != null) {
			controlView(dataBeans.size(), page, swipeRefresh, viewNoData, listener);
			// Page 1 replaces the rows, including after a refresh; later pages append.
			if (page == 1) {
				mAdapter.replaceData(dataBeans);
			} else {
				mAdapter.addData(dataBeans);
			}
		}
	}

	private void setMoneyAndText() {
		// The tip layout shows only while nothing is selected.
		if (map != null && map.keySet().size() > 0) {
			rlTishi.setVisibility(View.GONE);
		} else {
			rlTishi.setVisibility(View.VISIBLE);
		}
		tv_num.setText(String.format("共%s个订单", map.keySet().size()));

		String money = "0";
		for (String key : map.keySet()) {

			String string = StringUtil.strToDoubleStr(map.get(key).getActuallyAmount());

			// Sums the selected amounts with BigDecimal: picks of 12.5 and 3 give 12.50 and then
			// 15.50, and with no picks the text stays 0. setScale(2) has no rounding mode, so an
			// amount with more than two decimals throws ArithmeticException.
			money = new BigDecimal(money).add(new BigDecimal(string)).setScale(2).toString();
		}

		tv_money.setText(money);
	}

	@OnClick({R.id.but_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.but_confirm:
				// An empty selection stops here with a toast and opens nothing.
				if (map.keySet().size() <= 0) {
					toastError("请选择订单");
					return;
				}
				// Passes the map itself and the total as the displayed text, e.g. 15.50.
				IntentUtil.getInstance().putSerializable("map", map)
						.putString("money", tv_money.getText().toString())
						.goActivity(activity, BillingInformationActivity.class);
				break;


		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(String event) {
		if (event.equals("订单开票成功")) {
			// Goes through the scroll listener, so this refresh also clears the selection and the
			// totals.
			listener.onRefresh();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
