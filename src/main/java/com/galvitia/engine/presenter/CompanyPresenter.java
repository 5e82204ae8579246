/*
 * Fetches the company platform's banner images, builds the list of platform module entries from a
 * bundled JSON asset, and turns a module's mark string into an Intent for the matching screen. The
 * banner request runs on an IO thread and reports back to the CompanyView on the main thread. The
 * module list is read fresh from the asset on every call and, for a logged-in user, filtered by
 * PermissionHelper against each item's mark. A screen can pass one of those marks to
 * getPlatformIntent to get its target Intent.
 */
package com.galvitia.engine.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.EditBenchPlatdormActivity;
import com.galvitia.engine.activity.platform.CompanyBoardActivity;
import com.galvitia.engine.activity.platform.applynew.BusinesstripsActivity;
import com.galvitia.engine.activity.platform.applynew.CashRevertActivity;
import com.galvitia.engine.activity.platform.applynew.ComCashActivity;
import com.galvitia.engine.activity.platform.applynew.ComExpensesActivity;
import com.galvitia.engine.activity.platform.applynew.CommonActivity;
import com.galvitia.engine.activity.platform.applynew.GoOutActivity;
import com.galvitia.engine.activity.platform.applynew.LeaveActivity;
import com.galvitia.engine.activity.platform.applynew.OfficialsealsActivity;
import com.galvitia.engine.activity.platform.applynew.OverWorkActivity;
import com.galvitia.engine.activity.platform.applynew.PaymentActivity;
import com.galvitia.engine.activity.platform.applynew.ReClockInActivity;
import com.galvitia.engine.activity.platform.car.CarManageActivity;
import com.galvitia.engine.activity.platform.clockin.ClockInActivity;
import com.galvitia.engine.activity.platform.clouddocument.FirstCloudFolderActivity;
import com.galvitia.engine.activity.platform.personquits.PersonquitsApplyActivity;
import com.galvitia.engine.activity.platform.project.ProjectManageActivity;
import com.galvitia.engine.activity.platform.rules.AttentRulesManageActivity;
import com.galvitia.engine.activity.platform.staff.StaffManageNewActivity;
import com.galvitia.engine.activity.platform.stock.ComStockInOutActivity;
import com.galvitia.engine.activity.platform.stock.CompanyStockNewActivity;
import com.galvitia.engine.activity.platform.store.StoreActivity;
import com.galvitia.engine.activity.platform.translate.TranslateActivity;
import com.galvitia.engine.activity.platform.wage.WageManagerActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.entity.HomeEntity;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.view.CompanyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the company platform screen; companyBanner is the only method that calls back into
 * mView.
 */
public class CompanyPresenter extends BasePresenter<CompanyView> {

    /**
     * Use this constructor when banner results must reach a CompanyView.
     */
    public CompanyPresenter(BaseActivity activity, CompanyView mView) {
        super(activity, mView);
    }

    /**
     * No view is passed here, so it suits callers that only use listCompanyItems or
     * getPlatformIntent, since neither touches mView.
     */
    public CompanyPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 平台轮播图片
     */
    public void companyBanner() {
        // No loading indicator is shown for this request, so none of the callbacks below need to
        // hide one.
        apiService.companyBanner()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<BannerData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        // A network failure gives the view null rather than an empty list, so
                        // getCompanyBanner must accept null.
                        mView.getCompanyBanner(null);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<BannerData> result) {
                        // A response that fails checkResult is reported the same way as a network
                        // error, so each response ends in exactly one getCompanyBanner call with
                        // either the data or null.
                        if (checkResult(result)) {
                            mView.getCompanyBanner(result.getData());
                        } else {
                            mView.getCompanyBanner(null);
                        }
                    }

                    // Nothing to clean up, because no loading state was started.
                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 公司模块数据
     */
    public List<HomeItemEntity> listCompanyItems() {
        // The asset is read and parsed on each call with no caching, so edits to the bundled file
        // show up without any reset step.
        String readAssets = FileUtil.getAssetsFile("platform.txt");
        HomeEntity homeEntity = GsonUtil.fromJson(readAssets, HomeEntity.class);

        // Null means the asset gave no entity or the whole entity is flagged deleted; callers must
        // tell this apart from an empty list, which means everything was filtered out.
        if (null == homeEntity || homeEntity.isDeleted()) {
            return null;
        }

        List<HomeItemEntity> items = new ArrayList<>();
        for (HomeItemEntity item : homeEntity.getItems()) {
            // Login state is checked per item: a guest sees every item, while a logged-in user
            // sees only items whose mark passes isPermission. For example, with three items and
            // permission for only one mark, the logged-in result has one entry and the guest
            // result has three.
            if (MyApplication.getApplication().isLogin()) {
                if (PermissionHelper.getInstance().isPermission(item.getMark())) {
                    items.add(item);
                }
            } else {
                items.add(item);
            }
        }
        // The returned list is new and keeps the asset's item order.
        return items;
    }

    /**
     * 跳转平台页面
     */
    public Intent getPlatformIntent(String mark) {
        // A null or empty mark yields null instead of an Intent, so callers must null-check before
        // starting anything.
        if (TextUtils.isEmpty(mark)) {
            return null;
        }
        Intent intent = new Intent();
        // Java switches on String use equals, so marks must match exactly, including case and any
        // dotted prefix. For example, "car.CarManageActivity" maps to CarManageActivity, but
        // "CarManageActivity" without the prefix falls to the default.
        switch (mark) {
            case "GoOuteApplyActivity":
                intent.setClass(activity, GoOutActivity.class);
                break;
            case "BusinesstripsApplyActivity":
                intent.setClass(activity, BusinesstripsActivity.class);
                break;
            case "apply.LeaveApplyActivity":
                intent.setClass(activity, LeaveActivity.class);
                break;
            case "apply.OverWorkApplyActivity":
                intent.setClass(activity, OverWorkActivity.class);
                break;
            case "personquits.PersonquitsApplyActivity":
                intent.setClass(activity, PersonquitsApplyActivity.class);
                break;
            case "apply.OfficialsealsApplyActivity":
                intent.setClass(activity, OfficialsealsActivity.class);
                break;
            case "apply.PaymentApplyActivity":
                intent.setClass(activity, PaymentActivity.class);
                break;
            case "apply.ComCashApplyActivity":
                intent.setClass(activity, ComCashActivity.class);
                break;
            case "ComCashRevertActivity":
                intent.setClass(activity, CashRevertActivity.class);
                break;
            case "apply.ComExpensesApplyActivity":
                intent.setClass(activity, ComExpensesActivity.class);
                break;
            case "apply.ReClockInApplyActivity":
                intent.setClass(activity, ReClockInActivity.class);
                break;
            case "CommonApplyActivity":
                intent.setClass(activity, CommonActivity.class);
                break;
            case "car.CarManageActivity":
                intent.setClass(activity, CarManageActivity.class);
                break;
            // Several marks map to classes with different names, such as this one to
            // StaffManageNewActivity and "EditBenchActivity" to EditBenchPlatdormActivity, so the
            // mark string cannot be used to look up the class by name.
            case "staff.StaffManageActivity":
                intent.setClass(activity, StaffManageNewActivity.class);
                break;
            case "wage.WageManagerActivity":
                intent.setClass(activity, WageManagerActivity.class);
                break;
            case "stock.ComStockInOutActivity":
                intent.setClass(activity, ComStockInOutActivity.class);
                break;
            case "stock.CompanyStockActivity":
                intent.setClass(activity, CompanyStockNewActivity.class);
                break;
            case "rules.AttentRulesManageActivity":
                intent.setClass(activity, AttentRulesManageActivity.class);
                break;
            case "clockin.ClockInActivity":
                intent.setClass(activity, ClockInActivity.class);
                break;
            case "project.ProjectManageActivity":
                intent.setClass(activity, ProjectManageActivity.class);
                break;
            case "CompanyBoardActivity":
                intent.setClass(activity, CompanyBoardActivity.class);
                break;
            case "FirstCloudFolderActivity":
                intent.setClass(activity, FirstCloudFolderActivity.class);
                break;
            case "translate.TranslateActivity":
                intent.setClass(activity, TranslateActivity.class);
                break;
            case "store.StoreActivity":
                intent.setClass(activity, StoreActivity.class);
                break;
            case "EditBenchActivity":
                intent.setClass(activity, EditBenchPlatdormActivity.class);
                break;
            // Any mark not listed, for example "foo", opens ConstructionActivity, so a new module
            // added to the asset gets a placeholder screen until a case is added here.
            default:
                intent.setClass(activity, ConstructionActivity.class);
                break;
        }
        // The Intent is returned without being started and carries no extras; callers add any
        // extras they need.
        return intent;
    }
}
