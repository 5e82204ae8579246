/*
 * Provides a simpler phone-and-code login screen that reads isOutTime from the intent and
 * validates the phone and code before calling LoginPresenter.loginWithCode. Unlike the other code
 * login screen, it has no agreement checkbox, no event logging and no WeChat path. It can request
 * a code with a countdown, or navigate to registration or password login.
 */
package com.galvitia.engine.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.LoginPresenter;

public class Register2Activity extends BaseNoTopBarActivity<LoginPresenter> {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    /**
     * Read with the keyless getBoolean and passed only to loginWithCode. It is not forwarded when
     * switching to LoginActivity.
     */
    boolean isOutTime;


    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar(topView, false);
        isOutTime = IntentUtil.getInstance().getBoolean(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Checks the phone, then the code, toasting and shaking the first empty field. The phone
     * length is not checked here.
     */
    private void checkLogin() {
        String phoneStr = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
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
        mPresenter.loginWithCode(phoneStr, code, isOutTime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter timer that downTimeView started for tvGetCode.
        mPresenter.stopTime();

    }

    @OnClick({R.id.btn_login, R.id.tv_login, R.id.tv_register, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                checkLogin();
                break;
            case R.id.tv_register:
                IntentUtil.getInstance().goActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_login:
                IntentUtil.getInstance().goActivityKill(this, LoginActivity.class);
                break;
            case R.id.tv_get_code:
                String pho = etPhone.getText().toString();
                // The phone must be exactly 11 characters. Only then is a code requested and the
                // countdown started on tvGetCode.
                if (TextUtils.isEmpty(pho) || pho.length() != 11) {
                    toastError("手机号码不正确");
                    etPhone.setShakeAnimation();
                    return;
                }
                mPresenter.getLoginCode(pho);
                mPresenter.downTimeView(tvGetCode);
                break;
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_login2;
    }
}
