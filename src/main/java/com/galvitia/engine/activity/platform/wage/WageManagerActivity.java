/*
 * Lists wage slips grouped by year in a pull-to-refresh RecyclerView. initData asks WagePresenter
 * for page 1, and the presenter answers through listWage, which hands the count to controlView and
 * then replaces the adapter data on page 1 or appends otherwise. Each year row fills a collapsible
 * container with one WageMonthView per month key of its month map, and tapping the row's header
 * toggles that container. Pulling to refresh resets page to 1 and requests the list again.
 */
package com.galvitia.engine.activity.platform.wage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.wage.WageData;
import com.galvitia.engine.model.data.wage.WageListData;
import com.galvitia.engine.presenter.wage.WagePresenter;
import com.galvitia.engine.view.WageView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.wage.WageMonthView;

import java.util.List;
import java.util.Map;

public class WageManagerActivity extends BaseTopBarActivity<WagePresenter> implements WageView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    private ScrollListener listener;
    /**
     * Current page; listWage reads it to choose between replacing and appending.
     */
    int page = 1;
    String title = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title extra is optional; without it setTitle is not called.
        title = IntentUtil.getInstance().getString("titleName", activity);
        if (title != null && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        initRecyclerView();
    }

    @Override
    protected void initData(Intent data) {
        super.initData(data);
        mPresenter.listWage(page);
    }

    @Override
    protected WagePresenter createPresenter() {
        return new WagePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_wage_manager;
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listWage(page);
            }
        };
        // The helper starts in the refreshing state, which listWage ends through loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<WageListData, QuickHolder>(R.layout.recycler_item_wage_year) {
            @Override
            protected void bindViewHolder(QuickHolder helper, WageListData item, int postion) {
                helper.setText(R.id.tv_year, String.format("%s年度", StringUtil.textString(item.getYear())));
                LinearLayout llTitle = helper.getView(R.id.ll_title);
                LinearLayout llContent = helper.getView(R.id.ll_content);
                ImageView ivNext = helper.getView(R.id.iv_icon);
                // The toggle reads the container's visibility at click time, so no expanded state
                // is stored per item; the arrow turns to 90 when collapsing and back to 0 when
                // expanding.
                llTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击隐藏层
                        if (llContent.getVisibility() == View.VISIBLE) {
                            ivNext.setRotation(90);
                            llContent.setVisibility(View.GONE);
                        } else {
                            ivNext.setRotation(0);
                            llContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
                Map<String, List<WageListData.wageMonth>> map = item.getMonthSalary();
                // Cleared first because holders are recycled; without it a reused row would keep
                // the month views of the year it showed before.
                llContent.removeAllViews();
                if (map != null) {
                    if (map.keySet().size() != 0) {
                        // Month views follow the map's iteration order, which depends on the Map
                        // implementation the data carries.
                        for (String key : map.keySet()) {
                            WageMonthView wageMonthView = new WageMonthView(WageManagerActivity.this.activity);
                            wageMonthView.setData(key,map.get(key));
                            llContent.addView(wageMonthView);
                        }
                    }
                }

            }

            @Override
            protected void onItemClick(WageListData item, int postion) {

            }
        };
    }

    @Override
    public void listWage(List<WageListData> list) {
        // Called before the null check, so a null list still ends the loading state while leaving
        // the adapter and empty view unchanged.
        viewHelper.loadingComplete();
        if (list != null) {
            controlView(list.size(), page, swipeRefresh, viewNoData, listener);
            if (page == 1) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }

    /**
     * Unused here; this screen requests only the list.
     */
    @Override
    public void wageDetail(WageData wage) {

    }
}
