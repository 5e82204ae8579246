/*
 * Runs a two-step password reset inside a pager that cannot be swiped. On step one the user enters
 * a phone number and a verification code, and the presenter checks them. When the check succeeds,
 * codeSuccess moves the pager to step two, where the new password is sent together with the phone
 * and code saved from step one. The bottom button's label is the step state: onClick reads it to
 * decide which request to make. The toolbar arrow on step two clears the saved values and returns
 * to step one.
 */
package com.galvitia.engine.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.fragment.RegisterOneFragment;
import com.galvitia.engine.fragment.RegisterTwoFragment;
import com.galvitia.engine.madapter.MyRegisterAdapter;
import com.galvitia.engine.presenter.RegisterPresenter;
import com.galvitia.engine.view.RegisterView;
import com.galvitia.engine.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:找回密码
 */
public class ResetPwdActivity extends BaseNoTopBarActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_reset_title)
    TextView tvResetTitle;
    @BindView(R.id.view_pager)
    ScrollableViewPager viewPager;

    /**
     * Both fragments are kept as fields so the button handler can read their inputs and the step
     * changes can call isDone on the page being shown.
     */
    private RegisterOneFragment registerOneFragment;
    private RegisterTwoFragment registerTwoFragment;


    /**
     * These hold the phone and code that passed step one, and step two sends them with the
     * password. They start empty rather than null so the TextUtils.isEmpty guards in onClick
     * reject a submit when step one has not been passed.
     */
    private String phone = "";
    private String code = "";


    @Override
    protected void initView(Bundle savedInstanceState) {

        initStatusBar(topView, false);
        initTop();

        // Bottom padding equal to the navigation bar's height keeps the button area clear of an
        // on-screen navigation bar.
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            llRegister.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }

        List<Fragment> list = new ArrayList<>();
        // Page order matters: index 0 is step one and index 1 is step two, and codeSuccess and the
        // toolbar arrow switch pages by these indices.
        registerOneFragment = RegisterOneFragment.newInstance("forget");
        registerTwoFragment = RegisterTwoFragment.newInstance("url");
        list.add(registerOneFragment);
        list.add(registerTwoFragment);

        MyRegisterAdapter myRegisterAdapter = new MyRegisterAdapter(getSupportFragmentManager());
        myRegisterAdapter.setData(list);
        viewPager.setAdapter(myRegisterAdapter);
        // With swiping turned off, the page changes only through setCurrentItem, so step two can
        // be reached only through codeSuccess.
        viewPager.setScrollble(false);


    }

    private void initTop() {

        // On step one the arrow leaves the screen through onBackResult; codeSuccess replaces this
        // listener while step two is shown.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);

    }


    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    /**
     * Presenter callback after the step-one code is accepted. It shows page 1, relabels the button
     * so the next tap submits the password, and changes the title.
     */
    @Override
    public void codeSuccess() {

        viewPager.setCurrentItem(1);
        btnLogin.setText("完成");
        registerTwoFragment.isDone();
        toolbar.setEnabled(true);
        tvResetTitle.setText("请设置新密码");
        // On step two the arrow goes back to step one instead of leaving. Its first action puts
        // back the leave listener, so the next press exits. It also empties phone and code, so a
        // submit from step two fails the empty checks until step one passes again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackResult();
                    }
                });

                phone = "";
                code = "";
                viewPager.setCurrentItem(0);
                registerOneFragment.isDone();
                btnLogin.setText("下一步");
                tvResetTitle.setText("请输入验证码");
            }
        });

    }


    @OnClick({R.id.btn_login})
    public void onClick() {

        // The button text picks the branch: the step-one label sends the code check, and any other
        // label submits the new password.
        if (btnLogin.getText().equals("下一步")) {
            String[] s = registerOneFragment.getPhoneCode();
            // A null or empty result means step one has no usable input, so no request is made.
            if (s == null || s.length == 0) {

                return;
            }

            // Index 0 is the phone and index 1 is the code. They are saved before the request so
            // step two can reuse them after codeSuccess.
            phone = s[0];
            code = s[1];
            mPresenter.getForgetCodeTrue(s[0], s[1]);
        } else {
            // These guards catch a submit when phone or code has not been saved, for example after
            // the arrow has cleared them.
            if (TextUtils.isEmpty(phone)) {
                toastError("请输入联系电话");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                toastError("请输入验证码");
                return;
            }

            String password = registerTwoFragment.getPassword();

            if (TextUtils.isEmpty(password) || password == null) {
                return;
            }
            mPresenter.resetPwd(phone, code, password, true);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_get_pwd;
    }


}
