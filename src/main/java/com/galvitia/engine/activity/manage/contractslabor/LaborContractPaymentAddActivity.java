/*
 * Collects one or more payment-plan entries for a labor contract and saves them through
 * ContractDetailPresenter. The contract id, and optionally the whole contract, are read from the
 * launching intent, and one entry view is shown at start. Each tap on tv_add appends another
 * entry. payViewList mirrors the entries in llContent in the same order, and each entry's index is
 * its one-based position; removing an entry renumbers the rest. An EventBus event of type 2
 * delivers items to one entry chosen by that index, and confirming gathers and validates the
 * entries before saving.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.entity.eventbus.EventBusStaffEntity;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.widget.contract.LaborContractPaymentAddView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaborContractPaymentAddActivity extends BaseTopBarActivity<ContractDetailPresenter> {
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_contract_money)
    TextView tvContractMoney;

    String detailId;

    /**
     * Position i holds the entry numbered i+1; the event lookup and the validation messages both
     * depend on this matching the on-screen order.
     */
    List<LaborContractPaymentAddView> payViewList = new ArrayList<>();
    ContractDetailData laborContractDetail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_labor_contract_payment_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加付款计划");
        EventBus.getDefault().register(this);
        btnBottom.setText("确认添加");
        // This contract id is stamped into every PaymentData before saving.
        detailId = IntentUtil.getInstance().getString(this);
        laborContractDetail = (ContractDetailData) IntentUtil.getInstance().getSerializableExtra(this);

        LaborContractPaymentAddView paymentView = getNewContractPayView();
        llContent.addView(paymentView);

        // The contract object is optional; without it the top strip with the contract amount is
        // hidden.
        if (laborContractDetail != null){
            tvContractMoney.setText(String.format("%s元", StringUtil.textString(laborContractDetail.getContractAmount())));
            llTop.setVisibility(View.VISIBLE);
        }else {
            llTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(EventBusStaffEntity eventBusEntity) {
        // Type 2 matches the code passed to setViewListener below; detailCount is the entry's
        // one-based index, so a count of 3 targets payViewList.get(2).
        if (eventBusEntity.getType() == 2){
            if (payViewList != null && payViewList.get(eventBusEntity.getDetailCount()-1) != null){
                payViewList.get(eventBusEntity.getDetailCount() - 1).setCopyer(eventBusEntity.getItems());
            }
        }
    }

    @OnClick({R.id.tv_add, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
               checkData();
                break;
            case R.id.tv_add:
                LaborContractPaymentAddView paymentView = getNewContractPayView();
                llContent.addView(paymentView);
                break;
        }
    }

    private LaborContractPaymentAddView getNewContractPayView(){
        LaborContractPaymentAddView paymentView = new LaborContractPaymentAddView(this);
        // Index is the list size plus one, taken before the entry is added, so the first entry is
        // 1 and the third is 3.
        paymentView.setIndex(payViewList.size()+1);
        paymentView.setViewListener(this,2);
        paymentView.setListener(new LaborContractPaymentAddView.OnClickListener() {
            @Override
            public void removeView(View view) {
                llContent.removeView(view);
                // The view is removed from both the layout and the list, then all indexes are
                // renumbered: removing entry 2 of 3 turns the old entry 3 into 2.
                payViewList.remove(view);
                for (int i=0;i<payViewList.size();i++){
                    payViewList.get(i).setIndex(i+1);
                }
            }
        });
        payViewList.add(paymentView);
        return paymentView;
    }

    private List<PaymentData> getPaymentList(){
        List<PaymentData> list = new ArrayList<>();
        for (LaborContractPaymentAddView view : payViewList) {
            // Entries whose getPaymentData returns null are left out; each included item gets the
            // contract id from the intent.
            if (view.getPaymentData() != null) {
                PaymentData paymentData = view.getPaymentData();
                paymentData.setContractId(detailId);
                list.add(paymentData);
            }
        }
        return list;
    }

    private void checkData() {

        List<PaymentData> list = getPaymentList();
        // The validation numbers follow the on-screen indexes. Entries without payment data are
        // skipped but still counted.
        if (list.size() == 0){
            toastShow("至少添加一条付款计划");
            return;
        }
        for (int i = 0; i < payViewList.size(); i++) {
            PaymentData data = payViewList.get(i).getPaymentData();
            // Only entries that returned data are checked, and the first one with an empty payment
            // name stops the save.
            if (data != null && StringUtil.isEmpty(data.getPaymentName())){
                toastShow("付款计划" + (i + 1) + "未填写付款名称");
                return;
            }
        }
        // The list saved is the one built at the start of the check, with the contract id already
        // set on each item.
        mPresenter.saveContractPayments(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
