/*
 * Edits an existing team. initData reads a TeamEntity from the intent and fills in the name,
 * contact and phone. On submit, four fields, including an SMS code, are checked, written back into
 * that same entity, and sent through companyEdit. If the intent carried no entity, the verify
 * button does nothing. The code countdown started by tv_get_code is stopped in onDestroy.
 */
package com.galvitia.engine.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;

/**
 * 描述:修改团队
 */
public class TeamVerifyEditActivity extends BaseTopBarActivity<TeamVerifyPresenter> {

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_charger)
    ClearEditText etCharger;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Null when the intent held no TeamEntity. The btn_verify guard relies on that before
     * verifyViewClicked uses it.
     */
    TeamEntity detail;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("编辑团队/企业");

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // If the extra is missing, the fields keep their layout defaults and detail stays null.
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail == null) {
            return;
        }
        etName.setText(detail.getName());
        etCharger.setText(detail.getContacts());
        etPhone.setText(detail.getContactNumber());


    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this);
    }

    public void verifyViewClicked() {
        String companyName = etName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            etName.setShakeAnimation();
            return;
        }

        // contacts holds the etCharger text and is saved through setContacts.
        String contacts = etCharger.getText().toString();
        if (TextUtils.isEmpty(contacts)) {
            etCharger.setShakeAnimation();
            return;
        }

        // The phone here only has to be non-empty. The 11-character rule applies only when a code
        // is requested.
        String contactNumber = etPhone.getText().toString();
        if (TextUtils.isEmpty(contactNumber)) {
            etPhone.setShakeAnimation();
            return;
        }


        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            etCode.setShakeAnimation();
            return;
        }

        // The loaded entity is changed in place, so any fields the form does not show keep the
        // values that arrived with the intent.
        detail.setName(companyName);
        detail.setContactNumber(contactNumber);
        detail.setContacts(contacts);
        // createdBy is overwritten with the current login id before the edit is sent.
        detail.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        detail.setCode(code);

        mPresenter.companyEdit(detail);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that downTimeView started on tvGetCode.
        mPresenter.stopTime();
    }

    @OnClick({R.id.btn_verify, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                if (detail == null) {
                    return;
                }
                verifyViewClicked();
                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString();
                // Only exactly 11 characters pass before a code is requested and the countdown
                // starts.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toastError("手机号码不正确");
                    etPhone.setShakeAnimation();
                    return;
                }
                mPresenter.getVerifyCode(phone);
                mPresenter.downTimeView(tvGetCode);
                break;
            default:
                break;
        }


    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit;
    }


}
