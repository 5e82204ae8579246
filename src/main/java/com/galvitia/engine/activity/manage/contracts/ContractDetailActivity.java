/*
 * Shows one contract read-only, fetched by the id passed as the intent's string extra. initData
 * asks ContractPresenter.contractsDetail for it, and the answer arrives in contractDetail, which
 * fills every label and rebuilds the attachment rows. The top-right edit button appears only when
 * PermissionHelper grants "project:contract:update"; it opens ContractDetailEditActivity with the
 * same id.
 */
package com.galvitia.engine.activity.manage.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.widget.FileShowView;

import java.util.List;

public class ContractDetailActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {

    @BindView(R.id.et_num)
    TextView etNum;
    @BindView(R.id.et_a_uint)
    TextView etAUint;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.et_retention)
    TextView etRetention;
    @BindView(R.id.et_warranty)
    TextView etWarranty;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.tv_contract_createdBy)
    TextView tvContractCreatedBy;
    String detailId;
    ContractDetailData detail;
    String outstandingPayment;
    boolean isUpdate = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("合同明细");
        // Read in initView because initData uses it right after to request the detail.
        detailId = IntentUtil.getInstance().getString(this);
        isUpdate = PermissionHelper.getInstance().isPermission("project:contract:update");
        if (isUpdate) {
            setTopRightButton("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same id on so the edit screen loads the same contract.
                    IntentUtil.getInstance().putString(detailId).goActivity(activity, ContractDetailEditActivity.class);
                }
            });
        } else {
            // Without the update permission the right button is hidden.
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.contractsDetail(detailId);
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    @Override
    public void contractDetail(ContractDetailData contractData) {
        detail = contractData;
        // Kept from the latest detail response; each new delivery overwrites it.
        outstandingPayment = detail.getOutstandingPayment();
        etNum.setText(StringUtil.textString(detail.getNum()));
        etAUint.setText(StringUtil.textString(detail.getOppositeUnit()));
        etName.setText(StringUtil.textString(detail.getName()));
        etMoney.setText(StringUtil.textString(detail.getContractAmount()));
        etRetention.setText(StringUtil.textString(detail.getRetentionMoney()));
        tvEndTime.setText(StringUtil.textString(detail.getEnd()));
        etWarranty.setText(StringUtil.textString(detail.getWarranty()));
        etContent.setText(StringUtil.textString(detail.getContent()));
        tvContractCreatedBy.setText(StringUtil.textString(detail.getCreateName()));

        // Clearing first means a second delivery of the detail replaces the attachment rows
        // instead of doubling them.
        llFuJianWeb.removeAllViews();
        if (detail.getFiles() != null && detail.getFiles().size() > 0) {
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileShowView fileShowView = new FileShowView(this);
                // Each row gets the whole file list plus its own index i. A null or empty list
                // leaves the section empty.
                fileShowView.setData(detail.getFiles(), i, 1);
                fileShowView.setViewListener(this);
                llFuJianWeb.addView(fileShowView);
            }
        }
    }

    /**
     * No-op: this screen shows a single contract, not a list.
     */
    @Override
    public void listContract(List<ContractDetailData> contractList) {

    }
}
