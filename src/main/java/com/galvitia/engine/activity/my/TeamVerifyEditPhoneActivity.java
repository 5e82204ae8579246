/*
 * Changes the company's contact phone through a verification code. The user enters a number and
 * taps the code button to request a code for it, and the presenter runs a countdown on that
 * button. Save requires a non-empty phone and code. It sends the code, the logged-in user's
 * company id and the phone to companyEditPhone rather than sending the incoming record.
 */
package com.galvitia.engine.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 编辑联系方式
 */
public class TeamVerifyEditPhoneActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {

    /**
     * Phone input, bound to the layout's et_name view.
     */
    @BindView(R.id.et_name)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    TeamEntity detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(activity);
        // Input is capped at 20 characters, while the code request below accepts exactly 11.
        EditTextUtil.setEditTextLengthLimit(etPhone,20);
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = etPhone.getText().toString();
                // Save checks only that the phone is non-empty, not its length; a 10-character
                // entry passes here even though the code button rejects it.
                if (TextUtils.isEmpty(phone)) {
                    toastError("请输入联系方式");
                    return;
                }
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    toastError("请输入验证码");
                    return;
                }
                mPresenter.companyEditPhone(code,MyApplication.getApplication().getLoginInfo().getCompanyId(),phone);
            }
        });
        showInput(etPhone);
    }

    public void showInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The task cancels this timer after the keyboard request, so its thread ends after the
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this, this);
    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {

    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }

    @OnClick({R.id.iv_clear, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.tv_code:
                String phone = etPhone.getText().toString();
                // Example: an 11-character entry goes on to request a code, while a 10-character
                // or empty entry shows the error and sends no request.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toastError("手机号码不正确");
                    return;
                }
                mPresenter.getVerifyCode(phone);
                // The countdown starts right after the request is issued, without waiting for a
                // reply.
                mPresenter.downTimeView(tvCode);
                break;
        }
    }

    @Override
    public void getArea(List<AreaData> bean) {

    }
}
