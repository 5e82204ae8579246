/*
 * Shows a project's contracts in a paged, searchable, pull-to-refresh list. Each row shows the
 * contract amount, the amount received and one current payment entry, with links to the
 * add-payment, record-payment, payment-detail and contract-detail screens, some of them gated by
 * permissions. Every load goes through mPresenter.listContract using the shared page and whereStr
 * fields, and the presenter answers through listContract, which replaces the rows for page 1 and
 * appends them for later pages. Search, swipe refresh, onResume and the EventBus string "更新回款信息"
 * all reload from page 1. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对甲合同回款管理
 */

public class ContractManangeActivity extends BaseTopBarActivity<ContractPresenter>
        implements ContractView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_search)
    SearchView viewSearch;

    /**
     * Built in initRecyclerView before any request is sent, because the listContract callback
     * writes into it.
     */
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;
    String projectId;
    /**
     * Search text from viewSearch, passed unchanged to every later load. It stays null until the
     * first search, so the first loads are unfiltered.
     */
    String whereStr;
    /**
     * One-based page index shared by all loads. The listContract callback reads it to choose
     * replace or append, so it must be set before each request and left unchanged until the answer
     * arrives.
     */
    int page = 1;

    /**
     * Permission flags read once in initView and then consulted by bindViewHolder for every row.
     */
    boolean isPermissionBack;
    boolean isPermissionCreate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("对甲合同回款管理");
        EventBus.getDefault().register(this);
        // Uses the project id passed in the intent, and falls back to the application-wide project
        // id when it is null or empty.
        projectId = IntentUtil.getInstance().getString(this);
        if (TextUtils.isEmpty(projectId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }
        isPermissionBack = PermissionHelper.getInstance().
                isPermission("project:contractpayment:back");
        isPermissionCreate = PermissionHelper.getInstance().
                isPermission("project:contractpayment:create");

        // Only with contract-create permission does the empty view get an add-contract link and
        // the top bar get an add button, both carrying projectId.
        if (PermissionHelper.getInstance().isPermission("project:contract:create")) {
            viewNoData.setText("暂时还没有合同数据，可以前往"
                    , "添加合同>>", ContractAddActivity.class, projectId);
            setTopRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance().putString("projectId", projectId).goActivity(ContractManangeActivity.this, ContractAddActivity.class);

                }
            });
        } else {
            viewNoData.setText("暂时还没有合同数据");
        }
        initRecyclerView();

        viewSearch.setHint("请输入合同编号或合同名称").onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String where) {
                page = 1;
                whereStr = where;
                // Resets the empty-state text to the plain message, without the add-contract link,
                // for the filtered results.
                viewNoData.setText("暂时还没有合同数据");
                viewHelper.setRefreshing(true);
                mPresenter.listContract(projectId, whereStr, page, 20);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the screen with the current filter, so changes made
        // in the add or detail screens appear.
        page = 1;
        mPresenter.listContract(projectId, whereStr, page, 20);
        MyApplication.getApplication().needUpdate = 0;
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    private void initRecyclerView() {
        // The adapter must exist before the builder below hands it to setLoadMoreWrapper.
        mAdapter = getAdapter();

        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listContract(projectId, whereStr, page, 20);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The page is incremented before the request. For example, after page 2 has
                // loaded, the next load-more asks for page 3, and the callback appends those rows.
                page++;
                mPresenter.listContract(projectId, whereStr, page, 20);

            }
        };

        // The helper starts in the refreshing state, so the spinner shows until the first
        // listContract callback calls loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ContractDetailData, QuickHolder>(R.layout.recycler_item_contract) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ContractDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_start_time, StringUtil.textString(item.getStart()))
                        .setText(R.id.tv_back_money, StringUtil.strToDoubleStrYuan(item.getPaidIn()))
                        .setText(R.id.tv_money, StringUtil.strToDoubleStrYuan(item.getContractAmount()));
                // With no payment entries, the row shows the no-detail block only when the user
                // may create payments, and the add link passes the contract id. Without that
                // permission the block is hidden as well, so only the base info remains.
                if (item.getPaymentList() == null || item.getPaymentList().size() == 0) {
                    //未添加明细
                    helper.setVisibility(true, R.id.ll_no_detail);
                    helper.setVisibility(false, R.id.ll_current_detail);
                    if (isPermissionCreate) {
                        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentUtil.getInstance().putString(item.getId()).goActivity(activity, ContractPaymentAddActivity.class);
                            }
                        });
                        helper.setVisibility(true, R.id.ll_no_detail);
                    } else {
                        helper.setVisibility(false, R.id.ll_no_detail);
                    }
                } else {

                    helper.setVisibility(false, R.id.ll_no_detail);
                    helper.setVisibility(true, R.id.ll_current_detail);

                    // The presenter picks which entry of the list counts as current; the rest of
                    // this branch shows only that one entry.
                    PaymentData data = mPresenter.getCurrentPayment(item.getPaymentList());

                    helper.setText(R.id.tv_detail_count, String.format("回款明细（%s）", item.getPaymentList().size()))
                            .setText(R.id.tv_current_detail_name, "回款名称：" + StringUtil.textString(data.getPaymentName()));

                    // An entry in state "待回款" shows its planned amount and date and, with the back
                    // permission, the record-payment button. Any other state shows the actual
                    // amount and date and hides the button.
                    if ("待回款".equals(data.getState())) {
                        helper.setVisibility(true, R.id.ll_advance);
                        helper.setVisibility(false, R.id.ll_actual);

                        helper.setText(R.id.tv_advance_money, StringUtil.strToDoubleStrYuan(data.getSumPayable()));
                        helper.setText(R.id.tv_advance_time, StringUtil.textString(data.getPaymentDate()));

                        // Visibility of tv_back is set on both paths because recycled holders keep
                        // the previous row's state.
                        if (isPermissionBack) {
                            helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Record-payment receives the current entry as a Serializable
                                    // together with the contract's outstanding amount.
                                    IntentUtil.getInstance().putSerializable(data)
                                            .putString(item.getOutstandingPayment()).goActivity(activity, MoneyBackActivity.class);
                                }
                            });
                            helper.setVisibility(true, R.id.tv_back);
                        } else {
                            helper.setVisibility(false, R.id.tv_back);
                        }
                    } else {
                        helper.setVisibility(false, R.id.ll_advance);
                        helper.setVisibility(true, R.id.ll_actual);

                        helper.setText(R.id.tv_actual_money, StringUtil.strToDoubleStrYuan(data.getAmountReceived()));
                        helper.setText(R.id.tv_actual_time, StringUtil.textString(data.getActualPaymentDate()));

                        helper.setVisibility(false, R.id.tv_back);
                    }

                    helper.getView(R.id.tv_more_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.getInstance().putString(item.getId()).goActivity(activity, ContractPaymentDetailActivity.class);
                        }
                    });
                }

                // The base info area opens the contract detail for every row, whatever its payment
                // state.
                helper.getView(R.id.ll_base_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.getInstance().putString(item.getId()).goActivity(activity, ContractDetailActivity.class);
                    }
                });

            }

            @Override
            protected void onItemClick(ContractDetailData item, int postion) {
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(String msg) {
        if ("更新回款信息".equals(msg)) {
            page = 1;
            mPresenter.listContract(projectId, whereStr, page, 20);
        }
    }

    @Override
    public void listContract(List<ContractDetailData> list) {
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void contractDetail(ContractDetailData detailData) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_manange;
    }

}
