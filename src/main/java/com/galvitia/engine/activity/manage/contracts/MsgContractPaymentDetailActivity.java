/*
 * Lists the payment entries of one contract opened from a message. The id arrives as an intent
 * string, listContractPaymentmsg loads the entries, and listContractPayment rebuilds the list with
 * one ContractPaymentDetailView per entry, numbered from 1. A non-empty id also triggers
 * MsgPresenter.readMsgByContentId under the key "hetongshoukuan". The other view callbacks are
 * empty.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.view.ContractDetailView;
import com.galvitia.engine.widget.contract.ContractPaymentDetailView;

import java.util.List;

public class MsgContractPaymentDetailActivity extends BaseTopBarActivity<ContractDetailPresenter> implements ContractDetailView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    String detailId;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_payment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("回款明细");
        detailId = IntentUtil.getInstance().getString(this);
        // The list request is sent even for an empty id; only the message call below is guarded.
        mPresenter.listContractPaymentmsg(detailId);

        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId("hetongshoukuan", detailId);
        }

    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Sends the list request again with whatever detailId holds at this point.
        mPresenter.listContractPaymentmsg(detailId);
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    @Override
    public void listContractPayment(List<PaymentData> baseData) {
        // Cleared first, so each load replaces the rows instead of adding to them.
        llContent.removeAllViews();
        for (int i = 0; i < baseData.size(); i++) {
            // Each row gets the presenter and the id so it can act on its entry itself, plus its
            // 1-based position.
            ContractPaymentDetailView view = new ContractPaymentDetailView(activity, mPresenter, detailId);
            view.setData(baseData.get(i), i + 1);
            view.setButton();
            llContent.addView(view);
        }

    }

    @Override
    public void ContractPayment(PaymentData contractPayment) {
    }

    @Override
    public void changeSuccess() {

    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto data) {

    }
}
