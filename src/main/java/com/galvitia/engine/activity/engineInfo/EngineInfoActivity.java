/*
 * Shows a paged list of construction info entries with pull-to-refresh and load-more, plus an
 * industry dropdown. initView sets up the list first, then asks the presenter for the industry
 * list and page 1. The presenter answers through listIndustry and listEnginInfo. The page field is
 * shared by the refresh and load-more callbacks and decides which page each request asks for.
 */
package com.galvitia.engine.activity.engineInfo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.engineInfo.EngineInfoData;
import com.galvitia.engine.model.data.engineInfo.IndustryData;
import com.galvitia.engine.presenter.engineInfo.EngineInfoPresenter;
import com.galvitia.engine.view.enginInfo.EngineInfoView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.dropdown.IndustryAnimatedHeader;
import com.galvitia.engine.widget.dropdown.IndustryContent;
import com.twiceyuan.dropdownmenu.DropdownMenu;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

public class EngineInfoActivity extends BaseTopBarActivity<EngineInfoPresenter> implements EngineInfoView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    QuickAdapter mAdapter;
    /**
     * Page number sent with the next presenter.listEngineInfo call. Pull-to-refresh resets it to
     * 1, and it is incremented before each load-more request.
     */
    int page = 1;
    RecyclerViewHelper viewHelper;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("施工信息");
        // The list is set up before the presenter calls so that viewHelper and mAdapter already
        // exist when results come back through listEnginInfo.
        initRecyclerView();
        mPresenter.listIndustry();
        mPresenter.listEngineInfo(page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Builds the list with swipe refresh, line dividers and a load-more wrapper around the
        // adapter. It starts in the refreshing state to match the page-1 request sent from
        // initView, and the scroll listener below drives every later request.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRecyclerViewStyleLine(this, recyclerView, 1)
                .setLoadMoreWrapper(mAdapter)
                .setRefreshing(true)
                .setScrollUpDownListener(new ScrollListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh always starts over from the first page.
                        page = 1;
                        mPresenter.listEngineInfo(page);
                    }

                    @Override
                    public void onLoadMore() {
                        super.onLoadMore();
                        // The page is advanced before the request, so the first load-more asks for
                        // page 2, the next for page 3, and so on.
                        page++;
                        mPresenter.listEngineInfo(page);
                    }
                });
    }

    /**
     * The header animates the ll_industry container and the content lists the entries in dataList.
     * Choosing an entry writes its name into tvIndustry.
     */
    private void initDropDown(final List<IndustryData> dataList) {
        final DropdownMenu dropdownMenu = new DropdownMenu.Builder<>()
                .header(new IndustryAnimatedHeader((ViewGroup) findViewById(R.id.ll_industry)))
                .content(new IndustryContent(this, dataList))
                .build();

        dropdownMenu.setOnChooseListener(new OnChooseListener<IndustryData>() {
            @Override
            public void onChoose(IndustryData result) {
                tvIndustry.setText(result.getName());
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_engine_info;
    }

    @Override
    protected EngineInfoPresenter createPresenter() {
        // The activity is passed as both constructor arguments.
        return new EngineInfoPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<EngineInfoData, QuickHolder>(R.layout.recycler_item_com_stock) {

            @Override
            protected void bindViewHolder(QuickHolder helper, EngineInfoData item, int postion) {

            }

            @Override
            protected void onItemClick(EngineInfoData item, int postion) {

            }
        };
    }

    @Override
    public void listEnginInfo(List<EngineInfoData> list) {
        // Ends the refresh or load-more indicator before the adapter contents are replaced with
        // the returned list.
        viewHelper.loadingComplete();
        mAdapter.replaceData(list);
    }

    @Override
    public void listIndustry(List<IndustryData> list) {
        // The dropdown is built here from two fixed named entries.
        List<IndustryData> dataList = new ArrayList<>();
        IndustryData data = new IndustryData();
        data.setName("弱电专业");
        dataList.add(data);
        data = new IndustryData();
        data.setName("消防专业");
        dataList.add(data);
        initDropDown(dataList);
    }

    @OnClick({R.id.tv_add, R.id.tv_commit, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                break;
            case R.id.tv_commit:
                break;
            case R.id.tv_reset:
                break;
        }
    }
}
