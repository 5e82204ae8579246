/*
 * Confirms a login request scanned from a QR code. initView reads the scan result from the intent.
 * The confirm button sends the logged-in user's id and that result to the presenter's pclogin, and
 * cancel closes the screen.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.UserPresenter;

public class QRcodeLoginActivity extends BaseTopBarActivity<UserPresenter> {

    /**
     * Stays empty until initView reads the intent.
     */
    String scanResult = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("二维码登录");
        scanResult = IntentUtil.getInstance().getString(this);
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Relies on initView having stored scanResult and on the application holding login
                // info.
                mPresenter.pclogin(MyApplication.getApplication().getLoginInfo().getId(),scanResult,activity);
                break;
            case R.id.btn_cancle:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_qrcode_login;
    }

}
