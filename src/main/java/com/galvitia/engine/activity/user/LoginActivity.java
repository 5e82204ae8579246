/*
 * Runs the account-and-password login screen and a SHARE_MEDIA.WEIXIN authorization entry, and
 * both paths hand their result to LoginPresenter together with the isOutTime flag from the
 * launching intent. initView lays out the screen and adds text watchers that keep the login button
 * enabled only while both fields hold text. checkLogin validates the input before calling
 * mPresenter.login. The WEIXIN path asks UMShareAPI for platform info, receives the outcome in
 * authListener and passes the returned map to mPresenter.loginWX. onActivityResult forwards
 * results to UMShareAPI, and onDestroy releases it.
 */
package com.galvitia.engine.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.common.view.PasswordEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.presenter.BuriedpointsPersenter;
import com.galvitia.engine.presenter.LoginPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseNoTopBarActivity<LoginPresenter> {
    @BindView(R.id.tv_re_login)
    TextView tvReLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Read once in initView from IntentUtil. It decides whether tvReLogin is shown, and it is
     * passed unchanged to mPresenter.login, mPresenter.loginWX and LoginWithCodeActivity.
     */
    boolean isOutTime;
    @BindView(R.id.src_login)
    ScrollView srcLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    boolean tag = false;

    /**
     * Receives the outcome of the authorization started by a login_wx click. onStart shows the
     * loading view, and each of the other three callbacks hides it again, whether the
     * authorization completes, fails or is cancelled.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        /**
         * @desc 授权成功的回调
         * @param share_media 平台名称
         * @param i 行为序号，开发中没有用到
         * @param stringStringMap 携带的返回信息
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
            hideLoading();
            // The returned map goes to the presenter as it is; no field of it is checked here.
            mPresenter.loginWX(stringStringMap, isOutTime);
        }

        /**
         * @desc 授权错误的回调
         * @param share_media 平台名称
         * @param i 行为序号，开发中没有用到
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideLoading();
            Toast.makeText(activity, "授权失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param share_media 平台名称
         * @param i 行为序号，开发中没有用到
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideLoading();
            Toast.makeText(activity, "取消授权", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar(topView, false);
        initTop();
        // With an on-screen navigation bar, bottom padding equal to its height keeps the end of
        // the scrolling form from sitting under the bar.
        boolean hasHasNavigation = StatusBarUtil.hasNavigationBarShow(this);
        if (hasHasNavigation) {
            srcLogin.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }
        isOutTime = IntentUtil.getInstance().getBoolean(this);
        // INVISIBLE rather than GONE keeps the space of tvReLogin in the layout in both cases.
        if (isOutTime) {
            tvReLogin.setVisibility(View.VISIBLE);
        } else {
            tvReLogin.setVisibility(View.INVISIBLE);
        }
        //忘记密码
        tvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvForget.getPaint().setAntiAlias(true);
        // Each field gets its own watcher instance, but each watcher checks both fields, so
        // editing either one re-evaluates the button.
        etName.addTextChangedListener(getWatcher());
        etPwd.addTextChangedListener(getWatcher());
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
                // Only raw length counts here. A password made only of spaces enables the button,
                // and checkLogin then trims it to empty and rejects it.
                if (etName.getText().length() > 0 && etPwd.getText().length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        };
    }

    private void initTop() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close event code is reported on every toolbar close, before the navigation
                // decision is made.
                new BuriedpointsPersenter(activity).buriedpoints("A0008");
                //关闭
                boolean isInMain = ActivityManager.getInstance().isInStack(MainActivity.class);
                if (!isInMain) {//不在main页面，关闭所有页面，设置到main
                    IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                } else {//在main页面，关闭并设置上一页
                    onBackResult();
                }
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key logs the close; every key is passed on unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new BuriedpointsPersenter(activity).buriedpoints("A0008");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a saved user_acount value refills the name field and
        // overwrites typed text, including on return from ResetPwdActivity. An empty saved value
        // leaves the field as it is.
        String name = (String) SPUtil.getParam("user_acount", "");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    private void checkLogin() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toastError("请输入用户名");
            etName.setShakeAnimation();
            return;
        }
        // The password is trimmed and stripped of newlines before the checks, so the length rule
        // applies to the cleaned text, and that cleaned text is what gets sent. The name is sent
        // untrimmed.
        String pwd = etPwd.getText().toString().trim().replaceAll("\n", "");

        if (TextUtils.isEmpty(pwd)) {
            toastError("请输入密码");
            etPwd.setShakeAnimation();
            return;
        }
        int pwdLength = pwd.length();
        // The bounds are inclusive: 5 characters fail (5 < 6), 6 and 12 pass, and 13 fails (13 >
        // 12).
        if (pwdLength > 12 || pwdLength < 6) {
            toastError("密码长度必须在6-12之间");
            etPwd.setShakeAnimation();
            return;
        }

        mPresenter.login(name, pwd, isOutTime);
    }

    /**
     * One handler serves all the listed views. cb_agreement falls to the default branch, so a
     * click on it does nothing beyond the checkbox's own toggle.
     */
    @OnClick({R.id.btn_login, R.id.tv_code_login, R.id.tv_forget, R.id.login_wx, R.id.cb_agreement})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.login_wx:
                //微信登录
                new BuriedpointsPersenter(activity).buriedpoints("A0007");
                // The config asks for authorization when user info is fetched. It is set on
                // UMShareAPI before getPlatformInfo so that this request uses it.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_login:
                // Both event codes are reported before validation, so they are logged even when
                // checkLogin rejects the input.
                new BuriedpointsPersenter(activity).buriedpoints("A0004");
                new BuriedpointsPersenter(activity).buriedpoints("A0011");
                checkLogin();
                break;
            case R.id.tv_code_login:
                // isOutTime is carried to the code-login screen through putBoolean.
                IntentUtil.getInstance().putBoolean(isOutTime).goActivityKill(this, LoginWithCodeActivity.class);
                break;
            case R.id.tv_forget:
                IntentUtil.getInstance().goActivity(this, ResetPwdActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result of the authorization screen in order to deliver the
        // authListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }
}
