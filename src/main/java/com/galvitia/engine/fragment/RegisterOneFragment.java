/*
 * First registration step: the user enters a phone number and a verification code. The host
 * activity's btn_login is enabled only while both fields are non-empty. Tapping the get-code text
 * requests either a registration code or a password-reset code, chosen by the argument tag, and
 * starts a countdown on that text. getPhoneCode returns the pair for the host, and the countdown
 * is stopped when the view is destroyed.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.LoginPresenter;

/**
 * 注册布局
 */
public class RegisterOneFragment extends BaseFragment<LoginPresenter> {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Read from the arguments in onCreate. The value "forget" selects the password-reset code, and
     * any other value selects the registration code.
     */
    String tag = "";

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(activity);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_one;
    }

    private static final String ARGUMENT_LIST = "imageUrl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was created through newInstance.
        tag = getArguments().getString(ARGUMENT_LIST);
    }

    public static RegisterOneFragment newInstance(String param1) {
        RegisterOneFragment fragment = new RegisterOneFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_LIST, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Each field gets its own watcher instance, and both apply the same rule, so editing
        // either field updates the button.
        etPhone.addTextChangedListener(getWatcher());
        etCode.addTextChangedListener(getWatcher());
    }

    //判断是否完成
    public void isDone() {

        // The host activity must contain R.id.btn_login.
        Button button = getActivity().findViewById(R.id.btn_login);
        if (etPhone.getText().length() > 0 && etCode.getText().length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button is looked up in the host activity on every change rather than cached.
                Button button = getActivity().findViewById(R.id.btn_login);
                if (etPhone.getText().length() > 0 && etCode.getText().length() > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        };
    }

    @OnClick(R.id.tv_get_code)
    public void onClick() {
        String phone = etPhone.getText().toString();
        // Only a non-empty number of exactly 11 characters is accepted; the characters themselves
        // are not checked. Example: "1380000" has 7 characters and is rejected with a shake.
        if (!TextUtils.isEmpty(phone) && (phone.length() == 11)) {
            etCode.setFocusable(true);
            etCode.setFocusableInTouchMode(true);
            etCode.requestFocus();
            if (tag.equals("forget")) { //忘记密码发送验证码
                mPresenter.getPwdCode(phone);
            } else { //注册发送验证码
                mPresenter.getRegisterCode(phone);
            }

            // The countdown starts as soon as the request is issued, whatever its result.
            mPresenter.downTimeView(tvGetCode);
        } else {
            toastError("手机号码不正确");
            etPhone.setShakeAnimation();
        }
    }

    /**
     * Returns null and shakes the first empty field, checking the phone before the code. The phone
     * length is not checked here, unlike in onClick.
     */
    public String[] getPhoneCode() {
        String phone = etPhone.getText().toString();
        if (phone.equals("")) {
            etPhone.setShakeAnimation();
            return null;
        }

        String code = etCode.getText().toString();
        if (code.equals("")) {
            etCode.setShakeAnimation();
            return null;
        }

        return new String[]{phone, code};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep updating tvGetCode after the view is gone.
        mPresenter.stopTime();
    }
}
