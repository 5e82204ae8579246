/*
 * Drives the main screen and its home tab by firing server calls whose results land in
 * MyApplication's login and company state, in SPUtil storage, in EventBus string events that carry
 * badge counts, or in MainView callbacks. Most start-up and home calls pass false to checkResult
 * and leave doOnError empty, so a failure there changes nothing and shows nothing, while
 * carUseList and joinTeam report errors through httpError. The banner request chains the notice
 * request, and joining a team chains a user-info reload, which then reloads the company and
 * refreshes the view. isDueTo and jumpWindows form the expiry gate, and both compare whole days
 * built by parseDay and today, so the time of day never counts.
 */
package com.galvitia.engine.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.EditBenchActivity;
import com.galvitia.engine.activity.manage.car.CarApplyActivity;
import com.galvitia.engine.activity.manage.car.CarUseActivity;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivity;
import com.galvitia.engine.activity.manage.contractslabor.ContractTypeChooseActivity;
import com.galvitia.engine.activity.manage.contractslabor.LaborContractManangeActivity;
import com.galvitia.engine.activity.manage.merits.MeritsManageActivity;
import com.galvitia.engine.activity.manage.progress.ProgressMananger;
import com.galvitia.engine.activity.manage.project.ProjectBeiyongjinActivity;
import com.galvitia.engine.activity.manage.project.ProjectDetailActivity;
import com.galvitia.engine.activity.manage.project.ProjectExpendActivity;
import com.galvitia.engine.activity.manage.project.ProjectProfitLossActivity;
import com.galvitia.engine.activity.manage.project.child.ProjectChildManageActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseApplyActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseListActivity;
import com.galvitia.engine.activity.manage.receipt.ReceiptManangeActivity;
import com.galvitia.engine.activity.manage.report.ReportManangeActivity;
import com.galvitia.engine.activity.manage.safemananger.SafeManangerActivity;
import com.galvitia.engine.activity.manage.stock.ProjectStoreActivity;
import com.galvitia.engine.activity.manage.stock.StockInOutActivity;
import com.galvitia.engine.activity.manage.stock.StoreActivity;
import com.galvitia.engine.activity.manage.visa.VisaManangeActivity;
import com.galvitia.engine.activity.manage.visatype.VisaManangeTypeActivity;
import com.galvitia.engine.activity.platform.applynew.GoodsActivity;
import com.galvitia.engine.activity.platform.applynew.GoodsBackActivity;
import com.galvitia.engine.activity.platform.applynew.TemporaryWorkersActivity;
import com.galvitia.engine.activity.vip.ImmediateClaimActivity;
import com.galvitia.engine.activity.vip.VipPayActivity;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.helper.UpgradeHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.UpgradeData;
import com.galvitia.engine.model.data.WorkbenchData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.requst.MiPushReq;
import com.galvitia.engine.push.huawei.HuaWeiPushToken;
import com.galvitia.engine.view.MainView;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of the main screen and its home tab: start-up requests (company info, push
 * registration, project membership, version, badges), the home banner and notices, the home
 * module routing, and the trial/VIP expiry gate.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Set by updateVersion when a newer version exists; MainActivity uses it for the download
     * permission and install results.
     */
    public UpgradeHelper upgradeHelper;

    public MainPresenter(BaseActivity activity, MainView view) {
        super(activity, view);
    }

    public MainPresenter(BaseActivity activity) {
        super(activity);
    }

    /* ---------------------------- 试用期/会员到期 ---------------------------- */

    /**
     * 是否欠费：true when the company's trial or paid plan has ended.
     * A permanent plan (vipType "2") never ends. Otherwise the plan ends after the day in
     * endTime; without an endTime the trial lasts trial_time days from the company's creation.
     * When neither date can be established nothing grants use, so the result is true.
     * Users without login or company are gated before this check, so they get false.
     */
    public boolean isDueTo() {
        if (!MyApplication.getApplication().isLogin()) {
            return false;
        }
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        if (TextUtils.isEmpty(info.getCompanyId())) {
            return false;
        }
        if ("2".equals(info.getVipType())) {
            return false;
        }
        // Only the day part of endTime is read, so a plan ending on day D grants use for all of D
        // and becomes due from D+1, whatever time endTime carries.
        Date endDay = parseDay(info.getEndTime());
        if (endDay == null) {
            Date created = parseDay(info.getCompanyCreatedTime());
            // parseInt turns a missing or non-numeric config value into -1, and that negative
            // value is caught on the next check, so a company with no usable trial length counts
            // as due.
            int trialDays = parseInt(AppconfigsHelper.getInstance().getConfigsValue(AppconfigsHelper.XiTongShiYongShiChang));
            // A trial length of 0 is still accepted: the trial then ends on the creation day
            // itself, and the company becomes due from the next day.
            if (created == null || trialDays < 0) {
                return true;
            }
            // The trial end is creation day plus trialDays: created on day D with 30 trial days
            // gives D+30, usable through D+30 and due from D+31. Calendar.add carries the sum
            // across month and year ends.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(created);
            calendar.add(Calendar.DAY_OF_MONTH, trialDays);
            endDay = calendar.getTime();
        }
        // after is strict and both sides are midnight dates from parseDay, so the end day itself
        // is never due.
        return today().after(endDay);
    }

    /**
     * 到期提示：while the free-edition claim is still open (old_user_free_time not passed) and the
     * user has not seen it, the claim page opens; otherwise a dialog leads to the VIP purchase.
     */
    public void jumpWindows(UserInfoData loginInfo) {
        // Returns early so that neither a screen nor a dialog is started from an activity that is
        // gone or going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A missing or unparseable claim deadline gives null, and the claim path is then skipped
        // for the purchase dialog.
        Date claimEnd = parseDay(AppconfigsHelper.getInstance().getConfigsValue(AppconfigsHelper.QuanYiLingQuJieZhiShiJian));
        // The stored flag defaults to false, so until IsToasted has been saved as true, an open
        // claim window leads to the claim page; the cast needs the value to be stored as a
        // boolean.
        boolean toasted = (Boolean) SPUtil.getParam("IsToasted", false);
        // Because after is strict, the deadline day itself still counts as open for the claim.
        if (claimEnd != null && !today().after(claimEnd) && !toasted) {
            activity.startActivity(new Intent(activity, ImmediateClaimActivity.class));
            return;
        }
        String message;
        String button;
        // Only vipType "1" gets the renewal wording; a null loginInfo or any other vipType gets
        // the trial-ended wording.
        if (loginInfo != null && "1".equals(loginInfo.getVipType())) {
            message = "您的会员已到期，续费后可继续使用全部功能";
            button = "立即续费";
        } else {
            message = "您的试用期已结束，开通会员后可继续使用全部功能";
            button = "立即开通";
        }
        // The dialog can be left with the back key or the cancel button; cancel has no listener,
        // so the dialog just closes and nothing else happens.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first so it does not stay over the purchase
                        // screen when the user comes back.
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, VipPayActivity.class));
                    }
                })
                .show();
    }

    /**
     * Reads the day part (yyyy-MM-dd) of a date or date-time text; null when there is none.
     */
    private Date parseDay(String text) {
        // Text shorter than 10 characters cannot hold a yyyy-MM-dd day, so it is treated as no
        // date, the same as null or empty.
        if (TextUtils.isEmpty(text) || text.trim().length() < 10) {
            return null;
        }
        try {
            // Only the first 10 characters are parsed, so "yyyy-MM-dd HH:mm:ss" reads as its day
            // at local midnight. A fresh SimpleDateFormat per call avoids sharing one, since that
            // class is not thread-safe. Its default lenient mode rolls an out-of-range month or
            // day over instead of failing, while text that does not fit the pattern at all gives a
            // ParseException and then null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text.trim().substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formatting the current time and parsing it back drops the time of day, so today compares
     * with parseDay results day against day.
     */
    private Date today() {
        return parseDay(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }

    /**
     * Any failure, such as null text or a non-number, gives -1 so callers can treat negative
     * values as missing; isDueTo rejects them and informationCount clamps them to 0.
     */
    private int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /* ---------------------------- 启动请求 ---------------------------- */

    /**
     * 机构认证信息：keeps the company (logo, person in charge) in MyApplication, then tells the
     * view.
     */
    public void verifyInfo() {
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // Users without a company make no request, and the stored company info is left as it was.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        apiService.companyInfo(companyId)
                .compose(RxSchedulerHelper.<BaseDataBean<TeamEntity>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<TeamEntity>>() {
                    @Override
                    public void doOnNext(BaseDataBean<TeamEntity> result) {
                        // A failed check or empty data leaves teamInfo and comChargerId unchanged,
                        // and the view is not told.
                        if (checkResult(result, false) && result.getData() != null) {
                            MyApplication.getApplication().teamInfo = result.getData();
                            // The company's creator is kept as its person in charge.
                            MyApplication.getApplication().comChargerId = result.getData().getCreatedBy();
                            // mView can be null when the presenter was built without a view; the
                            // stored info is still updated.
                            if (mView != null) {
                                mView.verifyInfo();
                            }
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
     * 推送id上传：registers this device's push token for the logged-in user.
     */
    public void initPush() {
        if (!MyApplication.getApplication().isLogin()) {
            return;
        }
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        // The user id serves as both user id and alias, and the phone number as both phone and
        // account.
        MiPushReq req = new MiPushReq();
        req.setUserId(info.getId());
        req.setAlias(info.getId());
        req.setPhone(info.getPhone());
        req.setUserAccount(info.getPhone());
        req.setBrand(Build.BRAND);
        req.setToken(HuaWeiPushToken.getInstance().getToken());
        apiService.updateMiPush(req)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // The reply is only checked; nothing is stored and no view is told.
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
     * 检查用户是否还在当前项目中：the stored project is refreshed, or cleared when the user was
     * removed from it.
     */
    public void checkProjectUser() {
        final String projectId = MyApplication.getApplication().getProjectId();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Without a current project or a user id there is nothing to verify, and the stored
        // project stays as it is.
        if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(userId)) {
            return;
        }
        apiService.checkProjectUser(projectId, userId)
                .compose(RxSchedulerHelper.<BaseDataBean<ProjectItemData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ProjectItemData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ProjectItemData> result) {
                        // The current project is stored per account, under the saved account text
                        // followed by "project".
                        String key = SPUtil.getParam("user_acount", "") + "project";
                        // Only a passed check with a project that has a non-empty id keeps the
                        // project; any other reply clears it. A network error goes to the empty
                        // doOnError, so it keeps the stored project.
                        if (checkResult(result, false) && result.getData() != null
                                && !TextUtils.isEmpty(result.getData().getId())) {
                            SPUtil.saveBaseBean(key, result.getData());
                        } else {
                            SPUtil.saveBaseBean(key, null);
                        }
                        // The event is posted in both branches, so the home title follows a
                        // refreshed project as well as a cleared one.
                        EventBus.getDefault().post("更新首页项目名");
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
     * 版本检查：a newer version shows the upgrade dialog.
     */
    public void updateVersion() {
        apiService.version("android")
                .compose(RxSchedulerHelper.<BaseDataBean<UpgradeData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UpgradeData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UpgradeData> result) {
                        // The upgrade dialog appears only when the check passes, data is present
                        // and AppHelper.isUpdate accepts the server's appVersion for this
                        // activity.
                        if (checkResult(result, false) && result.getData() != null
                                && AppHelper.isUpdate(activity, result.getData().getAppVersion())) {
                            // Each qualifying reply replaces any earlier helper in the field.
                            upgradeHelper = new UpgradeHelper(activity, result.getData());
                            upgradeHelper.showNoticeDialog();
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
     * 工程信息数目：the count goes to the 工程信息 tab badge ("施工数目N").
     */
    public void informationCount() {
        // The reply is a bare String with no result envelope, so no checkResult is made.
        apiService.informationCount(MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.<String>io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(String result) {
                        // The count is appended to the event text: "12" posts "施工数目12", while a
                        // null or non-numeric reply becomes -1 and is clamped to "施工数目0".
                        EventBus.getDefault().post("施工数目" + Math.max(parseInt(result), 0));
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
     * 用户信息：refreshes the stored login info.
     */
    public void userInfo() {
        apiService.userInfo()
                .compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        // Login info is replaced only by a checked, non-null reply; anything else
                        // keeps the stored copy.
                        if (checkResult(result, false) && result.getData() != null) {
                            MyApplication.getApplication().setLoginInfo(result.getData());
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

    /* ---------------------------- 首页 ---------------------------- */

    /**
     * 工作台轮播图: the view gets null on failure. For a logged-in user the project notices
     * follow through getWorkbench.
     */
    public void workbenchBanner() {
        apiService.workbenchBanner()
                .compose(RxSchedulerHelper.<BaseArrayBean<BannerData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<BannerData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<BannerData> result) {
                        // With no view the method stops here, so the notices are not requested
                        // either.
                        if (mView == null) {
                            return;
                        }
                        // A failed check still calls the view, with null, so the banner area is
                        // told either way.
                        if (checkResult(result, false)) {
                            mView.getWorkbenchBanner(result.getData());
                        } else {
                            mView.getWorkbenchBanner(null);
                        }
                        // Notices are requested only after a banner reply arrives, whether it
                        // passed or not; a network error goes to doOnError and skips them.
                        workbenchMsg();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        if (mView != null) {
                            mView.getWorkbenchBanner(null);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 项目消息（首页通知栏，含团队邀请）
     */
    private void workbenchMsg() {
        // Guests get the banner but no notices.
        if (!MyApplication.getApplication().isLogin()) {
            return;
        }
        apiService.listMsgApprove(MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.<BaseArrayBean<MsgDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<MsgDetailData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<MsgDetailData> result) {
                        if (mView != null && checkResult(result, false)) {
                            // The WorkbenchData carries only the notice list; its other fields are
                            // left unset.
                            WorkbenchData data = new WorkbenchData();
                            data.setMsg(result.getData());
                            mView.getWorkbench(data);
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
     * 未读消息数：the count goes to the 消息 tab badge ("消息角标数目N").
     */
    public void msgCount() {
        if (!MyApplication.getApplication().isLogin()) {
            return;
        }
        apiService.msgCount(MyApplication.getApplication().getLoginInfo().getId())
                .compose(RxSchedulerHelper.<BaseDataBean<Integer>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<Integer>>() {
                    @Override
                    public void doOnNext(BaseDataBean<Integer> result) {
                        // A checked, non-null count is posted as, for example, "消息角标数目3"; a count
                        // of 0 is posted too, as "消息角标数目0".
                        if (checkResult(result, false) && result.getData() != null) {
                            EventBus.getDefault().post("消息角标数目" + result.getData());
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
     * Sizes the two-column grid to show all its rows, from the height of one item.
     */
    public void resetRecyleViewHeight(RecyclerView recyclerView, int count) {
        // Inflating with the RecyclerView as parent, without attaching, gives the item root layout
        // params from that parent, so its margins can be read below; without a parent those params
        // would be null.
        View item = LayoutInflater.from(activity).inflate(R.layout.recycler_item_main, recyclerView, false);
        // Both specs are UNSPECIFIED, so the item measures to its own natural height; every row is
        // taken to have this one height.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemHeight = item.getMeasuredHeight();
        ViewGroup.LayoutParams itemParams = item.getLayoutParams();
        // Margins count only when the params carry them; RecyclerView's own LayoutParams do.
        if (itemParams instanceof ViewGroup.MarginLayoutParams) {
            itemHeight += ((ViewGroup.MarginLayoutParams) itemParams).topMargin
                    + ((ViewGroup.MarginLayoutParams) itemParams).bottomMargin;
        }
        // Two columns, rounding up: 5 items give 3 rows, 4 give 2, and 0 items give 0 rows,
        // leaving only the padding.
        int rows = (count + 1) / 2;
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Example: 3 rows of 120 px with 10 px padding at top and bottom give 380 px.
        params.height = rows * itemHeight + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        recyclerView.setLayoutParams(params);
    }

    /**
     * 跳转首页模块：maps a menu class name to its screen; null for names that are not app
     * screens (the caller then opens them as web modules). A package prefix in the name, as in
     * "project.ProjectDetailActivity", is allowed.
     */
    public Intent getHomeIntent(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // lastIndexOf gives -1 when there is no dot, so the whole name is kept;
        // "project.ProjectDetailActivity" becomes "ProjectDetailActivity", and a name ending in a
        // dot becomes empty and falls to default.
        String name = className.substring(className.lastIndexOf('.') + 1);
        Class<?> target;
        // Matching uses String equals, so case and spelling must match the class names exactly,
        // including their existing spellings.
        switch (name) {
            case "EditBenchActivity":
                target = EditBenchActivity.class;
                break;
            case "ProjectDetailActivity":
                target = ProjectDetailActivity.class;
                break;
            case "ProjectExpendActivity":
                target = ProjectExpendActivity.class;
                break;
            case "ProjectProfitLossActivity":
                target = ProjectProfitLossActivity.class;
                break;
            case "ProjectBeiyongjinActivity":
                target = ProjectBeiyongjinActivity.class;
                break;
            case "ProjectChildManageActivity":
                target = ProjectChildManageActivity.class;
                break;
            case "ProgressMananger":
                target = ProgressMananger.class;
                break;
            case "ContractTypeChooseActivity":
                target = ContractTypeChooseActivity.class;
                break;
            case "ContractManangeActivity":
                target = ContractManangeActivity.class;
                break;
            case "LaborContractManangeActivity":
                target = LaborContractManangeActivity.class;
                break;
            case "VisaManangeActivity":
                target = VisaManangeActivity.class;
                break;
            case "VisaManangeTypeActivity":
                target = VisaManangeTypeActivity.class;
                break;
            case "ReceiptManangeActivity":
                target = ReceiptManangeActivity.class;
                break;
            case "PurchaseApplyActivity":
                target = PurchaseApplyActivity.class;
                break;
            case "PurchaseListActivity":
                target = PurchaseListActivity.class;
                break;
            case "GoodsActivity":
                target = GoodsActivity.class;
                break;
            case "GoodsBackActivity":
                target = GoodsBackActivity.class;
                break;
            case "StoreActivity":
                target = StoreActivity.class;
                break;
            case "ProjectStoreActivity":
                target = ProjectStoreActivity.class;
                break;
            case "StockInOutActivity":
                target = StockInOutActivity.class;
                break;
            case "SafeManangerActivity":
                target = SafeManangerActivity.class;
                break;
            case "MeritsManageActivity":
                target = MeritsManageActivity.class;
                break;
            case "ReportManangeActivity":
                target = ReportManangeActivity.class;
                break;
            case "TemporaryWorkersActivity":
                target = TemporaryWorkersActivity.class;
                break;
            case "CarApplyActivity":
                target = CarApplyActivity.class;
                break;
            // The method ends here with null for any name not listed.
            default:
                return null;
        }
        // The intent carries no extras; the caller adds any it needs before starting it.
        return new Intent(activity, target);
    }

    /**
     * 申请用车：a user who still has a car in use goes to the car-use page (to return it first);
     * otherwise the application form opens.
     */
    public void carUseList() {
        // The loading state shown here is hidden in doOnCompleted.
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String projectId = MyApplication.getApplication().getProjectId();
        apiService.listUserCarRecord(userId, projectId)
                .compose(RxSchedulerHelper.<BaseArrayBean<CommonData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CommonData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<CommonData> result) {
                        // A failed check opens neither page.
                        if (checkResult(result)) {
                            List<CommonData> list = result.getData();
                            // Any record at all counts as a car still in use; a null or empty list
                            // opens the application form.
                            if (list != null && list.size() > 0) {
                                activity.toastInfo("您有车辆尚未归还，请先归还");
                                activity.startActivity(new Intent(activity, CarUseActivity.class));
                            } else {
                                activity.startActivity(new Intent(activity, CarApplyActivity.class));
                            }
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 加入团队（首页邀请通知）：on success the user and company info are reloaded.
     */
    public void joinTeam(String msgId) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // msgId is the invitation notice being accepted.
        apiService.joinTeam(userId, msgId)
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        if (checkResult(result)) {
                            MyToast.normalWithoutIconSquare("操作成功");
                            // The reload is chained only after the server accepts the join.
                            joinedUserInfo();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * After joining: the new login info (now with a company), the company info, and a refresh of
     * the view.
     */
    private void joinedUserInfo() {
        apiService.userInfo()
                .compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        if (checkResult(result, false) && result.getData() != null) {
                            // Login info is replaced before verifyInfo runs, because verifyInfo
                            // reads the companyId from it and would return early on the old info
                            // that still has no company.
                            MyApplication.getApplication().setLoginInfo(result.getData());
                            verifyInfo();
                            if (mView != null) {
                                // The view is refreshed only after a successful reload; a failed
                                // reload leaves the old login info and no refresh.
                                mView.onRefrsh(true);
                            }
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
}
