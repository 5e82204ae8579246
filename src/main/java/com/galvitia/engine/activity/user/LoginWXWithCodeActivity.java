/*
 * Completes a login that carries an openid and a name from the launching intent by adding a phone
 * number and a verification code. checkLogin packs all four values into a RegisterReq for
 * mPresenter.loginWXWithCode, together with isOutTime. The get-code button checks the phone
 * length, asks the presenter for a code and calls downTimeView on tvGetCode; onDestroy calls
 * stopTime. initView also builds the agreement sentence in textView from two clickable spans, and
 * their clicks go through processHyperLinkClick.
 */
package com.galvitia.engine.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.activity.my.PrivacyActivity;
import com.galvitia.engine.model.requst.RegisterReq;
import com.galvitia.engine.presenter.LoginPresenter;
import com.galvitia.engine.widget.textview.TextViewNotLongClick;

/**
 * 登录
 */
public class LoginWXWithCodeActivity extends BaseNoTopBarActivity<LoginPresenter> {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    boolean isOutTime;
    @BindView(R.id.src_login)
    ScrollView srcLogin;
    /**
     * Both start as empty strings and are replaced in initView by the intent values. They are sent
     * unchanged in the request.
     */
    String openid = "";
    String name = "";
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.text_view)
    TextViewNotLongClick textView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar(topView, false);
        initTop();
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            srcLogin.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }
        isOutTime = IntentUtil.getInstance().getBoolean(this);
        openid = IntentUtil.getInstance().getString("openid", activity);
        name = IntentUtil.getInstance().getString("name", activity);
        etCode.addTextChangedListener(getWatcher());
        etPhone.addTextChangedListener(getWatcher());

        // Each span covers its whole string, from 0 to its length, so the full bracketed title is
        // one link.
        SpannableString protocol = new SpannableString("《用户服务协议》");
        protocol.setSpan(new NoLineClickSpan(protocol.toString()), 0, protocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString secrets = new SpannableString("《隐私政策》");
        secrets.setSpan(new NoLineClickSpan(secrets.toString()), 0, secrets.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.append("我已阅读并同意");
        textView.append(protocol);
        textView.append("和");
        textView.append(secrets);

        // Without LinkMovementMethod the ClickableSpans would still be drawn but would not receive
        // clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * A ClickableSpan that keeps the default link drawing but removes the underline. It passes its
     * own text to processHyperLinkClick when clicked.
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
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            processHyperLinkClick(text);
        }
    }

    /**
     * Matches on a substring of the span text. The first two branches match the strings built in
     * initView; each puts a title and a URL constant and opens WebViewActivity. The third key
     * opens PrivacyActivity instead. Text that matches no branch does nothing.
     */
    private void processHyperLinkClick(String text) {
        if (text.contains("用户服务协议")) {
            String title = "用户服务协议";
            //服务协议
            IntentUtil.getInstance().putString(Config.IntentKey.NAME, title).putString(Config.Common.URL_SERVICE)
                    .goActivity(activity, WebViewActivity.class);
        } else if (text.contains("隐私政策")) {
            String title = "隐私政策";
            //隐私政策
            IntentUtil.getInstance().putString(Config.IntentKey.NAME, title).putString(Config.Common.URL_YIN_SI)
                    .goActivity(activity, WebViewActivity.class);
        } else if (text.contains("关于-隐私")) {
            IntentUtil.getInstance().putString(Config.IntentKey.NAME, "隐私").putString(Config.Common.URL_YIN_SI)
                    .goActivity(activity, PrivacyActivity.class);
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
                // Only the two fields decide the button state; the agreement box is checked later,
                // in checkLogin.
                if (etCode.getText().length() > 0 && etPhone.getText().length() > 0) {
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
                // Plain back navigation, without the MainActivity stack check that LoginActivity
                // makes.
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    private void checkLogin() {
        String phone = etPhone.getText().toString();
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
        // The agreement is checked after both fields, so a missing field is reported first.
        if (!cbAgreement.isChecked()) {
            toastError("请同意《用户服务协议》");
            return;
        }
        RegisterReq req = new RegisterReq();
        req.setCode(code);
        req.setPhone(phone);
        req.setOpenId(openid);
        req.setName(name);
        mPresenter.loginWXWithCode(req, isOutTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the downTimeView call made from tv_get_code.
        mPresenter.stopTime();
    }

    @OnClick({R.id.btn_login, R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                checkLogin();
                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString();
                // Only emptiness and an exact length of 11 are checked here. For example, 10 or 12
                // characters fail, and the characters themselves are not inspected. The code
                // request and downTimeView run only after this check passes.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toastError("手机号码不正确");
                    etPhone.setShakeAnimation();
                    return;
                }
                mPresenter.getRegisterCode(phone);
                mPresenter.downTimeView(tvGetCode);
                break;
            case R.id.tv_login:
                // Switches to password login without putting isOutTime into the intent.
                IntentUtil.getInstance().goActivityKill(this, LoginActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_login_wx_code;
    }
}
