/*
 * Second registration step: the user enters a password and a confirmation. The host activity's
 * btn_login is enabled only while both fields are non-empty. getPassword validates the entry and
 * returns it, or returns null after showing an error toast and shaking the offending field. The
 * fragment creates no presenter.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.Unbinder;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * 注册布局
 */
public class RegisterTwoFragment extends BaseFragment {


    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.et_pwd_ok)
    ClearEditText etPwdOk;

    String imageUrl;
    Unbinder unbinder;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_two;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied for this fragment.
        return null;
    }

    private static final String ARGUMENT_LIST = "imageUrl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments().getString(ARGUMENT_LIST);
    }

    public static RegisterTwoFragment newInstance(String param1) {
        RegisterTwoFragment fragment = new RegisterTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_LIST, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Two separate watchers share one rule, so editing either field re-evaluates the button.
        etPwdOk.addTextChangedListener(getWatcher());
        etPwd.addTextChangedListener(getWatcher());
    }

    //判断是否完成
    public void isDone() {
        // The host activity must contain R.id.btn_login.
        Button button = getActivity().findViewById(R.id.btn_login);
        if (etPwd.getText().length() > 0 && etPwdOk.getText().length() > 0) {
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

                // The button is looked up from the host activity on each edit.
                Button button = getActivity().findViewById(R.id.btn_login);
                if (etPwdOk.getText().length() > 0 && etPwd.getText().length() > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        };
    }


    /**
     * Checks run in order: the password is present, then its length, then the confirmation is
     * present, then the two match. Each check stops at the first failure.
     */
    public String getPassword() {

        // The password is trimmed and newlines are removed before checking. The confirmation is
        // treated the same way. Example: "abc123 " in both fields gives "abc123" for both, which
        // matches.
        String secret = etPwd.getText().toString().trim().replaceAll("\n", "");
        if (TextUtils.isEmpty(secret)) {
            toastError("请输入密码");
            etPwd.setShakeAnimation();
            return null;
        }
        // Length is measured after cleanup, and 6 to 12 characters inclusive are allowed. Example:
        // "  abc12 " becomes "abc12", 5 characters, and is rejected; "abcdef" passes.
        if (secret.length() > 12 || secret.length() < 6) {
            toastError("密码长度必须在6-12之间");
            etPwd.setShakeAnimation();
            return null;
        }
        String secretOk = etPwdOk.getText().toString().trim().replaceAll("\n", "");
        if (TextUtils.isEmpty(secretOk)) {
            toastError("请输入确认密码");
            etPwdOk.setShakeAnimation();
            return null;
        }
        // Comparison is exact and case-sensitive, so "Abc123" and "abc123" do not match.
        if (!secret.equals(secretOk)) {
            toastError("确认密码错误");
            etPwdOk.setShakeAnimation();
            return null;
        }

        return secret;
    }
}
