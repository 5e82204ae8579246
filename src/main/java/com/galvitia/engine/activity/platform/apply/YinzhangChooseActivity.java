/*
 * Shows a paged list of seal types loaded through the presenter and lets the user pick one or
 * several, sending the result over the default EventBus. initView reads the intent extras: the
 * multi-select flag, a previously chosen list and names to exclude. It then builds the list and
 * requests the first page. In single mode a tap posts the tapped item and closes the screen. In
 * multi mode taps toggle entries in choosedMap, and the top-right button posts them wrapped in an
 * EventBusStaffEntity. Each response pre-selects passed-in names and drops excluded names before
 * filling or extending the adapter.
 */
package com.galvitia.engine.activity.platform.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.officalseals.OfficalsealsData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.model.entity.eventbus.EventBusStaffEntity;
import com.galvitia.engine.presenter.company.OfficialsealsPresenter;
import com.galvitia.engine.view.OfficalsealsView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YinzhangChooseActivity extends BaseTopBarActivity<OfficialsealsPresenter> implements OfficalsealsView {


	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@BindView(R.id.view_no_data)
	NoDataView viewNoData;
	@BindView(R.id.view_search)
	SearchView viewSearch;
	@BindView(R.id.rl_search)
	RelativeLayout rlSearch;
	/**
	 * True selects many with a confirm button; false returns on the first tap.
	 */
	boolean isMulti;
	RecyclerViewHelper viewHelper;
	QuickAdapter mAdapter;
	/**
	 * Replaced in initView by the intent extra, which may be null; the response handler checks for
	 * that.
	 */
	List<DictionaryData> mChoosed = new ArrayList<>();
	private ScrollListener listener;
	/**
	 * Page 1 means the adapter's data is replaced; higher pages are appended.
	 */
	int page = 1;

	String whereStr = "";
	TypeSetData detaildata;
	/**
	 * Names whose entries are never shown; replaced by an intent extra that may be null.
	 */
	List<String> canNotChoose = new ArrayList<>();
	// Passed-in names already applied to choosedMap, so later responses leave the user's choice alone.
	List<String> appliedChoosed = new ArrayList<>();
    /**
     * Current selection keyed by name, so two items with the same name count as one choice.
     * Insertion order is kept, so the posted list follows the order in which entries were
     * selected.
     */
    LinkedHashMap<String, DictionaryData> choosedMap = new LinkedHashMap<>();

	@Override
	protected void initView(Bundle savedInstanceState) {
		setTitle("印章类型");
		detaildata = (TypeSetData) IntentUtil.getInstance().getSerializableExtra("TypeSetData", activity);
		isMulti = IntentUtil.getInstance().getBoolean(this);
		mChoosed = (List<DictionaryData>) IntentUtil.getInstance().getSerializableExtra(this);
		canNotChoose = (List<String>) IntentUtil.getInstance().getSerializableExtra(Config.IntentKey.CAN_NOT_CHOOSE, this);
		viewSearch.setVisibility(View.GONE);
		initRecyclerView();
		if (isMulti) {
			// Only multi mode gets a confirm button; in single mode the tap on an item itself
			// returns the result.
			setTopRightButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<DictionaryData> list =  getDictionaryData();
					EventBusStaffEntity eventBusStaffEntity = new EventBusStaffEntity();
					eventBusStaffEntity.setYinzhangList(list);
					EventBus.getDefault().post(eventBusStaffEntity);
					YinzhangChooseActivity.this.finish();
				}
			});
		}
		// Loads the first page; the helper was set to show refreshing until loadingComplete runs
		// in the response.
		mPresenter.listOfficialsealType();
	}

	/**
	 * Copies the map's values in insertion order. An empty map gives an empty list, not null.
	 */
	private List<DictionaryData> getDictionaryData() {
		List<DictionaryData> list = new ArrayList<>();
		if (choosedMap.size() == 0) {
			return list;
		}
        for (String key : choosedMap.keySet()) {
            DictionaryData ss = choosedMap.get(key);
            list.add(ss);
        }
		return list;
	}

	@Override
	protected OfficialsealsPresenter createPresenter() {
		return new OfficialsealsPresenter(this, this);
	}

	private void initRecyclerView() {
		recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
		mAdapter = getAdapter();
		// Refresh resets page to 1 so the next response replaces the list. Load-more increments it
		// so the response is appended.
		listener = new ScrollListener() {
			@Override
			public void onRefresh() {
				page = 1;
				mPresenter.listOfficialsealType();
			}

			@Override
			public void onLoadMore() {
				super.onLoadMore();
				page++;
				mPresenter.listOfficialsealType();
			}
		};
		viewHelper = RecyclerViewHelper.builder()
				.setSwipeRefresh(swipeRefresh)
				.openLoadAnimation()
				.setRefreshing(true)
				.setRecyclerViewStyle(this, recyclerView)
				.setLoadMoreWrapper(mAdapter)
				.setScrollUpDownListener(listener);
	}

	public QuickAdapter getAdapter() {
		return new QuickAdapter<DictionaryData, QuickHolder>(R.layout.recycler_item_staff_choose) {
			@Override
			protected void bindViewHolder(QuickHolder helper, DictionaryData item, int postion) {
				helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
				helper.setVisibility(false, R.id.iv_icon);
				helper.setVisibility(false, R.id.tv_positon);
				ImageView ivSelect = helper.getView(R.id.iv_select);
				boolean checked = getChecked(item);
				// Multi mode shows a selected or unselected icon on every row. Single mode hides
				// the icon and shows only the tv_choosed label on a selected row.
				if (isMulti) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (checked) {
                        ivSelect.setImageResource(R.mipmap.xuan_zhong);
                    } else {
                        ivSelect.setImageResource(R.mipmap.xuan_zhong_un);
                    }
                } else {
					ivSelect.setVisibility(View.GONE);
					helper.setVisibility(checked, R.id.tv_choosed);
				}
			}

			@Override
			protected void onItemClick(DictionaryData item, int postion) {
				if (!isMulti) {
					// Single mode posts the DictionaryData itself, not wrapped, and closes the
					// screen.
					EventBus.getDefault().post(item);
					finish();
				} else {
                    // A toggle keyed by name: tapping item "A" twice adds key "A" and then removes
                    // it. notifyDataSetChanged rebinds the rows so the icons follow.
                    if (getChecked(item)) {
                        choosedMap.remove(item.getName());
                    } else {
                        choosedMap.put(item.getName(), item);
                    }
					viewHelper.notifyDataSetChanged();
				}
			}
		};
	}

	private boolean getChecked(DictionaryData item) {
		if (choosedMap.size() == 0) {
			return false;
		}
		// Membership is by name only, not by object identity.
		DictionaryData ss = choosedMap.get(item.getName());
        if (ss != null) {
            return true;
        } else {
            return false;
        }
	}

	/**
	 * Returns false for any name listed in canNotChoose. For example, with canNotChoose ["X"], an
	 * item named "X" is filtered out. It is called only when that list is non-null and non-empty.
	 */
	private boolean isShow(DictionaryData data) {
		for (String s : canNotChoose) {
			if (data.getName().equals(s)) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected int getLayoutView() {
		return R.layout.activity_staff_query;
	}


	@Override
	public void listOfficialsealType(List<DictionaryData> officialsealList) {
		// Ends the refresh or load-more indicator first. A null response is treated as empty, so
		// controlView receives a count of 0.
		viewHelper.loadingComplete();
		if (officialsealList == null) {
			officialsealList = new ArrayList<>();
		}
		controlView(officialsealList.size(), page, swipeRefresh, viewNoData, listener);
		// Stores the server's instance for each passed-in name on the first response where it
		// matches. Names absent from the response stay unselected, and repeats overwrite the same
		// key.
		if (mChoosed != null && mChoosed.size() > 0) {
			for (DictionaryData chooseId : mChoosed) {
				if (appliedChoosed.contains(chooseId.getName())) {
					continue;
				}
				for (int i = 0; i < officialsealList.size(); i++) {
					if (officialsealList.get(i).getName().equals(chooseId.getName())) {
						choosedMap.put(chooseId.getName(),officialsealList.get(i));
						appliedChoosed.add(chooseId.getName());
					}
				}
			}
		}

		// Filtering keeps the response order and applies to each page separately. Pre-selection
		// above runs on the unfiltered response.
		if (canNotChoose != null && canNotChoose.size() != 0) {
			List<DictionaryData> temp = new ArrayList<>();
			for (DictionaryData test : officialsealList) {
				if (isShow(test)) {
					temp.add(test);
				}
			}
			// The same replace-or-append rule as the unfiltered branch below, chosen by page.
			if (page == 1) {
				mAdapter.replaceData(temp);
			} else {
				mAdapter.addData(temp);
			}
		} else {
			if (page == 1) {
				mAdapter.replaceData(officialsealList);
			} else {
				mAdapter.addData(officialsealList);
			}
		}
	}

	/**
	 * Left empty: this screen uses only the seal type list from the view interface.
	 */
	@Override
	public void getOfficalsealsDetail(OfficalsealsData officalsealsData) {

	}

	@Override
	public void listFileType(List<DictionaryData> fileTypeList) {

	}
}
