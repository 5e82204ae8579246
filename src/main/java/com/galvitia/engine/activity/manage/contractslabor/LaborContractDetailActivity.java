/*
 * Shows one contract read-only: the id comes in through the intent, the presenter is asked for its
 * detail, and the contractDetail callback fills the text views and rebuilds the attachment rows.
 * An edit button in the top bar opens LaborContractEditActivity with the same id, but only when
 * the user holds the "project:contract:update" permission; otherwise the right-hand button is
 * hidden.
 */
package com.galvitia.engine.activity.manage.contractslabor;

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

/**
 * 文件描述： 劳务合同详情
 */
public class LaborContractDetailActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {

    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_contract_amount)
    TextView tvContractAmount;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;
    @BindView(R.id.tv_contract_oppositeUnitName)
    TextView tvContractOppositeUnitName;
    @BindView(R.id.tv_contract_oppositeUser)
    TextView tvContractOppositeUser;
    @BindView(R.id.tv_contract_responsibleUser)
    TextView tvContractResponsibleUser;
    @BindView(R.id.tv_contract_remark)
    TextView tvContractRemark;
    @BindView(R.id.tv_contract_createdBy)
    TextView tvContractCreatedBy;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    /**
     * Contract id read from the starting intent in initView; initData sends it to the presenter
     * and the edit button forwards it unchanged.
     */
    String detailId;

    /**
     * Checked once in initView, so a permission change while this screen is open does not add or
     * remove the edit button.
     */
    boolean isUpdate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("合同详情");
        detailId = IntentUtil.getInstance().getString(this);
        isUpdate = PermissionHelper.getInstance().isPermission("project:contract:update");
        if (isUpdate) {
            setTopRightButton("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance()
                            .putString(detailId)
                            .goActivity(activity, LaborContractEditActivity.class);
                }
            });
        } else {
            // Without the update permission the inherited right-hand top-bar view is hidden rather
            // than left with a stale label or action.
            tvRight.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // initData runs after initView has set detailId, so the request always carries the id from
        // the intent; the answer comes back through contractDetail.
        mPresenter.contractsDetail(detailId);

    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_labor_contract_detail;
    }

    /**
     * The contract list callback of ContractView has no use on a single-contract screen, so it is
     * left empty.
     */
    @Override
    public void listContract(List<ContractDetailData> list) {

    }

    @Override
    public void contractDetail(ContractDetailData data) {
        // StringUtil.textString wraps every getter before setText, so a missing value from the
        // server does not reach the TextView as a raw null.
        tvContractName.setText(StringUtil.textString(data.getName()));
        tvContractAmount.setText(StringUtil.textString(data.getContractAmount()));
        tvContractTime.setText(StringUtil.textString(data.getStart()));
        tvContractNum.setText(StringUtil.textString(data.getNum()));
        tvContractOppositeUnitName.setText(StringUtil.textString(data.getOppositeUnitName()));
        tvContractOppositeUser.setText(StringUtil.textString(data.getOppositeUser()));
        tvContractResponsibleUser.setText(StringUtil.textString(data.getResponsibleUserName()));
        tvContractRemark.setText(StringUtil.textString(data.getContent()));
        tvContractCreatedBy.setText(StringUtil.textString(data.getCreateName()));
        // Clearing first keeps a repeated detail callback from stacking a second copy of every
        // attachment row.
        llFuJianWeb.removeAllViews();
        if (data.getFiles()!=null&&data.getFiles().size()>0){
            // One FileShowView is made per attachment; each receives the whole file list plus its
            // own index and uses this activity as its view listener.
            for (int i = 0; i < data.getFiles().size(); i++) {
                FileShowView view = new FileShowView(this);
                view.setData(data.getFiles(),i,1);
                view.setViewListener(this);
                llFuJianWeb.addView(view);
            }
        }
    }

}
