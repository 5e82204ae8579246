/*
 * Drives the login, verification-code, password-reset and registration screens. Each method sends
 * a request through the inherited apiService, moves the result to the main thread with
 * RxSchedulerHelper.io_main and reacts in BaseObserver callbacks. Password login and code login
 * continue in a fixed chain: save the account and token, start the MQTT task, load user info into
 * MyApplication, then load permissions and leave the screen. One countdown on a TextView is shared
 * through the taskUtil, codeTime and textView fields. downTimeView starts it, and stopTime, which
 * most failure paths call, cancels it and makes the view clickable again. Successful registration
 * or reset opens the code-login screen or a success screen.
 */
package com.galvitia.engine.presenter;

import android.text.Html;
import android.widget.TextView;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.activity.user.ResetPwdSuccessActivity;
import com.galvitia.engine.helper.MqttHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.PermissionData;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.requst.RegisterReq;
import com.galvitia.engine.view.RegisterView;

/**
 * 注册   忘记密码
 */

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Running countdown task, or null when no countdown is active; stopTime relies on the null to
     * skip cancelling.
     */
    TimedTaskUtil taskUtil;
    /**
     * Remaining count shown on the view. Each tick lowers it by one, and both downTimeView and
     * stopTime reset it to 60.
     */
    int codeTime;
    /**
     * View that shows the countdown, kept so stopTime can restore it even when a network callback
     * calls it.
     */
    TextView textView;

    public RegisterPresenter(BaseActivity activity, RegisterView mView) {
        super(activity, mView);
    }

    public RegisterPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Disables the view and starts a repeating task with no initial delay. Trace: the first tick
     * shows 60 and each tick lowers codeTime by one, so 60 down to 1 are shown. The tick that
     * finds 0 calls stopTime, which resets it to 60; the decrement then leaves 59, which the next
     * downTimeView overwrites.
     */
    public void downTimeView(final TextView textView) {
        this.textView = textView;
        codeTime = 60;
        // Clicks stay blocked while counting, so no new code can be requested until stopTime turns
        // them back on.
        textView.setClickable(false);
        taskUtil = new TimedTaskUtil().setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
            @Override
            public void runTask() {
                if (codeTime == 0) {
                    stopTime();
                } else {
                    // Html.fromHtml renders the count inside a font tag, so the number is coloured
                    // apart from the surrounding text.
                    textView.setText(Html.fromHtml("|  <font color='#EA2000'>" + codeTime + "</font>秒"));
                }
                codeTime--;
            }
        }).setDelayTime(0).setPeriodTime(1).startTask();
    }

    /**
     * Cancels the countdown and turns the view back into a clickable retry label. The null checks
     * let it run when no countdown was started, and a second call changes nothing about the task.
     */
    public void stopTime() {
        codeTime = 60;
        if (taskUtil != null) {
            taskUtil.stopTask();
            taskUtil = null;
        }
        if (textView != null) {
            textView.setClickable(true);
            textView.setText("重新获取");
        }
    }

    /**
     * 登录
     */
    public void login(final String phone, final String pwd, final boolean isOutTime) {
        // Password login. On success it continues into userInfo and then userPermissions, and it
        // is userPermissions that finally hides the loading shown here.
        showLoading();
        apiService.userLogin(phone, pwd)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData loginResp) {
                        if (checkResult(loginResp)) {
                            // The account is remembered, and any stored password is blanked.
                            SPUtil.saveParam("user_acount", phone);
                            SPUtil.saveParam("user_pwd", "");
                            // The token stored is the HeaderStart prefix joined to the raw value
                            // the server returned.
                            MyApplication.getApplication().setToken(Config.Common.HeaderStart + loginResp.getData());
                            // MQTT starts after the token is set and before user info is
                            // requested.
                            MqttHelper.getInstance().startMQTask(activity);
                            userInfo(isOutTime);
                        } else {
                            // A rejected login ends here, so loading is hidden. doOnCompleted is
                            // empty, so on success loading stays visible while userInfo and
                            // userPermissions run.
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }
                });

    }

    /**
     * 用户信息
     */
    public void userInfo(final boolean isOutTime) {
        // Loads the profile once a token is set. userPermissions reads the login info stored here,
        // so this must complete first.
        showLoading();
        apiService.userInfo()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> userInfoData) {
                        if (checkResult(userInfoData)) {
                            UserInfoData result = userInfoData.getData();
                            MyApplication.getApplication().setLoginInfo(result);

                            // The stored share flag defaults to false. Only when it is true is
                            // push initialised, through a new MainPresenter bound to the same
                            // activity.
                            boolean share = (boolean) SPUtil.getParam("share", false);
                            if(share){
                                MainPresenter mainPresenter = new MainPresenter(activity);
                                mainPresenter.initPush();
                            }
                            // Loading stays on here; userPermissions hides it when it finishes.
                            userPermissions(isOutTime);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }
                });
    }

    /**
     * 获取权限
     *
     * @param isOutTime 掉线重新登录
     */
    public void userPermissions(final boolean isOutTime) {
        // Needs the login info set by userInfo, because the user id is read from it before the
        // request is sent.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.userPermissions(userId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PermissionData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A permission error does not block login. Just as on success, the flag
                        // decides between closing this screen after an offline re-login and
                        // opening MainActivity through goActivityKill.
                        if (isOutTime) {
                            hideLoading();
                            activity.finish();
                        } else {
                            IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                        }

                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PermissionData> permissionData) {
                        // The permission list is replaced only when the check passes, but the
                        // navigation below runs either way.
                        if (checkResult(permissionData, false)) {
                            PermissionHelper.getInstance().setPermissionList(permissionData.getData());
                        }
                        // With isOutTime true this screen is simply closed; otherwise MainActivity
                        // is opened with goActivityKill.
                        if (isOutTime) {
                            hideLoading();
                            activity.finish();
                        } else {
                            IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    /**
     * 免密登录
     */
    public void loginWithCode(final String phone, String code, final boolean isOutTime) {
        // Code login. It follows the same chain as login but leaves the stored password untouched.
        showLoading();
        apiService.userLoginWithCode(phone, code)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData loginResp) {
                        if (checkResult(loginResp)) {
                            SPUtil.saveParam("user_acount", phone);
                            MyApplication.getApplication().setToken(Config.Common.HeaderStart + loginResp.getData());
                            MqttHelper.getInstance().startMQTask(activity);
                            userInfo(isOutTime);
                        } else {
                            // A rejected code stops the countdown so another code can be
                            // requested; doOnCompleted hides loading.
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        stopTime();
                    }
                });

    }

    /**
     * Requests a login code after recording event A0009. No loading is shown here, though
     * doOnCompleted still calls hideLoading.
     */
    public void getLoginCode(String phone) {
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendLoginCode(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A request error, like a rejected result below, resets the countdown view
                        // so the user can try again.
                        httpError(errorMsg);
                        stopTime();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 忘记密码获取验证码
     */
    public void getPwdCode(String phone) {
        // Same flow as getLoginCode, including event A0009, but against sendForgetCode.
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendForgetCode(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        stopTime();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 注册获取验证码
     */
    public void getRegisterCode(String phone) {
        // Same flow as getLoginCode, including event A0009, but against sendRegisterCode.
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendRegisterCode(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        stopTime();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    /**
     * 验证验证码是否正确
     */
    public void getRegisterCodeTrue(String phone, String captcha) {
        // Checks a registration code without showing loading. Success calls codeSuccess on the
        // view, and a rejection only shows a toast and leaves the countdown running. A request
        // error also stops the countdown.
        apiService.sendRegisterCodeTrue(phone, captcha)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        stopTime();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            mView.codeSuccess();
                        } else {
                            activity.toastInfo("验证码不正确");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 忘记密码验证验证码是否正确
     */
    public void getForgetCodeTrue(String phone, String captcha) {
        // Forgot-password counterpart of getRegisterCodeTrue, with identical result handling.
        apiService.getForgetCodeTrue(phone, captcha)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        stopTime();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            mView.codeSuccess();
                        } else {
                            activity.toastInfo("验证码不正确");
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 设置新密码
     */
    public void resetPwd(final String phone, final String captcha, final String password, final boolean isChangePwd) {
        showLoading();
        // The same password value is passed as both of the last two arguments.
        apiService.resetPwd(phone, captcha, password, password)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // On success the stored password is cleared and the phone is saved as
                            // the account.
                            SPUtil.saveParam("user_pwd", "");
                            SPUtil.saveParam("user_acount", phone);
                            // With isChangePwd true, every open activity is finished and code
                            // login opens with putBoolean(false); otherwise only the reset-success
                            // screen opens. A failed check navigates nowhere.
                            if (isChangePwd) {
                                activity.toastSuccess();
                                ActivityManager.getInstance().finishAllActivity();
                                IntentUtil.getInstance()
                                        .putBoolean(false)
                                        .goActivityKill(activity, LoginWithCodeActivity.class);
                            } else
                                IntentUtil.getInstance().goActivityKill(activity, ResetPwdSuccessActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }
                });
    }


    /**
     * 注册零散用户
     */
    public void registerSingle(RegisterReq req) {
        // Registers an individual user. On success the request's contact number becomes the saved
        // account, and code login opens with putBoolean(false).
        showLoading();
        apiService.registerSingle(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)) {
                            // Uses the same user_acount key that both login methods write.
                            SPUtil.saveParam("user_acount", req.getContactNumber());
                            IntentUtil.getInstance().putBoolean(false)
                                    .goActivityKill(activity, LoginWithCodeActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    /**
     * 注册公司用户
     */
    public void registerCom(RegisterReq req) {
        // Company registration. It matches registerSingle except for the registerCompany endpoint.
        showLoading();
        apiService.registerCompany(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)) {
                            SPUtil.saveParam("user_acount", req.getContactNumber());
                            IntentUtil.getInstance().putBoolean(false)
                                    .goActivityKill(activity, LoginWithCodeActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


}
