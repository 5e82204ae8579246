/*
 * Runs the account requests of the user screens against apiService and turns each answer into
 * stored state, navigation or a UserView callback. Every request follows one path: build the call,
 * compose it with RxSchedulerHelper.io_main, and subscribe a BaseObserver whose doOnNext checks
 * the result before acting and whose doOnError reports or ignores the failure. loginOut,
 * loginOutMqtt and loginOutCancellation all end the session through clearSession, and changePhone
 * finishes by calling loginOut. The verification-code countdown keeps its state in the three
 * fields: downTimeView starts it on a TextView, and stopTime resets it, whether called by the
 * timer at zero or by sendPhoneChangeCode on failure.
 */
package com.galvitia.engine.presenter;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.MqttHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.model.requst.MiPushReq;
import com.galvitia.engine.model.requst.PhoneChangeReq;
import com.galvitia.engine.push.huawei.HuaWeiPushToken;
import com.galvitia.engine.view.UserView;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the account: user info and profile, logout and account deletion, phone change,
 * WeChat binding, PC login by QR code, and switching push off.
 */
public class UserPresenter extends BasePresenter<UserView> {
    /**
     * Timer of the running countdown. It is null when none runs, so stopTime can be called
     * repeatedly without touching a finished timer.
     */
    TimedTaskUtil taskUtil;
    /**
     * Button that shows the countdown. It is kept so that stopTime can make it clickable again and
     * restore its text after the timer or a failed send ends.
     */
    TextView textView;
    /**
     * Seconds left in the countdown. Each tick shows it and then lowers it by one, and stopTime
     * puts it back to 60.
     */
    int codeTime;

    /**
     * Use this constructor for screens that implement UserView and receive changeSuccess and
     * changeWX.
     */
    public UserPresenter(BaseActivity activity, UserView view) {
        super(activity, view);
    }

    /**
     * Use this constructor for callers with no UserView. The methods that call mView check it for
     * null first, and the rest act only through activity, the application and the event bus.
     */
    public UserPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 用户信息：stores the login info and tells the screens showing it (EventBusEntity).
     */
    public void userInfo() {
        // Runs without the loading indicator and ignores errors, so a failed refresh leaves the
        // stored login info as it was.
        apiService.userInfo()
                .compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        // The non-null check on the payload matters: without it, a passing result
                        // with an empty body would replace the stored login info with null.
                        if (checkResult(result, false) && result.getData() != null) {
                            MyApplication.getApplication().setLoginInfo(result.getData());
                            // The event is posted only after the new info is stored, so
                            // subscribers that read getLoginInfo see the fresh values.
                            EventBus.getDefault().post(new EventBusEntity(false));
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 退出登录：the session ends whatever the server answers, then every screen closes.
     */
    public void loginOut() {
        showLoading();
        apiService.loginOut()
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // The session is cleared before the screens are finished, so it is already
                        // gone when they are torn down.
                        clearSession();
                        ActivityManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // A failed logout request still ends the session locally and closes every
                        // screen, just as a successful one does.
                        hideLoading();
                        clearSession();
                        ActivityManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 被强制退出（MQTT）：tells the server and ends the session; the re-login prompt is shown by
     * the caller.
     */
    public void loginOutMqtt() {
        // No loading indicator is shown and no screen is closed here. The server is told, and the
        // local session ends whatever it answers.
        apiService.loginOut()
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        clearSession();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        clearSession();
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 注销账号：after the server deletes the account the session ends and every screen closes.
     */
    public void loginOutCancellation(String password) {
        showLoading();
        // Requires a logged-in user, because getLoginInfo is dereferenced before any request is
        // sent.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.loginOutCancellation(password, userId)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // If the check fails, nothing is cleared and the user stays logged in with
                        // the account intact.
                        if (checkResult(result)) {
                            activity.toastInfo("账号已注销");
                            // The saved account and password are blanked so that the deleted
                            // account's credentials are not kept on the device.
                            SPUtil.saveParam("user_acount", "");
                            SPUtil.saveParam("user_pwd", "");
                            clearSession();
                            ActivityManager.getInstance().finishAllActivity();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // When the request fails, the session and the saved credentials stay as
                        // they were.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * Ends the local session: MQTT and the push token receiver stop, token and login info go.
     */
    private void clearSession() {
        // Closes MQTT, unregisters the push receiver, then blanks the token. The login info object
        // itself is not touched here.
        MqttHelper.getInstance().closeMQTT();
        HuaWeiPushToken.getInstance().unregisterReceiver();
        MyApplication.getApplication().setToken("");
    }

    /**
     * 关闭推送：MQTT stops and the device's push token is removed from the server.
     */
    public void pushExit() {
        // Local push stops before the login check, so it stops even with no user. Only the server
        // update needs a logged-in user.
        MqttHelper.getInstance().closeMQTT();
        HuaWeiPushToken.getInstance().unregisterReceiver();
        if (!MyApplication.getApplication().isLogin()) {
            return;
        }
        // Requires stored login info. The user id fills both the user and alias fields, and the
        // phone fills both the phone and account fields.
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        MiPushReq req = new MiPushReq();
        req.setUserId(info.getId());
        req.setAlias(info.getId());
        req.setPhone(info.getPhone());
        req.setUserAccount(info.getPhone());
        // Build.BRAND is the device maker's brand string from Android.
        req.setBrand(Build.BRAND);
        req.setToken("");
        apiService.updateMiPush(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // The answer is only checked, and errors are ignored, because local push
                        // is already off by this point.
                        checkResult(result, false);
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 扫码登录电脑端：authorises the PC session named by the scanned uuid, then closes the
     * confirm screen.
     */
    public void pclogin(String userId, String uuid, final BaseActivity pActivity) {
        // pActivity, not the presenter's own activity, is toasted and finished. The screen that is
        // closed is therefore the one passed in.
        showLoading();
        apiService.pclogin(userId, uuid)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            pActivity.toastInfo("登录成功");
                            pActivity.finish();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // On error, only the message is reported and the confirm screen stays
                        // open.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 修改手机号-发送验证码（到新号码）
     */
    public void sendPhoneChangeCode(String phone) {
        // Meant to run alongside downTimeView. On a failed check or an error, stopTime ends the
        // countdown and makes the button clickable again.
        apiService.sendPhoneChangeCode(phone)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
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
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        stopTime();
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 修改手机号：the new phone is the account from now on, so the user logs in again with it.
     */
    public void changePhone(final PhoneChangeReq req) {
        showLoading();
        apiService.changePhone(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastInfo("修改成功，请使用新号码登录");
                            // The new phone is saved as the account and the password is blanked
                            // before loginOut, so the saved credentials match the changed account.
                            SPUtil.saveParam("user_acount", req.getNewPhone());
                            SPUtil.saveParam("user_pwd", "");
                            // loginOut shows its own loading indicator, ends the session whatever
                            // the server answers, and closes every screen.
                            loginOut();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 修改个人资料
     */
    public void changeUserInfo(UserInfoData info) {
        showLoading();
        apiService.changeUserInfo(info)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        // mView can be absent when the one-argument constructor was used. The
                        // server's message becomes the success text passed to the view.
                        if (checkResult(result) && mView != null) {
                            mView.changeSuccess(result.getMsg());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 绑定微信：the WeChat account signed in on this phone is bound to the user.
     */
    public void bindWX(String id, String openId, String openName) {
        showLoading();
        // The provider type is fixed to "weixin". id, openId and openName are passed through
        // unchanged.
        apiService.bindWX(id, openId, openName, "weixin")
                .compose(RxSchedulerHelper.<StringData>io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnNext(StringData result) {
                        hideLoading();
                        if (checkResult(result) && mView != null) {
                            // The returned string goes to the view as the new binding. deleteWX
                            // passes an empty string to the same callback after unbinding.
                            mView.changeWX(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 解除微信绑定
     */
    public void deleteWX(String id, String openId) {
        showLoading();
        apiService.deleteWX(id, openId, "weixin")
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result) && mView != null) {
                            // An empty string is what this presenter hands changeWX to show that
                            // no WeChat account is bound.
                            mView.changeWX("");
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 验证码倒计时（60 秒）
     */
    public void downTimeView(TextView textView) {
        // The view stays unclickable for the whole countdown, and only stopTime makes it clickable
        // again.
        this.textView = textView;
        codeTime = 60;
        textView.setClickable(false);
        // Delay 0 makes the first tick run at once, and period 1 spaces the later ticks. Starting
        // at 60, the ticks show 60, 59 … 1, and the tick that finds 0 calls stopTime.
        taskUtil = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        if (codeTime == 0) {
                            stopTime();
                        } else {
                            textView.setText(Html.fromHtml("|  <font color='#EA2000'>" + codeTime + "</font>秒"));
                        }
                        // The decrement comes after the display, so each tick shows the count it
                        // found. For example, the first tick shows 60 and leaves 59.
                        codeTime--;
                    }
                }).setDelayTime(0).setPeriodTime(1).startTask();
    }

    public void stopTime() {
        // Each step is guarded, so calling this with no timer or no view changes only codeTime,
        // which is reset ready for the next countdown.
        codeTime = 60;
        if (taskUtil != null) {
            taskUtil.stopTask();
            // Nulling taskUtil makes a later stopTime skip the timer instead of stopping it a
            // second time.
            taskUtil = null;
        }
        if (textView != null) {
            textView.setClickable(true);
            textView.setText("重新获取");
        }
    }
}
