/*
 * Shows the signed-in phone number and, when the confirm button is tapped, hands the typed
 * password to the presenter's account deletion call. An empty password is stopped here and never
 * sent.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.PasswordEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.UserPresenter;

/**
 * 注销账号 - 验证密码：the last step of account deletion (after CancellationExplainActivity). The
 * password typed here goes with the deletion request; the server checks it.
 */
public class VerifyPasswordActivity extends BaseTopBarActivity<UserPresenter> {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_verify_password;
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("验证密码");
        // Reads the cached login info directly; the normalized phone follows the 当前账号： prefix.
        tvPhone.setText("当前账号：" + StringUtil.textString(MyApplication.getApplication().getLoginInfo().getPhone()));
        // The button text is set in code, so it replaces whatever the layout gives it.
        btnComfirm.setText("确认注销");
    }

    @OnClick(R.id.btn_comfirm)
    public void onViewClicked(View view) {
        // The password is not trimmed, so spaces count as password characters.
        String password = etPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toastError("请输入登录密码");
            // Shakes the field as a cue alongside the toast, and nothing is sent.
            etPwd.setShakeAnimation();
            return;
        }
        mPresenter.loginOutCancellation(password);
    }
}
