/*
 * Runs a login screen that signs in with a phone number and an SMS code, or through WeChat
 * authorization via the UMeng social API. It also links to password login, registration and the
 * agreement pages. initView reads the intent flags, attaches watchers that enable the login
 * button, and builds the tappable agreement sentence. Every click goes through onViewClicked, and
 * checkLogin validates the input before handing it to LoginPresenter.loginWithCode. WeChat results
 * reach authListener only because onActivityResult forwards them to UMShareAPI. onDestroy stops
 * the presenter's timer and releases UMShareAPI.
 */
package com.galvitia.engine.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.activity.my.PrivacyActivity;
import com.galvitia.engine.presenter.BuriedpointsPersenter;
import com.galvitia.engine.presenter.LoginPresenter;
import com.galvitia.engine.widget.textview.TextViewNotLongClick;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginWithCodeActivity extends BaseNoTopBarActivity<LoginPresenter> {

    @BindView(R.id.text_view)
    TextViewNotLongClick textView;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_re_login)
    TextView tvReLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.src_login)
    ScrollView srcLogin;
    /**
     * Read once in initView and passed unchanged to every presenter login call and to
     * LoginActivity when the user switches screens.
     */
    boolean isOutTime;
    /**
     * Only decides whether the entry event is logged once at startup.
     */
    boolean isBuriedpoints;


    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar(topView, false);
        initTop();

        // Read with the keyless getBoolean, which pairs with the keyless putBoolean used when this
        // screen opens LoginActivity.
        isOutTime = IntentUtil.getInstance().getBoolean(this);
        isBuriedpoints = IntentUtil.getInstance().getBoolean("isBuriedpoints",this);
        if (isBuriedpoints)
        {
            new BuriedpointsPersenter(activity).buriedpoints("A0003");
        }

        // Each field gets its own watcher instance, but each one checks both fields, so editing
        // either field re-evaluates the button.
        etCode.addTextChangedListener(getWatcher());
        etPhone.addTextChangedListener(getWatcher());

        // Each agreement title becomes a span over its whole string, brackets included, and the
        // span keeps that string so its click can be routed by content.
        SpannableString spannableString2 = new SpannableString("《用户服务协议》");
        NoLineClickSpan contactServiceSpan1 = new NoLineClickSpan(spannableString2.toString());
        spannableString2.setSpan(contactServiceSpan1, 0, spannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString3 = new SpannableString("《隐私政策》");
        NoLineClickSpan contactServiceSpan2 = new NoLineClickSpan(spannableString3.toString());
        spannableString3.setSpan(contactServiceSpan2, 0, spannableString3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        this.textView.append("我已阅读并同意");
        this.textView.append(spannableString2);
        this.textView.append("和");
        this.textView.append(spannableString3);
        // Without LinkMovementMethod the spans would still be drawn as links, but taps on them
        // would not reach onClick.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A ClickableSpan that keeps the default link colour, drops the underline, and opens a page
     * chosen by matching substrings of its stored text.
     */
    public class NoLineClickSpan extends ClickableSpan {
        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super has already applied the link colour and underline, so this line only switches
            // the underline off.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            processHyperLinkClick(text);
        }

        /**
         * The branches are checked in order. "《用户服务协议》" matches the first branch and opens the
         * service URL in WebViewActivity, and "《隐私政策》" matches the second. Text matching no branch
         * does nothing.
         */
        private void processHyperLinkClick(String text) {
            if (text.contains("用户服务协议")) {
                IntentUtil.getInstance().putString(Config.IntentKey.NAME, "用户服务协议")
                        .putString(Config.Common.URL_SERVICE)
                        .goActivity(activity, WebViewActivity.class);
            } else if (text.contains("隐私政策")) {
                IntentUtil.getInstance().putString(Config.IntentKey.NAME, "隐私政策")
                        .putString(Config.Common.URL_YIN_SI)
                        .goActivity(activity, WebViewActivity.class);
            } else if (text.contains("关于-隐私")) {
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "隐私")
                        .putString(Config.Common.URL_YIN_SI)
                        .goActivity(activity, PrivacyActivity.class);
            }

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


                // The button is enabled only while both fields are non-empty, so a typed phone
                // number with an empty code keeps it disabled. checkLogin still re-checks both
                // values.
                if (etCode.getText().length() > 0 && etPhone.getText().length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }

            }
        };
    }

    /**
     * If MainActivity is not in the activity stack, the close icon opens it through goActivityKill
     * instead of going back. Otherwise it returns through onBackResult. Both paths log the same
     * close event.
     */
    private void initTop() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BuriedpointsPersenter(activity).buriedpoints("A0008");
                if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                    IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                } else {
                    onBackResult();
                }
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
    }

    /**
     * Logs the same event as the toolbar close for the back key, then keeps the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new BuriedpointsPersenter(activity).buriedpoints("A0008");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * The checks run in order: empty phone, then empty code, then an unchecked agreement box. The
     * first failure shows a toast and returns, shaking the field for the first two and logging an
     * event for the third. The phone length is not checked here, unlike the code request.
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
        if (!cbAgreement.isChecked()) {
            toastError("请同意《用户服务协议》");
            new BuriedpointsPersenter(activity).buriedpoints("A0010");
            return;
        }
        mPresenter.loginWithCode(phoneStr, code, isOutTime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy and stops the presenter timer that downTimeView started for
        // the code button.
        mPresenter.stopTime();

        // Releases the UMShareAPI instance that was used for WeChat authorization from this
        // activity.
        UMShareAPI.get(this).release();
    }


    @OnClick({R.id.btn_login, R.id.tv_login, R.id.tv_get_code, R.id.tv_register, R.id.login_wx, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                new BuriedpointsPersenter(activity).buriedpoints("A0004");
                checkLogin();
                break;
            case R.id.tv_login:
                // The isOutTime flag goes out with the keyless putBoolean so that LoginActivity
                // can read it the same way initView does here.
                IntentUtil.getInstance().putBoolean(isOutTime)
                        .goActivityKill(this, LoginActivity.class);
                break;
            case R.id.tv_get_code:
                String pho = etPhone.getText().toString();
                // The phone string must be exactly 11 characters. A 10-character entry is
                // rejected, and the characters themselves are not checked for digits.
                if (TextUtils.isEmpty(pho) || pho.length() != 11) {
                    toastError("手机号码不正确");
                    etPhone.setShakeAnimation();
                    return;
                }
                mPresenter.getLoginCode(pho);
                // The countdown on tvGetCode starts right after the request is issued, without
                // waiting for its result.
                mPresenter.downTimeView(tvGetCode);
                break;
            case R.id.tv_register:
                IntentUtil.getInstance().goActivity(this, RegisterActivity.class);
                break;
            case R.id.login_wx:
                new BuriedpointsPersenter(activity).buriedpoints("A0007");
                // This config asks for authorization whenever user info is fetched. It is set on
                // UMShareAPI before getPlatformInfo so that the call uses it.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_agreement:
                IntentUtil.getInstance().putString(Config.IntentKey.NAME, "用户服务协议")
                        .putString(Config.Common.URL_SERVICE)
                        .goActivity(activity, WebViewActivity.class);
                break;
        }
    }

    /**
     * Shows loading when authorization starts and hides it on every outcome. Only onComplete
     * continues the login, passing the returned map and isOutTime to loginWX. Errors and
     * cancellations end with a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideLoading();
            mPresenter.loginWX(data,isOutTime);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            Toast.makeText(activity, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            Toast.makeText(activity, "取消授权", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that the WeChat authorization outcome reaches
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_login_code;
    }
}
