/*
 * Shows a menu screen with two entries that open either the ContractManangeActivity list or the
 * LaborContractManangeActivity list. The screen has no presenter and loads no data.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivity;

public class ContractTypeChooseActivity extends BaseTopBarActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("合同管理");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because the screen only navigates.
        return null;
    }

    @OnClick({R.id.ll_duijia_contract, R.id.ll_labor_contract})
    public void onClick(View view) {
        // Each row opens its list screen on top of this one without closing the menu, so back
        // returns here.
        switch (view.getId()) {
            case R.id.ll_duijia_contract:
                IntentUtil.getInstance().goActivity(activity, ContractManangeActivity.class);
                break;
            case R.id.ll_labor_contract:
                IntentUtil.getInstance().goActivity(activity, LaborContractManangeActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_contract_type_choose;
    }
}
