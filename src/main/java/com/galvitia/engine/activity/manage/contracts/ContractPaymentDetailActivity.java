/*
 * Lists all payment entries of one contract as a stack of ContractPaymentDetailView rows. With
 * payment-create permission, a top-right button opens ContractPaymentAddActivity for the same
 * contract. The contract id is read from the intent in initView, and
 * mPresenter.listContractPayment is requested from both initView and initData. The presenter
 * answers through listContractPayment, which rebuilds the stack from scratch.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;
import com.galvitia.engine.widget.contract.ContractPaymentDetailView;

import java.util.List;

/**
 * 回款明细
 */

public class ContractPaymentDetailActivity extends  BaseTopBarActivity<ContractDetailPresenter>
        implements ContractDetailView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Contract id passed to the presenter, to each row and to the add screen.
     */
    String detailId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("回款明细");
        detailId = IntentUtil.getInstance().getString(this);
        mPresenter.listContractPayment(detailId);

        if (PermissionHelper.getInstance().isPermission("project:contractpayment:create")) {
            setTopRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance().putString(detailId).goActivity(activity, ContractPaymentAddActivity.class);
                }
            });
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.listContractPayment(detailId);
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    @Override
    public void listContractPayment(List<PaymentData> list) {
        // All rows are cleared first, so the repeated requests never leave duplicates.
        llContent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each row gets the presenter and contract id, plus a one-based position (1, 2, 3…)
            // from its place in the list.
            ContractPaymentDetailView detailView = new   ContractPaymentDetailView(activity, mPresenter, detailId);
            detailView.setData(list.get(i), i + 1);
            llContent.addView(detailView);
        }
    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto paymentDto) {

    }

    @Override
    public void ContractPayment(PaymentData paymentData) {

    }

    @Override
    public void changeSuccess() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_payment_detail;
    }
}
