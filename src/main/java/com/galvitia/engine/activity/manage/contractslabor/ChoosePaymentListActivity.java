/*
 * Lets the user pick at most one payment plan of a labor contract and returns the choice over
 * EventBus. initView reads the preselected plan, the payer id and the project from the intent,
 * builds the list, and asks the presenter for the plans; pull-to-refresh repeats that request. The
 * loaded list is shown through listContractPayment. The shared field choosePlan drives the row
 * check icons, the confirm button colour and the event payload. Both bottom buttons post an
 * EventBusEntityNew with code 2 and then close the screen.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择付款计划
 */
public class ChoosePaymentListActivity extends BaseTopBarActivity<ContractDetailPresenter> implements ContractDetailView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.tv_dont_contract)
    TextView tvDontContract;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;

    /**
     * Current selection, matched to rows by id and not by reference; null means nothing is
     * selected. It starts from the intent, changes on item taps, and is cleared when a reloaded
     * list lacks its id.
     */
    PaymentData choosePlan;
    ProjectItemData project;
    /**
     * Passed through unchanged into every event this screen posts, so the receiver knows which
     * payer the choice belongs to.
     */
    String payerId;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("关联付款计划");
        // The unkeyed serializable extra is the previously linked plan and may be null, which the
        // row binder and onItemClick both allow for.
        choosePlan = (PaymentData) IntentUtil.getInstance().getSerializableExtra(this);
        payerId = IntentUtil.getInstance().getString(this);
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra("project", activity);
        initRecyclerView();
        // The same request is issued by the pull-to-refresh listener, so a refresh reloads exactly
        // what the first load did.
        mPresenter.listLaborPaymentPlan(project.getId(), payerId);
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listLaborPaymentPlan(project.getId(), payerId);
            }
        };
        // setRefreshing(true) shows the spinner before the first result arrives, and
        // loadingComplete in listContractPayment ends it.
        viewHelper = RecyclerViewHelper
                .builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter)
                .setOnRefreshListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<PaymentData, QuickHolder>(R.layout.item_payplan_layout) {
            @Override
            protected void bindViewHolder(QuickHolder helper, PaymentData item, int postion) {
                helper.setText(R.id.tv_plan_name, StringUtil.textString(item.getPaymentName()))
                        .setText(R.id.tv_amount, "应付金额：" + StringUtil.textString(item.getSumPayable()))
                        .setText(R.id.tv_time, "应付时间：" + StringUtil.textString(item.getPaymentDate()))
                        .setText(R.id.tv_reason, "事由：" + StringUtil.textString(item.getReason()))
                        .setText(R.id.tv_creatby, String.format("由%s创建", StringUtil.textString(item.getCreateName())))
                        .setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getCreateName())));
                ImageView iv = helper.getView(R.id.iv_select);
                // Ids are compared so that the plan from the intent matches its freshly loaded
                // copy. Only the row with the chosen id gets the choose icon; all others get the
                // default one.
                if (null != choosePlan) {
                    if (item.getId().equals(choosePlan.getId())) {
                        iv.setBackground(getResources().getDrawable(R.mipmap.icon_contact_choose));
                    } else {
                        iv.setBackground(getResources().getDrawable(R.mipmap.icon_contact_defalt));
                    }
                } else {
                    iv.setBackground(getResources().getDrawable(R.mipmap.icon_contact_defalt));
                }
            }

            @Override
            protected void onItemClick(PaymentData item, int postion) {
                // Tapping the selected row clears the selection, and tapping any other row
                // replaces it, so at most one plan is ever selected. The whole list is redrawn
                // because both the old and the new row change icon.
                if (null != choosePlan && item.getId().equals(choosePlan.getId())) {
                    choosePlan = null;
                } else {
                    choosePlan = item;
                }
                upButtonState();
                this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto data) {

    }

    @Override
    public void listContractPayment(List<PaymentData> list) {
        viewHelper.loadingComplete();
        // A null result is treated as an empty list so that the size check and replaceData below
        // still work.
        if (null == list)
            list = new ArrayList<>();
        // If the preselected plan is no longer among the loaded plans, it is dropped so that
        // confirm cannot send a plan the user cannot see. For example, a selected id "A" with a
        // loaded list of "B" and "C" leaves choosePlan null.
        if (null != choosePlan) {
            boolean isNull = true;
            for (PaymentData entity : list) {
                if (entity.getId().equals(choosePlan.getId())) {
                    isNull = false;
                    break;
                }
            }
            if (isNull) {
                choosePlan = null;
            }
        }
        // The selection may have just been cleared above, so the button colour is recomputed
        // before the list is shown.
        upButtonState();
        controlView(list.size(), swipeRefresh, viewNoData, listener);
        mAdapter.replaceData(list);
    }

    @Override
    public void ContractPayment(PaymentData data) {

    }

    @Override
    public void changeSuccess() {

    }

    /**
     * Only the colour changes: blue338 with no selection and blue015 with one. The button stays
     * clickable, so onClick does its own null check.
     */
    public void upButtonState() {
        if (null == choosePlan) {
            tvContract.setBackgroundColor(getResources().getColor(R.color.blue338));
        } else {
            tvContract.setBackgroundColor(getResources().getColor(R.color.blue015));
        }
    }

    /**
     * Confirm requires a selection and sends it. The other button sends a null plan, so the
     * receiver can tell that the link should be removed. Both events carry code 2 and the payer
     * id, and both close the screen after posting.
     */
    @OnClick({R.id.tv_contract, R.id.tv_dont_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contract:
                if (null == choosePlan) {
                    toastShow("请选择付款计划");
                    return;
                }
                EventBusEntityNew ebe = new EventBusEntityNew(2);
                ebe.setPaymentDataEntity(choosePlan);
                ebe.setPayerId(payerId);
                EventBus.getDefault().post(ebe);
                finish();
                break;
            case R.id.tv_dont_contract:
                EventBusEntityNew ebe2 = new EventBusEntityNew(2);
                ebe2.setPaymentDataEntity(null);
                ebe2.setPayerId(payerId);
                EventBus.getDefault().post(ebe2);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_choose_payment_list;
    }
}
