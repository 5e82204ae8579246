/*
 * Resets the login password for the account phone shown on screen. onResume copies the phone from
 * the stored login info into a plain text view, and both the code request and the reset read the
 * number back from that view. Confirm validates the code, then the new password's length, then
 * that the confirmation matches. It stops at the first failure with a toast and a shake, and
 * otherwise passes phone, code and new password to the presenter's resetPwd.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.presenter.LoginPresenter;

/**
 * 修改登录密码
 */
public class UpdatePwdActivity extends BaseTopBarActivity<LoginPresenter> {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_old_pwd)
    ClearEditText etOldPwd;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.et_pwd_ok)
    ClearEditText etPwdOk;


    UserInfoData userInfo;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("重置登录密码");
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = MyApplication.getApplication().getLoginInfo();
        // The number is refreshed from the stored login info on each resume. This text is the only
        // source of the phone number used below.
        tvPhone.setText(StringUtil.textString(userInfo.getPhone()));
    }

    @OnClick({R.id.btn_reset, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                checkData();
                break;

            case R.id.tv_get_code:
                String phoneStr = tvPhone.getText().toString();
                // There is no format check here because the number comes from the stored account,
                // not from user input.
                mPresenter.getPwdCode(phoneStr);
                mPresenter.downTimeView(tvGetCode);
                break;
        }
    }

    private void checkData() {
        String phone = tvPhone.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toastError("请输入验证码");
            etCode.setShakeAnimation();
            return;
        }
        String oldPwd = etOldPwd.getText().toString();
        // trim drops leading and trailing whitespace, then replaceAll removes any newlines inside.
        // For example, " ab\ncd12 " becomes "abcd12".
        String pwd = etPwd.getText().toString().trim().replaceAll("\n", "");
        if (TextUtils.isEmpty(pwd)) {
            toastError("请输入新密码");
            etPwd.setShakeAnimation();
            return;
        }
        // Both bounds are inclusive and apply to the cleaned value: 6 and 12 characters pass,
        // while 5 or 13 fail.
        if (pwd.length() > 12 || pwd.length() < 6) {
            toastError("新密码长度必须在6-12之间");
            etPwd.setShakeAnimation();
            return;
        }
        String pwdOk = etPwdOk.getText().toString().trim().replaceAll("\n", "");
        if (TextUtils.isEmpty(pwdOk)) {
            toastError("请输入确认密码");
            etPwdOk.setShakeAnimation();
            return;
        }
        // The confirmation is cleaned the same way, so "abc123 " in both fields matches.
        if (!pwd.equals(pwdOk)) {
            toastError("确认密码错误");
            etPwdOk.setShakeAnimation();
            return;
        }
        String newPassword = (String) SPUtil.getParam("user_pwd", "");
        mPresenter.resetPwd(phone, code, pwd, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with downTimeView in the click handler, so the presenter's timer is stopped when
        // the screen is destroyed.
        mPresenter.stopTime();
    }
}
