/*
 * Collects one or more payment entries for a contract and submits them in a single call. The
 * contract id comes from the intent in initData. Rows are made by getNewContractPayView, which
 * numbers each row, gives it a remove callback and records it in payViewList, while the caller
 * places it in llContent. The bottom button runs checkData, which gathers the entries, requires at
 * least one and a name on each, and passes them to mPresenter.saveContractPayments.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.widget.contract.ContractPaymentAddView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加回款
 */

public class ContractPaymentAddActivity extends BaseTopBarActivity<ContractDetailPresenter> {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;

    /**
     * Holds the row views in the same order as llContent; positions in this list drive the row
     * numbers.
     */
    List<ContractPaymentAddView> payViewList = new ArrayList<>();
    String detailId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加回款");
        btnBottom.setText("确认添加");
        // The form opens with one row already present.
        ContractPaymentAddView paymentAddView = getNewContractPayView();
        llContent.addView(paymentAddView);
        rlEnclosureDivider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        detailId = IntentUtil.getInstance().getString(this);
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this);
    }

    private ContractPaymentAddView getNewContractPayView() {
        ContractPaymentAddView paymentAddView = new ContractPaymentAddView(this);
        // The index is one more than the row count before adding. With two rows, the new one
        // becomes 3.
        paymentAddView.setIndex(payViewList.size() + 1);
        paymentAddView.setViewListener(this,2);
        paymentAddView.setListener(new ContractPaymentAddView.OnClickListener() {
            @Override
            public void removeView(View view) {
                // Removal updates both the container and the list, hides the divider once no rows
                // remain, and renumbers the survivors 1..n. Removing row 2 of 3 turns row 3 into
                // row 2.
                llContent.removeView(view);
                payViewList.remove(view);
                if(llContent.getChildCount()==0){
                    rlEnclosureDivider.setVisibility(View.GONE);
                }else {
                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < payViewList.size(); i++) {
                    ContractPaymentAddView view1 = payViewList.get(i);
                    view1.setIndex(i+1);
                }
            }
        });
        payViewList.add(paymentAddView);
        return paymentAddView;
    }


    /**
     * Rows whose getPaymentData returns null are skipped. Each kept entry is tagged with detailId
     * as its contract id before saving.
     */
    private List<PaymentData> getPaymentList() {
        List<PaymentData> paymentDatas = new ArrayList<>();
        for (ContractPaymentAddView addView : payViewList) {
            if (addView.getPaymentData() != null) {
                PaymentData paymentData = addView.getPaymentData();
                paymentData.setContractId(detailId);
                paymentDatas.add(paymentData);
            }
        }
        return paymentDatas;
    }

    private void checkData() {
        List<PaymentData> paymentDatas = getPaymentList();
        if (paymentDatas.size() == 0) {
            toastError("至少添加一条回款明细");
            return;
        }
        for (int i = 0; i < paymentDatas.size(); i++) {
            String paymentName = paymentDatas.get(i).getPaymentName();
            if (StringUtil.isEmpty(paymentName)) {
                // The number in the message counts only the rows that returned data, in display
                // order.
                toastShow("回款明细" + (i+1) + "未填写回款名称");
                return;
            }
        }
        mPresenter.saveContractPayments(paymentDatas);

    }

    @OnClick({R.id.tv_add, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Adding a row appends it to the end and shows the divider again, since it is hidden
            // after the last row is removed.
            case R.id.tv_add:
                ContractPaymentAddView addView = getNewContractPayView();
                llContent.addView(addView);
                rlEnclosureDivider.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_payment_add;
    }
}
