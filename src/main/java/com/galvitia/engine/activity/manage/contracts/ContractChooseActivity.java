/*
 * Lists the contracts of the application's current project and lets the user pick one or add a new
 * one. initData and pull-to-refresh both call listProjectContracts, and the presenter answers
 * through listContract, which fills the QuickAdapter. Tapping a row posts that ContractDetailData
 * on the default EventBus and closes the screen, so the choice reaches whichever subscriber is
 * registered for that type. The bottom button opens ContractAddActivity instead.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择合同
 */
public class ContractChooseActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Stays at 1 here, so listContract replaces the adapter contents on every load rather than
     * appending.
     */
    int page = 1;
    private ScrollListener listener;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("合同选择");
        btnBottom.setText("添加合同");
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Loads the project from MyApplication, not from the intent, so the list always matches
        // the globally selected project.
        mPresenter.listProjectContracts(MyApplication.getApplication().getProjectId());
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listProjectContracts(MyApplication.getApplication().getProjectId());
            }
        };
        // Starts in the refreshing state; listContract ends it with loadingComplete once the first
        // result arrives.
        viewHelper = RecyclerViewHelper.builder().
                setSwipeRefresh(swipeRefresh).
                openLoadAnimation().setRefreshing(true).
                setRecyclerViewStyle(this, recyclerView).
                setRecyclerViewAdapter(mAdapter).
                setOnRefreshListener(listener);
    }

    /**
     * 创建Adapter
     *
     * @return QuickAdapter
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<ContractDetailData, QuickHolder>(R.layout.recycler_item_contract_choose) {

            @Override
            protected void bindViewHolder(QuickHolder helper, ContractDetailData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName())).
                        setText(R.id.tv_start_time, StringUtil.textString(item.getStart())).
                        setText(R.id.tv_num, "合同编号:\t" + StringUtil.textString(item.getNum())).
                        setText(R.id.tv_money, "合同金额:\t" + StringUtil.textString(item.getContractAmount()));
                // tv_in is set visible on every bind, so a recycled row never keeps it hidden.
                helper.setVisibility(true, R.id.tv_in);
            }

            @Override
            protected void onItemClick(ContractDetailData item, int postion) {
                // The whole item is posted rather than its id, so the receiver gets every field
                // without a second request.
                EventBus.getDefault().post(item);
                ContractChooseActivity.this.finish();
            }
        };
    }

    @Override
    public void listContract(List<ContractDetailData> contractList) {
        viewHelper.loadingComplete();
        // controlView gets the result size and page, so an empty first page can bring up the
        // no-data view and stop further loading.
        controlView(contractList.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(contractList);
        } else {
            mAdapter.addData(contractList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void contractDetail(ContractDetailData contractData) {

    }

    @OnClick({R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // No result is awaited; this list is not reloaded when the add screen returns,
                // except by pull-to-refresh.
                IntentUtil.getInstance().goActivity(this, ContractAddActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }
}
