/*
 * Shows a single labor contract payment opened from a message. The id comes from the launching
 * intent, ContractDetailPresenter.listLaborContractPaymentmsg fetches that payment, and the result
 * arrives in ContractPayment, which renders one row with its action button. When an id is present,
 * the message tied to it is also marked read through a separate MsgPresenter. The other
 * ContractDetailView callbacks do nothing on this screen.
 */
package com.galvitia.engine.activity.manage.contractslabor;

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
import com.galvitia.engine.widget.contract.LaborContractPaymentDetailView;

import java.util.List;

public class MsgLaborContractPaymentDetailActivity extends BaseTopBarActivity<ContractDetailPresenter> implements ContractDetailView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * 用于传递的参数
     */
    String detailId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("付款计划明细");
        //获取传递的参数
        detailId = IntentUtil.getInstance().getString(this);
        // The same request is also sent from initData, so the presenter can be called more than
        // once per launch. Each answer rebuilds the content.
        mPresenter.listLaborContractPaymentmsg(detailId);
        // An empty or null id skips only the read call; the load request above is still sent with
        // it.
        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId("laowuhetong", detailId);
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.listLaborContractPaymentmsg(detailId);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mag_labor_contract_payment_detail;
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    @Override
    public void changeSuccess() {

    }

    @Override
    public void listContractPayment(List<PaymentData> list) {

    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto contractPaymentRestData) {

    }

    @Override
    public void ContractPayment(PaymentData data) {
        // Clearing happens before the null check, so a null answer leaves the screen empty rather
        // than keeping an earlier row.
        llContent.removeAllViews();
        if (data == null) {
            return;
        }
        LaborContractPaymentDetailView view = new LaborContractPaymentDetailView(activity, mPresenter, detailId);
        // The index is always 1 because this screen holds exactly one payment. setButton is called
        // here but not on the list screen.
        view.setData(data, 1);
        view.setButton();
        llContent.addView(view);
    }
}
