/*
 * Runs the login, registration, password-reset and SMS-code requests for one activity, each on an
 * IO thread with its result handled on the main thread, and keeps the countdown on the code
 * button. The four login methods share one success path: they store the account and the token (the
 * `HeaderStart` prefix plus the returned data), start the MQTT task, then call `userInfo`.
 * `userInfo` stores the login info and then calls `userPermissions`, which opens or returns to
 * `MainActivity`. `downTimeView` starts the shared countdown state (`taskUtil`, `textView`,
 * `codeTime`), and the code-request and code-login failure paths call `stopTime` so the button can
 * be pressed again.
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
import com.galvitia.engine.activity.user.LoginWXWithCodeActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.activity.user.ResetPwdSuccessActivity;
import com.galvitia.engine.helper.MqttHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.PermissionData;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.model.requst.RegisterReq;
import com.bytedance.applog.GameReportHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter {
    /**
     * Holds the running countdown task so `stopTime` can cancel it; it is null when no countdown
     * is running.
     */
    TimedTaskUtil taskUtil;
    /**
     * The code button being counted down; it is kept after `stopTime` so a later `stopTime` can
     * still restore it.
     */
    TextView textView;
    /**
     * Number shown on the next tick; it starts at 60 and is set back to 60 by `stopTime`.
     */
    int codeTime;

    public LoginPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Disables clicks on the button and starts a periodic task with no initial delay, so the first
     * tick shows 60 and leaves 59. Later ticks show 59, 58 … 1, and the tick that finds 0 calls
     * `stopTime`.
     */
    public void downTimeView(TextView textView) {
        this.textView = textView;
        codeTime = 60;
        textView.setClickable(false);
        taskUtil = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        // The decrement below still runs after `stopTime`, leaving 59, but
                        // `downTimeView` sets the count back to 60 before any new countdown.
                        if (codeTime == 0) {
                            stopTime();
                        } else {
                            // Shows the remaining count in red, followed by the seconds character.
                            textView.setText(Html.fromHtml("|  <font color='#EA2000'>" + codeTime + "</font>秒"));
                        }
                        codeTime--;
                    }
                }).setDelayTime(0).setPeriodTime(1).startTask();

    }

    /**
     * Can be called with no countdown running: both null checks then skip, and only the count is
     * reset. The button is made clickable again and given the retry label, which is why request
     * failures call this method.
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

    //账号密码登录
    public void login(String account, String pwd, boolean isLoginOut) {
        // The loading indicator stays up through `userInfo` on success, because `doOnCompleted` is
        // empty here. `isLoginOut` is passed down the chain to decide where `userPermissions`
        // navigates.
        showLoading();
        apiService.userLogin(account, pwd)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            new BuriedpointsPersenter(activity).buriedpoints("A0005");
                            SPUtil.saveParam("user_acount", account);
                            // Clears any stored password while keeping the account, so only the
                            // account name is remembered locally.
                            SPUtil.saveParam("user_pwd", "");
                            // The token is stored before MQTT starts and before the user-info
                            // request runs.
                            MyApplication.getApplication().setToken(Config.Common.HeaderStart + result.getData());
                            MqttHelper.getInstance().startMQTask(activity);
                            userInfo(isLoginOut);
                        } else {
                            new BuriedpointsPersenter(activity).buriedpoints("A0006");
                            // Hidden explicitly on a rejected login because the completion
                            // callback below does nothing.
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    // 登录成功后获取用户信息
    public void userInfo(boolean isLoginOut) {
        // Must run before `userPermissions`, which reads the id from the login info stored here.
        showLoading();
        apiService.userInfo()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        if (checkResult(result)) {
                            UserInfoData info = result.getData();
                            MyApplication.getApplication().setLoginInfo(info);
                            // Overwrites the account saved by the login method with the phone
                            // number returned by the server.
                            SPUtil.saveParam("user_acount", info.getPhone());
                            // Push is started unless the `share` preference was saved as false;
                            // when it was never saved, the default is true.
                            boolean isPush = (boolean) SPUtil.getParam("share", true);
                            if (isPush) new MainPresenter(activity).initPush();
                            userPermissions(isLoginOut);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }


    //登录成功后获取用户权限
    public void userPermissions(boolean isOutTime) {
        // Requires `userInfo` to have stored the login info first, since the user id comes from
        // it.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        apiService.userPermissions(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PermissionData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<PermissionData> result) {
                        // Only a successful response replaces the permission list; navigation
                        // below happens either way.
                        if (checkResult(result, false)) {
                            PermissionHelper.getInstance().setPermissionList(result.getData());
                        }
                        // When true, the user goes to `MainActivity` only if it is not already in
                        // the activity stack; otherwise this screen just finishes. When false, a
                        // success toast and an `EventBusEntity` are sent before going to
                        // `MainActivity`.
                        if (isOutTime) {
                            hideLoading();
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.finish();
                            }
                        } else {
                            activity.toastSuccessNoToast();
                            EventBus.getDefault().post(new EventBusEntity());
                            IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                        }
                    }

                    // A failed permission request still completes the login with the same
                    // navigation, but skips the toast and the event.
                    @Override
                    public void doOnError(String msg, int code) {
                        if (isOutTime) {
                            hideLoading();
                            if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
                                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                            } else {
                                activity.finish();
                            }
                        } else {
                            IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        // Ends the loading indicator shown since the login call.
                        hideLoading();
                    }
                });
    }

    //获取短信验证码登录
    public void loginWithCode(String phone, String code, boolean isLoginOut) {
        // Same chain as the password login, with two differences: it also reports a telephone
        // register event, and it does not clear the stored password. A rejected code or a network
        // error stops the countdown so a new code can be requested.
        showLoading();
        apiService.userLoginWithCode(phone, code)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            new BuriedpointsPersenter(activity).buriedpoints("A0005");
                            //埋点 注册事件
                            GameReportHelper.onEventRegister("telephone", true);
                            SPUtil.saveParam("user_acount", phone);
                            MyApplication.getApplication().setToken(Config.Common.HeaderStart + result.getData());
                            MqttHelper.getInstance().startMQTask(activity);
                            userInfo(isLoginOut);
                        } else {
                            new BuriedpointsPersenter(activity).buriedpoints("A0006");
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    // 微信登录
    public void loginWXWithCode(RegisterReq user, boolean isLoginOut) {
        // Logs in with the phone and code carried in `user`, and stores that phone as the saved
        // account. No analytics events are sent here.
        showLoading();
        apiService.userLoginWXWithCode(user)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            SPUtil.saveParam("user_acount", user.getPhone());
                            MyApplication.getApplication().setToken(Config.Common.HeaderStart + result.getData());
                            MqttHelper.getInstance().startMQTask(activity);
                            userInfo(isLoginOut);
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //微信授权登录
    public void loginWX(Map<String, String> map, boolean isLoginOut) {
        showLoading();
        // Logs in with the `openid` and `name` entries of the map. If the server rejects it, the
        // same entries and `isLoginOut` are forwarded to `LoginWXWithCodeActivity` so the login
        // can continue there with a phone code.
        apiService.userLoginWithWX(map.get("openid"), map.get("name"), false)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData result) {
                        if (checkResult(result)) {
                            new BuriedpointsPersenter(activity).buriedpoints("A0005");
                            //埋点 注册事件
                            GameReportHelper.onEventRegister("wechat", true);
                            MyApplication.getApplication().setToken(Config.Common.HeaderStart + result.getData());
                            MqttHelper.getInstance().startMQTask(activity);
                            userInfo(isLoginOut);
                        } else {
                            new BuriedpointsPersenter(activity).buriedpoints("A0006");
                            IntentUtil.getInstance().putBoolean(isLoginOut)
                                    .putString("openid", map.get("openid"))
                                    .putString("name", map.get("name"))
                                    .goActivityKill(activity, LoginWXWithCodeActivity.class);
                            // Hidden here because `doOnCompleted` is empty; on success the loading
                            // continues into `userInfo`.
                            hideLoading();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    // 发送验证码登录
    public void getLoginCode(String phone) {
        // Shows no loading of its own but hides it on completion. The caller is expected to have
        // started `downTimeView`, since failure only calls `stopTime` to re-enable the button.
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendLoginCode(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //忘记密码-发送验证码
    public void getPwdCode(String phone) {
        // Same handling as `getLoginCode`, but requests the forgotten-password code endpoint.
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendForgetCode(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    public void getRegisterCode(String phone) {
        // Same handling as `getLoginCode`, but requests the registration code endpoint.
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendRegisterCode(phone)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //获取注册短信验证码
    public void getRegisterCodeTrue(String phone, String code) {
        // Unlike the other code requests, this one sends both the phone and a code, and records no
        // analytics event before the request.
        apiService.sendRegisterCodeTrue(phone, code)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //重置密码
    public void resetPwd(String phone, String code, String pwd, final boolean isChangePwd) {
        showLoading();
        // The same `pwd` value is sent for both password arguments.
        apiService.resetPwd(phone, code, pwd, pwd)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // On success the stored password is cleared and the phone becomes the
                            // saved account. Then `isChangePwd` chooses between logging out
                            // through `UserPresenter` and opening the reset-success screen.
                            SPUtil.saveParam("user_pwd", "");
                            SPUtil.saveParam("user_acount", phone);
                            if (isChangePwd) {
                                new UserPresenter(activity).loginOut();
                            } else {
                                IntentUtil.getInstance().goActivityKill(activity, ResetPwdSuccessActivity.class);
                            }
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    //注册-个人
    public void registerSingle(RegisterReq user) {
        // On success the contact number becomes the saved account, and the code-login screen opens
        // with `false` as its boolean extra. A rejected response leaves the user on this screen.
        showLoading();
        apiService.registerSingle(user)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            SPUtil.saveParam("user_acount", user.getContactNumber());
                            IntentUtil.getInstance().putBoolean(false).goActivityKill(activity, LoginWithCodeActivity.class);
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });

    }

    //注册-企业
    public void registerCom(RegisterReq user) {
        // Same handling as `registerSingle`, but sends the request to the company registration
        // endpoint.
        showLoading();
        apiService.registerCompany(user)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            SPUtil.saveParam("user_acount", user.getContactNumber());
                            IntentUtil.getInstance().putBoolean(false).goActivityKill(activity, LoginWithCodeActivity.class);
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


}
