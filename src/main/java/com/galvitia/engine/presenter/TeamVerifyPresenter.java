/*
 * Drives team verification screens: submitting and editing company details, changing the company
 * phone, reading company info, deleting the company, loading area lists, and a verification-code
 * countdown on a TextView. The write calls chain into a user-info refresh. verify leads to
 * userInfoAfterCreatCommpany, which stores the fresh login info and opens the success screen.
 * companyEdit and companyEditPhone lead to userInfo, which stores it, toasts and finishes. The
 * countdown state is shared by downTimeView, its timer task and stopTime, and getVerifyCode calls
 * stopTime when sending fails.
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
import com.galvitia.common.util.TimedTaskUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.user.TeamVerifySuccessActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.view.TeamVerifyView;

import java.util.ArrayList;
import java.util.List;

public class TeamVerifyPresenter extends BasePresenter<TeamVerifyView> {
    public TeamVerifyPresenter(BaseActivity activity, TeamVerifyView view) {
        super(activity, view);
    }

    public TeamVerifyPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Submits the team entity for authentication; success does not finish the screen here but
     * chains a user-info fetch, which then navigates.
     */
    public void verify(TeamEntity bean) {
        showLoading();
        apiService.authentication(bean).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        // Network errors are reported through httpError.
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            // Refreshes login info so the stored user reflects the verification
                            // before the success screen opens.
                            userInfoAfterCreatCommpany();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    public void userInfoAfterCreatCommpany() {
        showLoading();
        apiService.userInfo().compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        if (checkResult(result)) {
                            UserInfoData data = result.getData();
                            // Login info is replaced before navigation, so later getLoginInfo()
                            // reads, such as the company id in verifyInfo, see the new data.
                            MyApplication.getApplication().setLoginInfo(data);
                            // The qualified this reaches the presenter's activity from inside the
                            // anonymous observer.
                            IntentUtil.getInstance().goActivityKill(TeamVerifyPresenter.this.activity, TeamVerifySuccessActivity.class);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Saves the edited company details and, on success, refreshes user info, which then finishes
     * the activity.
     */
    public void companyEdit(TeamEntity bean) {
        showLoading();
        apiService.companyEdit(bean).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            userInfo();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 修改手机号
     */
    public void companyEditPhone(String code, String id, String phone) {
        showLoading();
        // Sends code, id and phone; inside doOnError the name code refers to the callback's own
        // int parameter, not this method's String.
        apiService.companyEditPhone(code,id,phone).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            userInfo();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    public void userInfo() {
        // Copies the field into a final local, so the callbacks use the activity this call was
        // made with.
        final BaseActivity activity = this.activity;
        showLoading();
        apiService.userInfo().compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        if (checkResult(result)) {
                            UserInfoData data = result.getData();
                            // Stores the refreshed user before finishing, so the next
                            // getLoginInfo() returns it.
                            MyApplication.getApplication().setLoginInfo(data);
                            activity.toastSuccess();
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    public void verifyInfo() {
        showLoading();
        // The company id comes from the stored login info, which must be set before this runs.
        apiService.companyInfo(MyApplication.getApplication().getLoginInfo().getCompanyId()).compose(RxSchedulerHelper.<BaseDataBean<TeamEntity>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<TeamEntity>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<TeamEntity> result) {
                        if (checkResult(result, false)) {
                            // Records the company's creator as comChargerId on the application
                            // before handing the entity to the view; companyDelete resets this
                            // field to an empty string.
                            MyApplication.getApplication().comChargerId = result.getData().getCreatedBy();
                            mView.getTeamVerifyInfo(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Countdown state shared by downTimeView, its timer task and stopTime: the running timer, the
     * label being updated, and the count left.
     */
    TimedTaskUtil taskUtil;
    TextView textView;
    int codeTime;
    /**
     * Starts a countdown on the given label and disables clicks until it ends. With codeTime at
     * 60, the ticks show 60, 59 and so on down to 1, decrementing after each. The tick that finds
     * 0 calls stopTime, which resets the count to 60; the trailing decrement then leaves 59 until
     * the next downTimeView sets 60 again.
     */
    public void downTimeView(TextView textView) {
        this.textView = textView;
        codeTime = 60;
        textView.setClickable(false);
        taskUtil = new TimedTaskUtil()
                .setOnTaskListener(new TimedTaskUtil.OnTaskListener() {
                    @Override
                    public void runTask() {
                        // Inside the listener, textView is the method parameter, not the field,
                        // although both refer to the same view.
                        if(codeTime == 0) {
                            stopTime();
                        } else {
                            // The count is wrapped in a colored font tag, followed by the seconds
                            // character, and rendered through Html.fromHtml.
                            textView.setText(Html.fromHtml("|  <font color='#EA2000'>"+codeTime+"</font>秒"));
                        }
                        codeTime--;
                    }
                })
                .setDelayTime(0).setPeriodTime(1).startTask();
    }
    /**
     * Ends the countdown and restores the label. Both null checks let it run when no countdown has
     * started, and clearing taskUtil means a second call leaves the timer alone.
     */
    public void stopTime() {
        codeTime = 60;
        if(taskUtil!=null) {
            taskUtil.stopTask();
            taskUtil = null;
        }
        if(textView != null) {
            textView.setClickable(true);
            // Shows the retry label, meaning "get again".
            textView.setText("重新获取");
        }
    }
    /**
     * @description 获取验证码
     */
    public void getVerifyCode(String phone) {
        // Calls buriedpoints with a fixed code on a new BuriedpointsPersenter before the request
        // is sent.
        new BuriedpointsPersenter(activity).buriedpoints("A0009");
        apiService.sendVerifyCode(phone).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        // Stops the countdown on a network error, so the label becomes clickable
                        // again.
                        stopTime();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        if(checkResult(result)) {
                            activity.toastInfo("验证码已发送，请注意查收");
                        } else {
                            // A rejected send also stops the countdown and re-enables the label.
                            stopTime();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    public void companyDelete(String companyId) {
        showLoading();
        apiService.companyDelete(companyId).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult result) {
                        hideLoading();
                        if (checkResult(result)) {
                            activity.toastSuccess();
                            // Clears the stored charger id before closing every activity and
                            // logging out.
                            MyApplication.getApplication().comChargerId = "";
                            ActivityManager.getInstance().finishAllActivity();
                            // loginOut runs on a new UserPresenter built on this activity, after
                            // finishAllActivity has already been called.
                            new UserPresenter(activity).loginOut();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 按名称查找类型所在位置，找不到返回 -1
     */
    public int getTypePostion(String typeName, List<DictionaryData> typeList) {
        // Compares typeName with each entry's name, not its id. typeName must be non-null. An empty
        // list returns -1.
        for (int i = 0; i < typeList.size(); i++) {
            // Returns the first match, so when names repeat the lowest index wins.
            if (typeName.equals(typeList.get(i).getName()))
                return i;
        }
        return -1;
    }
    /**
     * 区域树状
     */
    public void areacodesTree() {
        // Loads the area tree. A failed check still calls getArea with an empty list, while a
        // network error calls only httpError and never getArea.
        apiService.areacodesTree().compose(RxSchedulerHelper.<BaseArrayBean<AreaData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<AreaData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<AreaData> result) {

                        if (checkResult(result)) {
                            mView.getArea(result.getData());
                        } else {
                            mView.getArea(new ArrayList<AreaData>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }
    /**
     * Handles the result the same way as areacodesTree, but fetches from areacodesGet; both feed
     * getArea, so the view cannot tell the two lists apart.
     */
    public void areacodesGet() {
        apiService.areacodesGet().compose(RxSchedulerHelper.<BaseArrayBean<AreaData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<AreaData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<AreaData> result) {

                        if (checkResult(result)) {
                            mView.getArea(result.getData());
                        } else {
                            mView.getArea(new ArrayList<AreaData>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }
}
