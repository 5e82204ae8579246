/*
 * Builds the settings screen: initView shows the "kefu" config value in tvPhone, and onViewClicked
 * routes each bound row to its action. The rows open the password, warning or help screens, start
 * a phone call, or ask for confirmation before the presenter logs out or cancels the account.
 * Calling needs the phone permission. A click calls callPhone at once when PermitHelper reports it
 * granted; otherwise the result arrives in onRequestPermissionsResult, which dials only when every
 * requested permission was granted.
 */
package com.galvitia.engine.activity.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.presenter.UserPresenter;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SettingActivity extends BaseTopBarActivity<UserPresenter> {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Reloaded from the application in onResume, so it matches the login state each time the
     * screen returns to the front.
     */
    UserInfoData userInfo;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("设置");

        // The value is read once when the view is set up; callPhone reads the same key again at
        // click time.
        tvPhone.setText(StringUtil.textString(AppconfigsHelper.getInstance().getConfigsValue("kefu")));
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = MyApplication.getApplication().getLoginInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-phone request code is handled here; results for any other code go only to
        // the superclass.
        if (requestCode == PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE){
            // An empty grantResults array means the request was cancelled, so nothing is dialled.
            if (grantResults.length == 0) {
                return;
            }
            // bool stays true only if every result is PERMISSION_GRANTED; for [GRANTED, DENIED]
            // the second entry sets it false and ends the loop.
            boolean bool = true;
            for (int i:grantResults){
                if (i != PackageManager.PERMISSION_GRANTED){
                    bool = false;
                    break;
                }
            }
            if (!bool) {
                // On any denial no call is placed; the user gets a message pointing to the app's
                // permission settings instead.
                AppHelper.openAppDetails("拨打电话需要访问“电话”，请到 “应用信息 -> 权限” 中授予！",activity);
                return;
            }else {
                callPhone();
            }
        }
    }

    /**
     * The annotation ties this method to the same request code, so EasyPermissions can run it once
     * that code is granted; the click and permission-result paths also call it directly.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE)
    private void callPhone(){
        // IntentUtil.call receives the prompt text and the number from the same "kefu" key that
        // initView shows.
        IntentUtil.getInstance().call(this, "是否拨打电话",AppconfigsHelper.getInstance().getConfigsValue("kefu"));
    }

    @OnClick({R.id.ll_pwd, R.id.ll_mes, R.id.tv_exit, R.id.ll_phone,R.id.ll_helper,R.id.tv_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pwd:
                IntentUtil.getInstance().goActivity(this,UpdatePwdActivity.class);
                break;
            case R.id.ll_phone:{
                // When checkCallPermission returns false nothing is dialled here, and the call
                // depends on the permission result coming back later.
                if (PermitHelper.checkCallPermission(activity)) {
                    callPhone();
                }
            }
            break;
            case R.id.ll_helper:
                // The help URL and display name go through IntentUtil's chained extras before
                // WebViewActivity opens.
                IntentUtil.getInstance()
                        .putString(Config.Common.URL_HELPER)
                        .putString(Config.IntentKey.NAME, "使用帮助")//保证显示的名称进入后还是显示一致的
                        .goActivity(this, WebViewActivity.class);
                break;
            case R.id.ll_mes:
                IntentUtil.getInstance().goActivity(this, WarnSetActivity.class);
                break;
            case R.id.tv_exit: {
                // Logout runs only from the positive button; the negative callback does nothing,
                // so cancelling just closes the dialog.
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("退出登录后，程序将自动退出。您确定要退出当前账号吗？")
                        .positiveText("退出")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.colorBlack))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // mPresenter is the UserPresenter built in createPresenter.
                                mPresenter.loginOut();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        })
                        .show();
            }
            break;
            case R.id.tv_zhuxiao:{
                // Same confirm pattern as logout, but the negative button is coloured red and the
                // positive one grey.
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("注销账号后，您将无法再使用本账号，也无法找回当前账号中与账号相关的任何信息，请您在注销前慎重考虑！\n您确定要注销当前账号吗？")
                        .positiveText("确认注销")
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.redFF4))
                        .positiveColor(getResources().getColor(R.color.gray_9EA))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The cancellation request is sent with an empty string argument.
                                mPresenter.loginOutCancellation("");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        })
                        .show();
            }
            break;
            default:
                break;
        }
    }

}
