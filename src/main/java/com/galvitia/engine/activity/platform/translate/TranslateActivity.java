/*
 * Shows the auxiliary-material records as a read-only searchable list with pull-to-refresh and
 * load-more, under its own toolbar rather than a base top bar. The fields content and page hold
 * the current search text and page; the text watcher, refresh, load-more and initData each send
 * them to mPresenter.submitAuxiliarymaterials, and the presenter answers through recordDetail or
 * getCarError. Rows show brand, name, model and max price, and tapping a row changes nothing.
 */
package com.galvitia.engine.activity.platform.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.AuxiliarymaterialsBean;
import com.galvitia.engine.presenter.TrabslatePresenter;
import com.galvitia.engine.view.TrabslatetView;
import com.galvitia.engine.widget.NoDataView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class TranslateActivity extends BaseNoTopBarActivity<TrabslatePresenter> implements TrabslatetView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    String userName = "";
    String content = "";
    /**
     * 1-based page of the last request: set to 1 by searches and refreshes, raised by load-more,
     * lowered by getCarError after a failure.
     */
    int page = 1;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ScrollListener listener;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        addTextChangedListener();
        initRecyclerView();
    }

    private void initTop() {
        // Sets the status and navigation bar colours and dark status-bar text, and fits the
        // content to the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();
        // The toolbar's back icon calls onBackResult from the base activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("辅材库管理");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_translate;
    }

    @Override
    protected TrabslatePresenter createPresenter() {
        return new TrabslatePresenter(this, this);
    }

    @Override
    public void recordDetail(List<AuxiliarymaterialsBean.Data.Records> recordsList) {
        viewHelper.loadingComplete();
        // A null result leaves the rows and controlView untouched; only the loading indicator is
        // cleared.
        if (recordsList != null) {
            controlView(recordsList.size(), page, swipeRefresh, viewNoData, listener);
            // Page 1 replaces the rows, while later pages from load-more are appended.
            if (page == 1) {
                mAdapter.replaceData(recordsList);
            } else {
                mAdapter.addData(recordsList);
            }
        }
    }

    // 添加监听
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change restarts at page 1 with the full current text, so an emptied
                // box queries with an empty string.
                if (charSequence.length() <= 0) {
                    content = "";
                } else {
                    content = charSequence.toString();
                }
                page = 1;
                mPresenter.submitAuxiliarymaterials(content, page);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.submitAuxiliarymaterials(content, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // For example, with pages 1 and 2 loaded, reaching the bottom requests page 3 for
                // the same search text.
                page = page + 1;
                mPresenter.submitAuxiliarymaterials(content, page);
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

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Initial query with the empty content and page 1, made after initView has built the
        // adapter and helper that recordDetail uses.
        mPresenter.submitAuxiliarymaterials(content, page);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<AuxiliarymaterialsBean.Data.Records, QuickHolder>(R.layout.item_translate) {

            @Override
            protected void bindViewHolder(QuickHolder helper, AuxiliarymaterialsBean.Data.Records item, int postion) {
                // Brand and model are passed through StringUtil.textString before formatting,
                // while the name is formatted as is.
                helper.setText(R.id.tv_brand, String.format("品牌： %s", StringUtil.textString(item.getBrand())))
                        .setText(R.id.tv_name, String.format("%s", item.getName()))
                        .setText(R.id.tv_model, String.format("型号： %s", StringUtil.textString(item.getModel())))
                        .setText(R.id.tv_money, StringUtil.textString(item.getMaxPrice()));

            }

            @Override
            protected void onItemClick(AuxiliarymaterialsBean.Data.Records item, int postion) {

            }
        };
    }

    @Override
    public void getCarError(String stringData) {
        viewHelper.loadingComplete();
        // A failed load-more takes page back one step so the next attempt requests the same page;
        // for example, page 4 failing leaves page at 3, and page 1 never drops below 1.
        if (page > 1) {
            page = page - 1;
        }
    }
}
