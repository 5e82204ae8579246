/*
 * Lists the current project's invoices in pages, filtered by the search box, and opens a selected
 * invoice's detail screen. page and promoter are shared by every request: a refresh or a search
 * edit resets page to 1, and load-more increments it. The presenter answers through listReceipt,
 * which replaces the rows for page 1 and appends them for later pages. Whether the add button and
 * the "add invoice" link are shown depends on the project:invoice:create permission.
 */
package com.galvitia.engine.activity.manage.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.receipt.ReceiptDetailData;
import com.galvitia.engine.presenter.ReceiptPresenter;
import com.galvitia.engine.view.ReceiptView;
import com.galvitia.engine.widget.NoDataView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class ReceiptManangeActivity extends BaseTopBarActivity<ReceiptPresenter> implements ReceiptView {


    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * One-based page number; it must match the page the presenter is answering so listReceipt can
     * choose between replacing and appending.
     */
    int page = 1;
    /**
     * Search text sent with every request; it is "" when the box is empty.
     */
    String promoter = "";
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Created in initRecyclerView, which initView runs before adding the search watcher, so the
     * watcher never sees a null listener.
     */
    private ScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("发票管理");
        initRecyclerView();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goActivity(ReceiptManangeActivity.this,ReceiptAddActivity.class);
            }
        });

        // Without the create permission, the add button is hidden and the empty-list message has
        // no link to the add screen.
        if (PermissionHelper.getInstance().isPermission("project:invoice:create")) {
            viewNoData.setText("暂时还没有发票数据，可以前往","添加发票>>",ReceiptAddActivity.class);
            fab.show();
        }else {
            fab.hide();
            viewNoData.setText("暂时还没有发票数据");
        }

        addTextChangedListener();
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both branches end up with the box's text; a cleared box gives promoter = "".
                if (charSequence.length() <= 0) {
                    promoter = "";
                } else {
                    promoter = charSequence.toString();
                }
                // Each edit triggers a page-1 request; typing "abc" sends three requests, one for
                // "a", "ab" and "abc".
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Resets to the first page so that listReceipt replaces the adapter contents instead of
        // appending to them.
        page = 1;
        mPresenter.listReceipt(MyApplication.getApplication().getProjectId(),
                promoter, page);
    }


    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listReceipt(MyApplication.getApplication().getProjectId(),
                        promoter, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Incremented before the request; after page 1 has loaded, scrolling to the end
                // asks for page 2, and its rows are appended.
                page++;
                mPresenter.listReceipt(MyApplication.getApplication().getProjectId(),
                        promoter, page);
            }
        };
        // setRefreshing(true) shows the refresh spinner for the first load, and loadingComplete in
        // listReceipt clears it.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }


    @Override
    protected ReceiptPresenter createPresenter() {
        return new ReceiptPresenter(this, this);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<ReceiptDetailData,QuickHolder>(R.layout.recycler_item_receipt) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ReceiptDetailData item, int postion) {
                helper.setText(R.id.tv_create_unit, item.getIssuingOffice())
                        .setText(R.id.tv_get_unit, item.getReceivingUnit());
                // The cancel marker is shown only for state "1", the same value that hides the
                // void and edit controls on the detail screen.
                helper.setVisibility("1".equals(item.getState()),R.id.iv_cancel);
            }

            @Override
            protected void onItemClick(ReceiptDetailData item, int postion) {
                // The id put here is the one ReceiptDetailActivity reads with getString.
                IntentUtil.getInstance().putString(item.getId()).goActivity(ReceiptManangeActivity.this,ReceiptDetailActivity.class);
            }
        };
    }






    @Override
    public void listReceipt(List<ReceiptDetailData> data) {
        // Ends the loading indicator, then gives controlView the batch size, the current page and
        // the refresh, no-data and scroll objects.
        viewHelper.loadingComplete();
        controlView(data.size(),page,swipeRefresh,viewNoData,listener);
        // On page 1, replacing the rows drops any rows from an earlier search; later pages are
        // appended after the rows already shown.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void receiptDetail(ReceiptDetailData data) {}

    @Override
    protected int getLayoutView() {
        return R.layout.activity_receipt_manange;
    }
}
