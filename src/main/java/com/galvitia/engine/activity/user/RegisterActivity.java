/*
 * Runs a two-step registration inside a non-swipeable ViewPager: RegisterOneFragment collects the
 * phone and code, and RegisterTwoFragment collects the password. The label on btnLogin doubles as
 * the step state. While it reads "下一步", a click verifies the code through
 * RegisterPresenter.getRegisterCodeTrue. The presenter then calls codeSuccess, which moves to the
 * second page, relabels the button and adds a back arrow. A click in the second step builds a
 * RegisterReq from the stored phone and code, the name field and the password, and calls
 * registerSingle.
 */
package com.galvitia.engine.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.fragment.RegisterOneFragment;
import com.galvitia.engine.fragment.RegisterTwoFragment;
import com.galvitia.engine.madapter.MyRegisterAdapter;
import com.galvitia.engine.model.requst.RegisterReq;
import com.galvitia.engine.presenter.RegisterPresenter;
import com.galvitia.engine.view.RegisterView;
import com.galvitia.engine.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseNoTopBarActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ScrollableViewPager viewPager;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.rl_register_bottom)
    RelativeLayout rlRegisterBottom;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.et_name)
    ClearEditText etName;
    private RegisterOneFragment registerOneFragment;
    private RegisterTwoFragment registerTwoFragment;
    /**
     * Both start empty, are filled when step one is submitted, and are cleared again by the back
     * arrow, so step two can only use values from the latest step-one submission.
     */
    private String phone = "";
    private String code = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar(topView, false);
        // Pads the bottom by the navigation bar height only when that bar is shown, so the bottom
        // controls are not covered.
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            llRegister.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }
        List<Fragment> fragments = new ArrayList<>();
        registerOneFragment = RegisterOneFragment.newInstance("url");
        registerTwoFragment = RegisterTwoFragment.newInstance("url");
        fragments.add(registerOneFragment);
        fragments.add(registerTwoFragment);

        MyRegisterAdapter myRegisterAdapter = new MyRegisterAdapter(getSupportFragmentManager());
        myRegisterAdapter.setData(fragments);
        viewPager.setAdapter(myRegisterAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem in codeSuccess and in
        // the back-arrow listener.
        viewPager.setScrollble(false);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }


    public String getEtName() {
        return etName.getText().toString();
    }

    @OnClick({R.id.btn_login, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Any label other than "下一步", namely "注册" after codeSuccess, means the second
                // step.
                if (btnLogin.getText().equals("下一步")) {
                    String[] pho = registerOneFragment.getPhoneCode();
                    // A null or empty array from the fragment ends the click without a message.
                    // Otherwise index 0 holds the phone and index 1 holds the code.
                    if (pho == null || pho.length == 0) {
                        return;
                    }
                    // The values are stored before the verification reply arrives, so step two
                    // uses what was submitted here.
                    phone = pho[0];
                    code = pho[1];
                    mPresenter.getRegisterCodeTrue(pho[0], pho[1]);
                } else {
                    // Second-step checks run in order: name, stored phone, stored code, password,
                    // then the agreement box. Each failure returns before the request is built.
                    String name = etName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        toastError("请输入用户姓名");
                        etName.setShakeAnimation();
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        toastError("请输入联系电话");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        toastError("请输入验证码");
                        return;
                    }
                    String password = registerTwoFragment.getPassword();
                    // An empty password ends the click without a toast.
                    if (TextUtils.isEmpty(password) || password == null) {
                        return;
                    }
                    if (!cbAgreement.isChecked()) {
                        toastError("请同意《用户服务协议》");
                        return;
                    }
                    // The name field fills both the contact and the account name. agree is set to
                    // true only because the checkbox was verified above.
                    RegisterReq req = new RegisterReq();
                    req.setContactNumber(phone);
                    req.setContacts(name);
                    req.setCaptcha(code);
                    req.setName(name);
                    req.setPassword(password);
                    req.setAgree(true);

                    mPresenter.registerSingle(req);

                }
                break;
            case R.id.tv_agreement:
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "用户服务协议")
                        .putString(Config.Common.URL_SERVICE)
                        .goActivity(activity, WebViewActivity.class);
                break;
        }
    }

    @Override
    public void codeSuccess() {
        // Called once the code is verified. It switches to the password page, relabels the button
        // "注册", and installs a back arrow.
        viewPager.setCurrentItem(1);
        btnLogin.setText("注册");
        toolbar.setEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow removes its own listener and icon, clears the stored phone and
                // code, and restores the "下一步" label, so the next click must verify a code again.
                // It also hides the agreement row.
                toolbar.setNavigationOnClickListener(null);
                toolbar.setNavigationIcon(null);
                phone = "";
                code = "";
                viewPager.setCurrentItem(0);
                btnLogin.setText("下一步");
                rlRegisterBottom.setVisibility(View.GONE);
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        // The agreement row is shown only during the second step.
        rlRegisterBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_single;
    }
}
