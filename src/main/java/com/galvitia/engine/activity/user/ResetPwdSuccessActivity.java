/*
 * Success screen shown after a password reset or change. Its only action, the button, opens
 * LoginWithCodeActivity through IntentUtil with a boolean extra of false, using goActivityKill.
 */
package com.galvitia.engine.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.LoginPresenter;

/**
 * 描述: 重置密码或者修改密码成功
 */
public class ResetPwdSuccessActivity extends BaseNoTopBarActivity<LoginPresenter> {
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top placeholder view is passed to initStatusBar because this screen has no top bar
        // of its own.
        initStatusBar(topView, false);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        IntentUtil.getInstance().putBoolean(false).goActivityKill(this, LoginWithCodeActivity.class);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_reset_pwd_success;
    }
}
