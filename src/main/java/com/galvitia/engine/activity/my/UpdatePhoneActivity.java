/*
 * Lets the user change the phone number bound to the account. Tapping the get-code text checks
 * that the typed number has exactly 11 characters, asks the presenter to send a change code to it,
 * and starts a countdown on that text. Tapping confirm validates phone, code and password in that
 * order and sends them together as a PhoneChangeReq. onDestroy calls stopTime on the presenter,
 * paired with the countdown started here.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.requst.PhoneChangeReq;
import com.galvitia.engine.presenter.UserPresenter;

/**
 * 修改绑定手机号
 */
public class UpdatePhoneActivity extends BaseTopBarActivity<UserPresenter> {


    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;

    UserInfoData userInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("修改联系方式");
        // Html.fromHtml renders the font tag, so the middle phrase is shown in the given colour.
        tvHint.setText(Html.fromHtml("修改后请使用<font color='#347ebc'>最新联系号码</font>作为账号进行登录"));
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login info is re-read on every resume, so it is current whenever the screen returns.
        userInfo = MyApplication.getApplication().getLoginInfo();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_update_phone;
    }

    @OnClick({R.id.btn_comfirm, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirm:
                checkData();
                break;

            case R.id.tv_get_code:
                String phone = etPhone.getText().toString();
                // Only the length is checked: "1380013800" (10 characters) is rejected, while any
                // 11 characters pass. The countdown below starts only after the code request has
                // been made.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toastError("手机号码不正确");
                    etPhone.setShakeAnimation();
                    return;
                }
                mPresenter.sendPhoneChangeCode(phone);
                mPresenter.downTimeView(tvGetCode);

                break;
        }
    }

    private void checkData() {
        String phone = etPhone.getText().toString();
        // Checks stop at the first empty field, show its message and shake that field. This path
        // checks the phone only for emptiness, not for length.
        if (TextUtils.isEmpty(phone)) {
            toastError("请输入手机号");
            etPhone.setShakeAnimation();
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toastError("请输入验证码");
            etCode.setShakeAnimation();
            return;
        }
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            toastError("请输入密码");
            etPwd.setShakeAnimation();
            return;
        }
        PhoneChangeReq req = new PhoneChangeReq();
        req.setNewPhone(phone);
        req.setValidCode(code);
        req.setPassword(pwd);
        mPresenter.changePhone(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopTime();
    }
}
