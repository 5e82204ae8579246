/*
 * Shows one labor contract's payment plan. initView reads the contract id from the launching
 * intent, and initData asks ContractDetailPresenter for the plan. The presenter answers through
 * listLaborContractPayment, which fills in the total and paid amounts and rebuilds one
 * LaborContractPaymentDetailView row per payment. The contract amount is kept in
 * laborContractDetail; every row receives it, and the bottom bar forwards it with the id to
 * LaborContractPaymentAddActivity. The other ContractDetailView callbacks do nothing on this
 * screen.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;
import com.galvitia.engine.widget.contract.LaborContractPaymentDetailView;

import java.util.List;

public class LaborContractPaymentDetailActivity extends BaseTopBarActivity<ContractDetailPresenter> implements ContractDetailView {

    @BindView(R.id.tv_contract_amount)
    TextView tvContractAmount;
    @BindView(R.id.tv_contract_actual_amount)
    TextView tvContractActualAmount;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * 用于传递的参数
     */
    String detailId;
    /**
     * Only the contract amount from the latest response is copied into it. A tap on the bottom bar
     * before any response arrives forwards it with no amount set here.
     */
    ContractDetailData laborContractDetail = new ContractDetailData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("付款计划详情");
        //获取传递的参数
        detailId = IntentUtil.getInstance().getString(this);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.listLaborContractPayment(detailId);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_labor_contract_payment_detail;
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    @OnClick(R.id.ll_bottom)
    public void onClick() {
        IntentUtil.getInstance()
                .putString(detailId)
                .putSerializable(laborContractDetail)
                .goActivity(activity, LaborContractPaymentAddActivity.class);
    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto contractPaymentRestData) {
        // Copied before the rows are built, because each row gets this same object through
        // setAmount.
        laborContractDetail.setContractAmount(contractPaymentRestData.getContractAmount());
        tvContractAmount.setText(String.format("%s元", StringUtil.textString(contractPaymentRestData.getContractAmount())));
        tvContractActualAmount.setText(String.format("%s元", StringUtil.textString(contractPaymentRestData.getSumActualAmount())));
        // Clearing first means a repeated response replaces the rows instead of adding to them.
        // When the list is null, the screen keeps the amounts but shows no rows.
        llContent.removeAllViews();
        List<PaymentData> contractPaymentList = contractPaymentRestData.getContractPaymentList();
        if (contractPaymentList == null) {
            return;
        }
        for (int i = 0; i < contractPaymentList.size(); i++) {
            LaborContractPaymentDetailView view = new LaborContractPaymentDetailView(activity, mPresenter, detailId);
            // Rows are numbered from 1, so the third payment (i = 2) is shown as item 3.
            view.setData(contractPaymentList.get(i), i + 1);
            view.setAmount(laborContractDetail);
            llContent.addView(view);
        }
    }

    @Override
    public void listContractPayment(List<PaymentData> list) {

    }

    @Override
    public void ContractPayment(PaymentData paymentData) {

    }

    @Override
    public void changeSuccess() {

    }

}
